/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package com.google.ads.mediation.admob;

/** Only used as the key of the network extras. */
public class AdMobAdapter {
}
