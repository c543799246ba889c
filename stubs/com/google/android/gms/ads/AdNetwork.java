/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Answers every load on the main looper: a failure with no active network, else success. */
public final class AdNetwork {
    private AdNetwork() {
    }

    private static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void answer(Context context, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean online = isOnline(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError("No network connection"));
            }
        });
    }
}
