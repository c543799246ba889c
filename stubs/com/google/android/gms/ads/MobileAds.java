/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitListener;
import initialization.InitStatus;

public class MobileAds {
    private MobileAds() {
    }

    /** Initializes the SDK; there is nothing to set up, so it completes at once. */
    public static void a(Context context, InitListener listener) {
        listener.onComplete(new InitStatus());
    }
}
