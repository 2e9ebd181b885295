/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: the SDK's start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** With no network there is nothing to start. */
    public static void initialize(Context context, String appId) {
    }
}
