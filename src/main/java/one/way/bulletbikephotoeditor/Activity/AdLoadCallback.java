/*
 * Receives the outcome of the app-open ad load that Launcher.loadAppOpenAd starts. On success the
 * ad is stored in launcher.appOpenAd with a FullScreenAdCallback attached; on failure that field
 * is cleared.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    final Launcher launcher;
    /**
     * Kept so FullScreenAdCallback can request the next ad with the same activity after a
     * dismissal.
     */
    final Activity activity;

    AdLoadCallback(Launcher launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("Ad", loadAdError.getMessage());
        launcher.appOpenAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        Log.i("Ad", "onAdLoaded");
        launcher.appOpenAd = ad;
        launcher.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }
}
