/*
 * Loads a single app-open ad and shows it each time the whole app returns to the foreground. It
 * registers both as a process lifecycle observer, for the ON_START trigger, and as an activity
 * lifecycle listener, to know which activity to show over. An ad is usable only while it is
 * non-null and under four hours old; finding none usable starts a load. Dismissal clears the ad
 * and the static showing flag, then loads again.
 */
package one.way.bulletbikephotoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Myapplication application;
    /**
     * The last started or resumed activity, and the one the ad is shown over; it becomes null
     * whenever any activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Static, so it is shared by every instance; the content callback sets it true when the ad is
     * shown and false when it is dismissed.
     */
    private static boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds when the current ad arrived; it is 0 before any load, which makes
     * isAdFresh false.
     */
    private long loadTime = 0;

    /**
     * Registering here means no callbacks arrive before construction, so currentActivity stays
     * null until some activity starts or resumes afterwards.
     */
    public AppOpenManager(Myapplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    // An ad loaded more than the given number of hours ago counts as expired.
    private boolean isAdFresh(long hours) {
        // With hours set to 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago passes and
        // one loaded 5 hours ago does not.
        return new Date().getTime() - this.loadTime < hours * 3600000;
    }

    public void loadAd() {
        // Skips loading while a fresh ad is held; two calls made before the first load finishes
        // both send a request, and whichever result arrives last is kept.
        if (!isAdAvailable()) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override

                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenManager.this.appOpenAd = ad;
                    AppOpenManager.this.loadTime = new Date().getTime();
                }
            };
            AdRequest adRequest = buildAdRequest();
            AppOpenAd.load(this.application, Myapplication.appOpenAdUnitId, adRequest, 1, this.loadCallback);
        }
    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null && isAdFresh(4);
    }

    public void showAdIfAvailable() {
        // While an ad is on screen, or when none is usable, this only tries to load one for next
        // time.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

            @Override

            public void onAdDismissedFullScreenContent() {
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                AppOpenManager.this.loadAd();
            }

            @Override

            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            }

            @Override

            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
            }
        };
        // The callback is set even when the check below prevents showing, and the ad then stays
        // available for the next start.
        this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // The ad is not shown over an activity whose local class name contains "Launcher", nor
        // unless the app process is at least STARTED.
        if (!this.currentActivity.getLocalClassName().contains("Launcher") && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.appOpenAd.show(this.currentActivity);
        }
    }

    /**
     * Process-level ON_START fires when the app's first activity becomes visible, so this runs on
     * each return from the background and not on every activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        // Clears the reference for any destroyed activity, even one that is not current, until the
        // next start or resume sets it again.
        currentActivity = null;
    }

}
