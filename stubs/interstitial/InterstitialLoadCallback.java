/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package interstitial;

import com.google.android.gms.ads.LoadAdError;

public interface InterstitialLoadCallback {
    void onLoaded(Interstitial ad);

    void onLoadFailed(LoadAdError error);
}
