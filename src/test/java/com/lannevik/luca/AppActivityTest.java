/*
 * Launches AppActivity with GPGHelper shadowed. It checks that the cocos2d-x context and GPGHelper
 * both hold this activity, and that GPGHelper saw initialisation, creation and resume.
 */
package com.lannevik.luca;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevik.NativeCalls;
import com.lannevik.gpg.GPGHelper;
import com.lannevik.gpg.ShadowGPGHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPGHelper.class)
public class AppActivityTest {
  @Test
  public void startsWithEveryHelperJoined() {
    // The log is cleared because it is static and could still hold calls from earlier tests.
    NativeCalls.clear();
    AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    assertSame(activity, Cocos2dxActivity.getContext());
    assertSame(activity, GPGHelper.getActivity());
    assertTrue(NativeCalls.called("initGPGS", activity));
    assertTrue(NativeCalls.called("onCreate", activity));
    // setup() runs the activity up to resumed, and that is what records onResume.
    assertTrue(NativeCalls.called("onResume", activity));
  }
}
