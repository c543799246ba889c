/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;

/** An interstitial with nothing to draw. */
public class Interstitial {
    public static void load(Activity activity, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        AdNetwork.answer(activity, () -> callback.onLoaded(new Interstitial()), callback::onLoadFailed);
    }

    public void show(Activity activity) {
    }
}
