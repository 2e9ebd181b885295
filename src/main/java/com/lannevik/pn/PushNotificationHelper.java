/*
 * Starts the UAirship library from onCreate and keeps the instance passed to its ready callback.
 * Until that callback has run, setEnabledPushNotification does nothing and
 * getEnabledPushNotification returns false. After it has run, both go through the push manager's
 * user-notification setting.
 */
package com.lannevik.pn;

import android.app.Application;

import com.urbanairship.UAirship;

public class PushNotificationHelper {
  private static final String TAG = PushNotificationHelper.class
      .getSimpleName();
  private static UAirship airship = null;

  private PushNotificationHelper() {
  }

  public static void onCreate(Application application) {
    UAirship.takeOff(application, new UAirship.OnReadyCallback() {
      @Override
      public void onAirshipReady(UAirship airship) {
        PushNotificationHelper.airship = airship;
      }
    });

  }

  public static void setEnabledPushNotification(boolean enabled) {
    if (airship != null) {
      airship.getPushManager().setUserNotificationsEnabled(enabled);
    }
  }

  public static boolean getEnabledPushNotification() {
    if (airship != null) {
      return airship.getPushManager().getUserNotificationsEnabled();
    } else {
      return false;
    }
  }

}
