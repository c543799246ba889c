/*
 * Follows one app-open ad through display. Showing it clears launcher.appOpenAd so the same ad is
 * not shown twice. Dismissing it loads a replacement through the stored AdLoadCallback's launcher
 * and activity.
 */
package one.way.bulletbikephotoeditor.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenAdCallback extends FullScreenContentCallback {
    final AdLoadCallback adLoadCallback;

    FullScreenAdCallback(AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("Ad", "The ad was dismissed.");
        adLoadCallback.launcher.loadAppOpenAd(adLoadCallback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed display leaves appOpenAd set, so the same ad can be offered again.
        Log.d("Ad", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        adLoadCallback.launcher.appOpenAd = null;
        Log.d("Ad", "The ad was shown.");
    }
}
