/*
 * Stands for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads, not on Maven Central):
 * only the start-up call the app makes. There is no ad network here, so starting records only that it ran.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
