/*
 * Covers the real-mic screen. A tap starts the recording thread and the ripple, and a second tap
 * stops both. The vol_control seek bar sets the music stream volume. The mic picture grid starts
 * hidden, opens when mic_img is tapped and hides again after a pick. Picking position 3 must set
 * mic_image to R.drawable.mic_color, so that drawable has to stay at index 3 of the array the
 * grid's adapter is given.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class RealMicActivityTest {

    @Test
    public void tapRunsTheLoopSeekBarSetsMusicVolumeAndGridPicksThePicture() throws Exception {
        AppHost.grantMic();
        RealMicActivity activity = Robolectric.buildActivity(RealMicActivity.class).setup().get();
        RippleBackground ripple = activity.findViewById(R.id.content);
        activity.findViewById(R.id.testbtn).performClick();
        AppHost.awaitMicRunning();
        assertTrue(ripple.isRippleAnimationRunning());
        activity.findViewById(R.id.testbtn).performClick();
        assertFalse(activity.recordingThread.isAlive());
        assertFalse(ripple.isRippleAnimationRunning());

        ((SeekBar) activity.findViewById(R.id.vol_control)).setProgress(4);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        GridView grid = activity.findViewById(R.id.micgrid);
        assertEquals(View.GONE, grid.getVisibility());
        activity.findViewById(R.id.mic_img).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid gets no layout pass in the test, so populateItems builds its item views from
        // the adapter before performItemClick can click one.
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(3);
        ImageView micImage = activity.findViewById(R.id.mic_image);
        // getCreatedFromResId gives the resource the shown drawable was loaded from, which proves
        // which picture the click chose.
        assertEquals(R.drawable.mic_color, shadowOf(micImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, grid.getVisibility());
    }
}
