/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package com.google.android.gms.ads;

import android.os.Bundle;

/** A request with nowhere to go: the stand-in serves every request alike. */
public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
