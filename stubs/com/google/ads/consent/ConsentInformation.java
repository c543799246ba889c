/* Stand-in for the ad consent SDK: a plain replacement that lets the app run without the consent service. */
package com.google.ads.consent;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Nothing in the app sets a consent status, so a lookup that can reach the network gives UNKNOWN. */
public class ConsentInformation {
    /** The EU countries, Iceland, Liechtenstein and Norway. */
    private static final Set<String> EEA = new HashSet<>(Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO"));
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        AdNetwork.answer(context, () -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN),
                error -> listener.onFailedToUpdateConsentInfo(error.getMessage()));
    }

    /** Whether the user is in the EEA, read from the default locale's country. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return EEA.contains(Locale.getDefault().getCountry());
    }
}
