/*
 * Stand-in for the Facebook SDK, which cannot be had here: its start. With no network and no
 * Facebook app, there is nothing to start.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Empty here; the SDK sets itself up.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
