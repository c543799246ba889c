/*
 * Loads and shows Google Mobile Ads interstitials and an adaptive banner for an activity. The
 * constructor reads a stored consent flag from the "pref_ads" preferences, initializes the SDK and
 * starts one of two interstitial loading paths chosen by mode. Each loader builds the same kind of
 * request, plain or non-personalized according to that flag, and records the outcome in a static
 * state code and an ad field. showInterstitial shows only the first slot and then reloads it, so
 * callers can invoke it repeatedly after construction.
 */
package one.way.bulletbikephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {
    /**
     * Status code written by the fallback chain: 3, 2 or 1 when the third, second or fourth loader
     * succeeds, and 33, 22 or 11 when it fails; it is static, so every instance shares it.
     */
    public static int adState;
    /**
     * Set to 0 after the first slot loads and to 1 after it fails; it also starts at 0, which is
     * why showInterstitial checks the ad field as well.
     */
    public static int interstitialState;
    Activity activity;
    /**
     * Read once in the constructor: 0 builds plain requests and any other value adds the
     * non-personalized extras, so a later change to the stored value reaches only managers built
     * afterwards.
     */
    int adsConst;
    ConnectivityManager cm;
    public AdView bannerAdView = null;
    SharedPreferences prefs;
    /**
     * Each slot holds the last ad its own loader received and is set to null when that loader
     * fails.
     */
    public InterstitialAd firstInterstitialAd, secondInterstitialAd, thirdInterstitialAd, fourthInterstitialAd;

    public AdManager(Activity activity, int mode) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        this.adsConst = this.prefs.getInt("ads_const", 0);
        MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {

            @Override

            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.cm = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every mode but 2 loads the first interstitial; mode 2 starts the third, second, fourth
        // chain.
        if (mode != 2) {
            loadFirstInterstitial(this.activity);
        } else {
            loadThirdInterstitial(this.activity);
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize buildAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    private boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Falls back to the second loader if this one fails.
    public void loadThirdInterstitial(final Activity activity) {
        try {
            // The ad arrives asynchronously in the callback; a synchronous exception from the call
            // takes the same fallback as a reported load failure.
            InterstitialAd.load(activity, Myapplication.interstitialAdUnitId, this.adsConst == 0 ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras()).build(), new InterstitialAdLoadCallback() {

                @Override

                public void onAdLoaded(InterstitialAd ad) {
                    AdManager.adState = 3;
                    AdManager.this.thirdInterstitialAd = ad;
                }

                @Override

                public void onAdFailedToLoad(LoadAdError adError) {
                    AdManager.this.thirdInterstitialAd = null;
                    AdManager.adState = 33;
                    AdManager.this.loadSecondInterstitial(activity);
                }
            });
        } catch (Exception e) {
            loadSecondInterstitial(activity);
        }
    }

    // Falls back to the fourth loader if this one fails.
    public void loadSecondInterstitial(final Activity activity) {
        try {
            InterstitialAd.load(activity, Myapplication.interstitialAdUnitId, this.adsConst == 0 ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras()).build(), new InterstitialAdLoadCallback() {

                @Override

                public void onAdLoaded(InterstitialAd ad) {
                    AdManager.adState = 2;
                    AdManager.this.secondInterstitialAd = ad;
                }

                @Override

                public void onAdFailedToLoad(LoadAdError adError) {
                    AdManager.this.secondInterstitialAd = null;
                    AdManager.adState = 22;
                    AdManager.this.loadFourthInterstitial(activity);
                }
            });
        } catch (Exception e) {
            loadFourthInterstitial(activity);
        }
    }

    /**
     * Last step of the fallback chain: a failure here only records 11 and clears the slot, with no
     * further retry.
     */
    public void loadFourthInterstitial(final Activity activity) {
        try {
            InterstitialAd.load(activity, Myapplication.interstitialAdUnitId, this.adsConst == 0 ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras()).build(), new InterstitialAdLoadCallback() {

                @Override

                public void onAdLoaded(InterstitialAd ad) {
                    AdManager.adState = 1;
                    AdManager.this.fourthInterstitialAd = ad;
                }

                @Override

                public void onAdFailedToLoad(LoadAdError adError) {
                    AdManager.this.fourthInterstitialAd = null;
                    AdManager.adState = 11;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads the slot that showInterstitial shows; unlike the chain loaders, it updates
     * interstitialState rather than adState and never falls back.
     */
    public void loadFirstInterstitial(final Activity activity) {
        try {
            InterstitialAd.load(activity, Myapplication.interstitialAdUnitId, this.adsConst == 0 ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras()).build(), new InterstitialAdLoadCallback() {

                @Override

                public void onAdLoaded(InterstitialAd ad) {
                    AdManager.interstitialState = 0;
                    AdManager.this.firstInterstitialAd = ad;
                }

                @Override

                public void onAdFailedToLoad(LoadAdError adError) {
                    AdManager.this.firstInterstitialAd = null;
                    AdManager.interstitialState = 1;
                }
            });
        } catch (Exception e) {
        }
    }

    // Extras asking for non-personalized ads.
    public Bundle createAdExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        return bundle;
    }

    /**
     * Creates a new AdView on each call, adds it to the given layout and replaces bannerAdView, so
     * a second call adds a second banner rather than reloading the first.
     */
    public void loadBanner(Activity activity, LinearLayout linearLayout) {
        this.bannerAdView = new AdView(activity);
        this.bannerAdView.setAdUnitId(Myapplication.bannerAdUnitId);
        linearLayout.addView(this.bannerAdView);
        // The size depends on the activity's width and orientation at call time.
        this.bannerAdView.setAdSize(buildAdSize(activity));
        this.bannerAdView.loadAd(this.adsConst == 0 ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras()).build());
        this.bannerAdView.setAdListener(new AdListener() {

            @Override

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override

            public void onAdLoaded() {
            }
        });
    }

    public void showInterstitial(Activity activity) {
        // When offline, nothing is shown and no reload is started.
        if (isNetworkConnected(activity)) {
            if (interstitialState == 0 && this.firstInterstitialAd != null) {
                this.firstInterstitialAd.show(activity);
            }
            // Runs whether or not an ad was shown, starting a fresh load into the first slot; the
            // held ad is replaced when that load succeeds, or cleared when it fails.
            loadFirstInterstitial(activity);
        }
    }
}
