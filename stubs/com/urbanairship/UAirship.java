/*
 * Stand-in for the Urban Airship push SDK, which cannot be had here: takeOff makes the one
 * UAirship and reports it ready a little later, from the main looper. No push reaches it.
 */
package com.urbanairship;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sAirship = null;

    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    /**
     * Ignores the application and reads no config; the SDK loads its config options from it.
     */
    public static void takeOff(Application application, final OnReadyCallback readyCallback) {
        if (sAirship == null) {
            sAirship = new UAirship();
        }
        final UAirship airship = sAirship;
        new Handler(Looper.getMainLooper()).post(() -> readyCallback.onAirshipReady(airship));
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }
}
