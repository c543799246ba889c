/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
