/*
 * Checks that the push notification switch reads back the value last set, once the application's
 * setup has finished on the main looper.
 */
package com.lannevik.pn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationHelperTest {
  @Test
  public void choiceSetOnceReadyIsReadBack() {
    // AppApplication's onCreate has taken off; the airship is ready once the main looper runs.
    shadowOf(Looper.getMainLooper()).idle();

    // Setting true and then false shows that the getter follows the latest choice rather than
    // returning a fixed value.
    PushNotificationHelper.setEnabledPushNotification(true);
    assertTrue(PushNotificationHelper.getEnabledPushNotification());
    PushNotificationHelper.setEnabledPushNotification(false);
    assertFalse(PushNotificationHelper.getEnabledPushNotification());
  }
}
