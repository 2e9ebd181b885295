/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: a banner is a plain view,
 * a grey bar where the ad would be. Tapping it opens the ad, which leaves the app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setOnClickListener(tapped -> {
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The plain view takes its size from its layout. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** A destroyed banner takes no more taps and reports nothing more. */
    public void destroy() {
        setOnClickListener(null);
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        // An unset unit id gives a failed load here; the SDK throws IllegalStateException when
        // size or id is unset.
        adRequest.load(adUnitId, adListener);
    }
}
