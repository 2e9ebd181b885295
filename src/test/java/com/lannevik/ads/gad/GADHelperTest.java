/*
 * Runs the real AppActivity under Robolectric with GADHelper's native callbacks shadowed. Each
 * test drives GADHelper's static calls and then checks both the views they change and what they
 * report through NativeCalls. The banner test covers creation, loading, placement, clicks, hiding
 * and removal; the interstitial test covers loading, showing, a click and closing.
 */
package com.lannevik.ads.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevik.NativeCalls;
import com.lannevik.luca.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GADHelperTest.ShadowGADHelper.class)
public class GADHelperTest {
  @Implements(GADHelper.class)
  public static class ShadowGADHelper {
    @Implementation
    protected static void setBannerViewSize(int index, int width, int height) {
      NativeCalls.record("setBannerViewSize", index, width, height);
    }

    @Implementation
    protected static void didFinishLoadingBannerView(int index) {
      NativeCalls.record("didFinishLoadingBannerView", index);
    }

    @Implementation
    protected static void didFailToReceiveBannerView(int index, String error) {
      // The error text is not recorded, so asserts match on the index alone.
      NativeCalls.record("didFailToReceiveBannerView", index);
    }

    @Implementation
    protected static void willLeaveApplicationBannerView(int index) {
      NativeCalls.record("willLeaveApplicationBannerView", index);
    }

    @Implementation
    protected static void didFinishLoadingInterstitialView(int index) {
      NativeCalls.record("didFinishLoadingInterstitialView", index);
    }

    @Implementation
    protected static void willLeaveApplicationInterstitialView(int index) {
      NativeCalls.record("willLeaveApplicationInterstitialView", index);
    }
  }

  private AppActivity activity;

  @Before
  public void launch() {
    NativeCalls.clear();
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  @Test
  public void bannerLoadsTakesItsPlaceAndReportsItsSize() {
    FrameLayout layout = (FrameLayout) activity.getGLSurfaceView().getParent();
    // The child count taken before the banners are created is the index where the first new banner
    // lands.
    int first = layout.getChildCount();
    int tag = GADHelper.createBannerView();
    int other = GADHelper.createBannerView();
    assertNotEquals(tag, other);
    View banner = layout.getChildAt(first);

    // Only tag gets an ad unit id, and the asserts expect that banner to load and the
    // uninitialised other to fail.
    GADHelper.init(tag, 0, "ca-app-pub-0000000000000000/0000000000");
    GADHelper.loadAd(tag);
    GADHelper.loadAd(other);
    assertTrue(NativeCalls.called("didFinishLoadingBannerView", tag));
    assertTrue(NativeCalls.called("didFailToReceiveBannerView", other));

    GADHelper.setRect(tag, 10, 20, 300, 50);
    // Position and size are checked only after the main looper is idled, so any work setRect
    // posted to it has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(10, banner.getLeft());
    assertEquals(20, banner.getTop());
    // The size reaches native as the width and height passed, here 300 by 50.
    assertTrue(NativeCalls.called("setBannerViewSize", tag, 300, 50));

    banner.performClick();
    assertTrue(NativeCalls.called("willLeaveApplicationBannerView", tag));

    // Hiding maps false to GONE rather than INVISIBLE.
    GADHelper.setVisible(tag, false);
    assertEquals(View.GONE, banner.getVisibility());
    GADHelper.removeAdView(tag);
    assertNull(banner.getParent());
  }

  @Test
  public void interstitialLoadsShowsAndReportsLeavingTheAppNotItsClosing() {
    int tag = GADHelper.createInterstitialView();
    GADHelper.init(tag, 0, "ca-app-pub-0000000000000000/0000000000");
    GADHelper.loadAd(tag);
    assertTrue(NativeCalls.called("didFinishLoadingInterstitialView", tag));

    GADHelper.setVisible(tag, true);
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    assertTrue(NativeCalls.called("willLeaveApplicationInterstitialView", tag));
    // Clearing before dismiss means the check below sees only calls made by closing, and closing
    // must not report leaving the app.
    NativeCalls.clear();
    ad.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(NativeCalls.called("willLeaveApplicationInterstitialView", tag));
  }
}
