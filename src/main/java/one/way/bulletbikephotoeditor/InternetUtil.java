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
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Stored in the "MYAPP" file that Myapplication opens at start.
    public static void saveBoolean(Context context, String key, boolean value) {
        Myapplication.appPreferences.edit().putBoolean(key, value).apply();
    }
}
