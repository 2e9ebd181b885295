/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: a full-screen ad, shown as
 * a plain full-screen dialog that reports the ad closed when it is dismissed. Tapping the ad
 * leaves the app.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // Loads at once, so isLoaded is true on return; the SDK loads asynchronously and throws
        // IllegalStateException when no unit id is set.
        loaded = adRequest.load(adUnitId, adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; an ad that is not loaded is not shown. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = new View(context);
        ad.setOnClickListener(tapped -> adListener.onAdLeftApplication());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(dismissed -> adListener.onAdClosed());
        dialog.show();
        adListener.onAdOpened();
    }
}
