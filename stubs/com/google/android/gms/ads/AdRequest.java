/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad request. Nothing goes
 * over the network; a request for an ad unit id loads, one without an id is invalid.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** Loads this request for the ad unit and reports the outcome; true when an ad loaded. */
    boolean load(String adUnitId, AdListener listener) {
        // Any non-empty id loads at once, on this thread; the SDK loads asynchronously.
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            return false;
        }
        listener.onAdLoaded();
        return true;
    }

    public static class Builder {
        /** With no network, every request is a test request: the device id changes nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
