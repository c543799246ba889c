/* Stand-in for the ad consent SDK: a plain replacement that lets the app run without the consent service. */
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
