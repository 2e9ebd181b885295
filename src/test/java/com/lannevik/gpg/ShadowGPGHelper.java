/*
 * Replaces GPGHelper's static native and lifecycle methods in tests, so each one only records its
 * name and arguments in NativeCalls. GPGHelperTest and AppActivityTest both use it. Bundles are
 * never recorded, so those calls are matched on the activity alone.
 */
package com.lannevik.gpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannevik.NativeCalls;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPGHelper.class)
public class ShadowGPGHelper {
  @Implementation
  protected static void initGPGS(Activity activity) {
    NativeCalls.record("initGPGS", activity);
  }

  @Implementation
  protected static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // All four arguments are kept, so a match needs the same activity, both codes and the same
    // intent.
    NativeCalls.record("onActivityResult", activity, requestCode, resultCode, data);
  }

  @Implementation
  protected static void onCreate(Activity activity, Bundle savedInstanceState) {
    NativeCalls.record("onCreate", activity);
  }

  @Implementation
  protected static void onDestroy(Activity activity) {
    NativeCalls.record("onDestroy", activity);
  }

  @Implementation
  protected static void onPause(Activity activity) {
    NativeCalls.record("onPause", activity);
  }

  @Implementation
  protected static void onResume(Activity activity) {
    NativeCalls.record("onResume", activity);
  }

  @Implementation
  protected static void onSaveInstanceState(Activity activity, Bundle outState) {
    NativeCalls.record("onSaveInstanceState", activity);
  }

  @Implementation
  protected static void onStart(Activity activity) {
    NativeCalls.record("onStart", activity);
  }

  @Implementation
  protected static void onStop(Activity activity) {
    NativeCalls.record("onStop", activity);
  }

  @Implementation
  protected static void onRunOnUIThreadHandler(long pointer) {
    // The pointer is boxed as a Long, so a check with the int 7 would not match, while one with 7L
    // does.
    NativeCalls.record("onRunOnUIThreadHandler", pointer);
  }

  @Implementation
  protected static void onRunOnGLThreadHandler(long pointer) {
    NativeCalls.record("onRunOnGLThreadHandler", pointer);
  }
}
