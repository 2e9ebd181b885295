/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad's size. The stand-in
 * banner is a plain view that takes its size from its layout.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
