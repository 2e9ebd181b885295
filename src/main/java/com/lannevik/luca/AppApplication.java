/*
 * Sets up push notifications when the process starts, before any activity is created.
 */
package com.lannevik.luca;

import android.app.Application;

import com.lannevik.pn.PushNotificationHelper;

public class AppApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    PushNotificationHelper.onCreate(this);
  }
}
