/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An app-open ad with nothing to draw: showing it reports shown, then dismissed. */
public class OpenAd {
    private FullScreenContentCallback contentCallback;

    public abstract static class LoadCallback {
        public abstract void onLoaded(OpenAd ad);

        public abstract void onLoadFailed(LoadAdError error);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback callback) {
        AdNetwork.answer(context, () -> callback.onLoaded(new OpenAd()), callback::onLoadFailed);
    }

    public void setContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.e();
            contentCallback.b();
        }
    }
}
