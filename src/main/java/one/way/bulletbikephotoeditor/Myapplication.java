/*
 * Application class that installs multidex, opens shared preferences and consent storage, and then
 * creates the app-open ad manager after a delay. The ad unit and publisher ids live in public
 * static fields that the ad classes read.
 */
package one.way.bulletbikephotoeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class Myapplication extends MultiDexApplication {
    public static boolean adsEnabled = true;
    public static String publisherId = "YOUR_PUBLISHER_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String secondaryAdUnitId = "YOUR_SECONDARY_AD_UNIT_ID";
    /**
     * Stays null for the first 2.5 seconds after start, so any reader must handle null.
     */
    public static AppOpenManager appOpenManager;
    public static SharedPreferences appPreferences;
    private static Myapplication instance;
    ConsentPreferences preferences;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        appPreferences = getSharedPreferences("MYAPP", MODE_PRIVATE);
        preferences = new ConsentPreferences(this);
        // The Handler is created on the main thread in onCreate, so the manager is built there
        // 2500 ms later; activities started before then are not tracked until they start or resume
        // again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Myapplication.appOpenManager = new AppOpenManager(Myapplication.this);
            }
        }, 2500);
    }
}
