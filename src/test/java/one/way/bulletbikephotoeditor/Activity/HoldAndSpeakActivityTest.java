/*
 * Drives the hold-to-talk button with raw touch events. A press starts a recorder writing demo.mp3
 * in the app folder, a cancel releases that recorder, and a release stops recording, plays the
 * file once and deletes it when playback ends. The activity's private recorder field is read by
 * reflection. The file's duration is registered with ShadowMediaPlayer so that the fake player can
 * prepare and finish. The test ends by checking that the volume seek bar sets the music stream
 * volume.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class HoldAndSpeakActivityTest {

    @Test
    public void pressRecordsToDemoMp3AndReleasePlaysItOnceThenDeletesIt() throws Exception {
        HoldAndSpeakActivity activity = Robolectric.buildActivity(HoldAndSpeakActivity.class).setup().get();
        File demo = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/demo.mp3");
        // ShadowMediaPlayer only prepares data sources it has been told about; this gives demo.mp3
        // a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.getApplicationContext(), Uri.parse(demo.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        View button = activity.findViewById(R.id.testbtn);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Keeps the first recorder so its state can be checked after the cancel; the second press
        // stores a new recorder in the same field.
        MediaRecorder cancelled = ReflectionHelpers.getField(activity, "recorder");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(cancelled).getState());
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "recorder");
        assertEquals(demo.getAbsolutePath(), shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // Robolectric's recorder writes nothing: the test writes the file, doing the device's part.
        assertTrue(demo.createNewFile());

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(ReflectionHelpers.getField(activity, "recorder"));
        assertTrue(activity.mp.isPlaying());
        // Advancing the clock by the registered 1000 ms completes playback; the checks that follow
        // expect completion to delete the file and release the player, which leaves it in END.
        AppHost.idle(1000);
        assertFalse(demo.exists());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());

        ((SeekBar) activity.findViewById(R.id.vol_seek)).setProgress(5);
        // Progress maps one to one onto the music stream volume: 5 on the bar gives volume 5.
        assertEquals(5, activity.am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
