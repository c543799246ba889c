/*
 * Starts the app the way Android does, from the manifest's launch entry, and follows the splash
 * screen. Online, the splash shows the app name, an app-open ad loads, and after the splash time
 * the launcher finishes and opens SecondScreen. Offline, it still moves on to SecondScreen, but no
 * ad is loaded. launch resolves the launcher class from the package's launch intent, and
 * afterSplash advances the main looper past the splash time.
 */
package one.way.bulletbikephotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.appopen.AppOpenAd;
import one.way.bulletbikephotoeditor.AppHost;
import one.way.bulletbikephotoeditor.Myapplication;
import one.way.bulletbikephotoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the app as Android does: the manifest's Application, then its launcher activity. */
    @SuppressWarnings("unchecked")
    private static Launcher launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast is unchecked because the class name is only known at run time; the later cast
        // to Launcher fails if the launch entry names another activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (Launcher) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static Intent afterSplash(Launcher launcher) {
        // 4500 ms of main-looper time is enough for the splash to hand over, and by then the
        // launcher must be finishing.
        AppHost.idle(4500);
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void onlineOutsideEeaOpensSecondScreenAndShowsTheLoadedAd() throws Exception {
        Launcher launcher = launch();
        TextView splash = (TextView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(launcher.getString(R.string.app_name), splash.getText().toString());
        // Running the main looper's queued tasks lets the ad load complete, so appOpenAd is set.
        AppHost.idle(0);
        AppOpenAd loaded = launcher.appOpenAd;
        assertNotNull(loaded);

        Intent next = afterSplash(launcher);
        assertEquals(SecondScreen.class.getName(), next.getComponent().getClassName());
        // Shown, then dismissed: the callback dropped it and loaded another.
        assertNotSame(loaded, launcher.appOpenAd);
        assertNotNull(launcher.appOpenAd);
    }

    @Test
    public void offlineMovesOnWithoutAnAd() throws Exception {
        AppHost.goOffline();
        Launcher launcher = launch();
        Intent next = afterSplash(launcher);
        assertEquals(SecondScreen.class.getName(), next.getComponent().getClassName());
        // With no network, appOpenAd is still null after the splash has handed over.
        assertNull(launcher.appOpenAd);
    }
}
