package one.way.bulletbikephotoeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check, the privacy-policy address and flags stored in the "MYAPP" preferences.
 */
public class InternetUtil {
    public static String privacyPolicyUrl = "https://privacy-policy.example/policy";

    // A connection still being set up counts as connected, as in AdManager.
    public static boolean isInternetAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Same file as Myapplication.appPreferences.
    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("MYAPP", 0).edit().putBoolean(key, value).apply();
    }
}
