/*
 * Checks through ShadowGPGHelper that GPGHelper's thread hand-offs, and the result and lifecycle
 * calls that AppActivity makes, reach native with their arguments.
 */
package com.lannevik.gpg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannevik.NativeCalls;
import com.lannevik.luca.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPGHelper.class)
public class GPGHelperTest {
  /**
   * Kept after setup so a test can drive the later lifecycle steps itself.
   */
  private ActivityController<AppActivity> controller;
  private AppActivity activity;

  @Before
  public void launch() {
    NativeCalls.clear();
    controller = Robolectric.buildActivity(AppActivity.class).setup();
    activity = controller.get();
  }

  @Test
  public void threadRunsBringThePointerToNative() {
    // The pointers are long literals because NativeCalls matches boxed Longs; they are checked
    // right away, with no looper idle.
    GPGHelper.runOnUIThread(7L);
    GPGHelper.runOnGLThread(8L);

    assertTrue(NativeCalls.called("onRunOnUIThreadHandler", 7L));
    assertTrue(NativeCalls.called("onRunOnGLThreadHandler", 8L));
  }

  @Test
  public void activityResultAndLifecycleReachNative() {
    Intent request = new Intent("com.google.android.gms.games.SIGN_IN");
    Intent data = new Intent();
    activity.startActivityForResult(request, 9001);
    // receiveResult routes through AppActivity.onActivityResult, which hands the request code,
    // result code and intent to GPGHelper.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    controller.saveInstanceState(new Bundle()).pause().stop().destroy();

    assertTrue(NativeCalls.called("onActivityResult", activity, 9001, Activity.RESULT_OK, data));
    // onStart was recorded during setup in launch, not by the calls above.
    assertTrue(NativeCalls.called("onStart", activity));
    assertTrue(NativeCalls.called("onSaveInstanceState", activity));
    assertTrue(NativeCalls.called("onPause", activity));
    assertTrue(NativeCalls.called("onStop", activity));
    assertTrue(NativeCalls.called("onDestroy", activity));
  }
}
