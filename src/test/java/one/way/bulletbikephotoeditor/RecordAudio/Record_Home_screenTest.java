/*
 * Runs the audio recorder screen under Robolectric, opened the way a user reaches it: a click on
 * the home screen's recorder button, then a launch with the intent that click started. One test
 * grants the microphone and records, stops, lists and plays a file. The other leaves the
 * permission ungranted and answers the screen's request with a denial.
 */
package one.way.bulletbikephotoeditor.RecordAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import one.way.bulletbikephotoeditor.Activity.HomeActivity;
import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class Record_Home_screenTest {

    /**
     * Launching from the captured intent keeps whatever the home screen put in it.
     */
    private static Record_Home_screen openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.audiorecorder).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Record_Home_screen.class, intent).setup().get();
    }

    @Test
    public void recordsToANewFileListsItAndPlaysIt() throws Exception {
        AppHost.grantMic();
        Record_Home_screen activity = openFromHome();
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        File recording = new File(shadowOf(activity.recorder).getOutputPath());
        // The recording goes in a folder named after the app_name string.
        assertEquals(activity.getString(R.string.app_name), recording.getParentFile().getName());
        assertEquals("Recording... Tap to Stop", ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());

        // Robolectric's recorder writes nothing: the test writes the file, doing the device's part.
        assertTrue(recording.createNewFile());
        activity.findViewById(R.id.btnRecord).performClick();
        // Stopping the recording clears the recorder field, so a later tap starts a new one.
        assertNull(activity.recorder);
        ListView list = activity.findViewById(R.id.recordingList);
        // The list holds bare file names, not full paths.
        assertEquals(recording.getName(), list.getItemAtPosition(0));

        // ShadowMediaPlayer can only prepare a source it has info for. MediaInfo(1000, 0) means
        // 1000 ms long with no preparation delay, so playback starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(list).performItemClick(0);
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void deniedMicrophoneClosesTheScreen() {
        Record_Home_screen activity = openFromHome();
        // Opening without the grant makes the screen request the permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The denial is delivered directly with that same code, as the system would after the
        // dialog.
        activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
