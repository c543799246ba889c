/*
 * Checks the live-mic audio loop that runs on a RecordingThread. A tap starts the thread and the
 * ripple. Each of the two switches stops the running thread and starts a fresh one, and a second
 * tap stops it without a restart. Unchecking mySwitch changes the recorder source from MIC to
 * VOICE_COMMUNICATION. AppHost.awaitMicRunning follows each start, because a stop that arrives
 * before the thread begins is lost. A second test denies the microphone and expects the screen to
 * finish.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.widget.Switch;

import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class LivemicActivityTest {

    @Test
    public void tapsStartAndStopTheLoopAndSwitchesRestartIt() throws Exception {
        AppHost.grantMic();
        LivemicActivity activity = Robolectric.buildActivity(LivemicActivity.class).setup().get();
        activity.findViewById(R.id.testbtn).performClick();
        AppHost.awaitMicRunning();
        assertTrue(((RippleBackground) activity.findViewById(R.id.content)).isRippleAnimationRunning());
        RecordingThread first = activity.micThread;
        assertEquals(MediaRecorder.AudioSource.MIC, first.recorder.getAudioSource());

        ((Switch) activity.findViewById(R.id.mySwitch)).setChecked(false);
        AppHost.awaitMicRunning();
        assertFalse(first.isAlive());
        // The old thread's AudioTrack has been released, which AudioTrack reports as
        // STATE_UNINITIALIZED.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, first.player.getState());
        assertNotSame(first, activity.micThread);
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, activity.micThread.recorder.getAudioSource());

        RecordingThread second = activity.micThread;
        ((Switch) activity.findViewById(R.id.switchquality)).setChecked(false);
        AppHost.awaitMicRunning();
        assertFalse(second.isAlive());
        assertNotSame(second, activity.micThread);

        activity.findViewById(R.id.testbtn).performClick();
        assertFalse(activity.micThread.isAlive());
        assertFalse(((RippleBackground) activity.findViewById(R.id.content)).isRippleAnimationRunning());
    }

    @Test
    public void deniedMicrophoneClosesTheScreen() {
        LivemicActivity activity = Robolectric.buildActivity(LivemicActivity.class).setup().get();
        // Setup requests the microphone with code 1, and the result handler only reacts to that
        // code.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
