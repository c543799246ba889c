/*
 * Exercises AdManager and AppOpenManager against Robolectric's fake network. Offline, a mode-2
 * AdManager ends with adState 11 and none of its four interstitial slots filled. Online,
 * HomeActivity loads the first interstitial, and each show loads a replacement, but not when
 * offline. The last test checks that a loaded app-open ad stays unused while the Launcher is in
 * front, and that it is shown and then dropped when another activity brings the app back to the
 * foreground.
 */
package one.way.bulletbikephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import one.way.bulletbikephotoeditor.Activity.HomeActivity;
import one.way.bulletbikephotoeditor.Activity.Launcher;
import one.way.bulletbikephotoeditor.Activity.SecondScreen;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void modeTwoOfflineWalksThirdSecondFourthAndEndsAtEleven() {
        AppHost.goOffline();
        AdManager ads = new AdManager(Robolectric.buildActivity(SecondScreen.class).setup().get(), 2);
        AppHost.idle(0);
        // adState is static, so it is read from the class rather than from ads.
        assertEquals(11, AdManager.adState);
        assertNull(ads.thirdInterstitialAd);
        assertNull(ads.secondInterstitialAd);
        assertNull(ads.fourthInterstitialAd);
        assertNull(ads.firstInterstitialAd);
    }

    @Test
    public void homeLoadsTheFirstInterstitialAndShowingLoadsAnotherOnlyOnline() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.idle(0);
        InterstitialAd first = HomeActivity.bannerAds.firstInterstitialAd;
        assertNotNull(first);
        assertEquals(0, AdManager.interstitialState);

        HomeActivity.bannerAds.showInterstitial(home);
        AppHost.idle(0);
        InterstitialAd second = HomeActivity.bannerAds.firstInterstitialAd;
        assertNotSame(first, second);

        AppHost.goOffline();
        HomeActivity.bannerAds.showInterstitial(home);
        AppHost.idle(0);
        // The same instance after a show while offline means no replacement was loaded.
        assertSame(second, HomeActivity.bannerAds.firstInterstitialAd);
    }

    @Test
    public void appOpenAdShowsOnForegroundExceptOverTheLauncher() {
        // The host creates the manifest's startup provider, which starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "one.way.bulletbikephotoeditor.androidx-startup");
        AppHost.idle(2500);
        AppOpenManager manager = Myapplication.appOpenManager;
        // Loaded by hand so that the ad is ready before any activity starts.
        manager.loadAd();
        AppHost.idle(0);
        assertTrue(manager.isAdAvailable());

        // Offline from here, so a shown ad, which is dropped, is not replaced by a reload.
        AppHost.goOffline();
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        // Bringing up the Launcher does not use the ad.
        assertTrue(manager.isAdAvailable());
        launcher.pause().stop();
        // ProcessLifecycleOwner reports the app stopped only after a short delay, which 1000 ms of
        // looper time passes, so the next activity start counts as a return to the foreground.
        AppHost.idle(1000);

        Robolectric.buildActivity(SecondScreen.class).setup();
        // The ad was shown over SecondScreen and dropped, and offline nothing reloads it.
        assertFalse(manager.isAdAvailable());
    }
}
