/*
 * Stand-in for the Facebook SDK, which cannot be had here: app events. With no network, no event
 * is sent.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Logs nothing, unlike the SDK.
     */
    public static void activateApp(Context context) {
    }
}
