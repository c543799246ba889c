package one.way.bulletbikephotoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import one.way.bulletbikephotoeditor.Activity.RecordingThread;

/** The host's part in the tests: network, permissions, time and the audio thread's start. */
public class AppHost {
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static void grantMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A stop that comes before the thread has begun is lost, so wait for it. */
    public static void awaitMicRunning() throws InterruptedException {
        for (int i = 0; i < 500 && !RecordingThread.isRunning; i++) {
            Thread.sleep(10);
        }
        assertTrue(RecordingThread.isRunning);
    }
}
