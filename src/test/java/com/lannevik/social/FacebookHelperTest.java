/*
 * Drives FacebookHelper's sign-in, like and share through a launched AppActivity, with its native
 * callbacks shadowed into NativeCalls. Results come back through the activity's onActivityResult,
 * and each result code is expected to reach a matching native callback.
 */
package com.lannevik.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lannevik.NativeCalls;
import com.lannevik.luca.AppActivity;
import com.lannevik.util.Util;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookHelperTest.ShadowFacebookHelper.class)
public class FacebookHelperTest {
  @Implements(FacebookHelper.class)
  public static class ShadowFacebookHelper {
    @Implementation
    protected static void onSuccessSignIn() {
      NativeCalls.record("onSuccessSignIn");
    }

    @Implementation
    protected static void onCancelSignIn() {
      NativeCalls.record("onCancelSignIn");
    }

    @Implementation
    protected static void onErrorSignIn(String error) {
      NativeCalls.record("onErrorSignIn");
    }

    @Implementation
    protected static void onSuccessShare() {
      NativeCalls.record("onSuccessShare");
    }

    @Implementation
    protected static void onErrorShare() {
      NativeCalls.record("onErrorShare");
    }

    @Implementation
    protected static void onCancelShare() {
      NativeCalls.record("onCancelShare");
    }
  }

  private AppActivity activity;

  @Before
  public void launch() {
    NativeCalls.clear();
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  /** Hands each result, in turn, back through AppActivity.onActivityResult. */
  private void answer(Intent request, int... resultCodes) {
    for (int resultCode : resultCodes) {
      // Each result goes through AppActivity.onActivityResult to FacebookHelper, with an empty
      // intent as its data.
      shadowOf(activity).receiveResult(request, resultCode, new Intent());
    }
  }

  @Test
  public void signInResultsReachNativeAndSignOutEndsIt() {
    FacebookHelper.signIn();
    Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
    // Sign-in asks for public_profile and nothing else.
    assertEquals(Arrays.asList("public_profile"), login.getStringArrayListExtra("permissions"));

    // A canceled result reports a cancel and RESULT_FIRST_USER reports an error, and neither
    // counts as signed in.
    answer(login, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER);
    assertTrue(NativeCalls.called("onCancelSignIn"));
    assertTrue(NativeCalls.called("onErrorSignIn"));
    assertFalse(FacebookHelper.didSignIn());

    // Only RESULT_OK reports success, and it makes didSignIn true until signOut is called.
    answer(login, Activity.RESULT_OK);
    assertTrue(NativeCalls.called("onSuccessSignIn"));
    assertTrue(FacebookHelper.didSignIn());
    FacebookHelper.signOut();
    assertFalse(FacebookHelper.didSignIn());
  }

  private Uri likedPage() {
    FacebookHelper.like();
    // like() starts a plain activity rather than one for a result, and the page it opens is that
    // activity's data URI.
    return shadowOf(activity).getNextStartedActivity().getData();
  }

  private void installFacebookApp(int versionCode) {
    PackageInfo facebook = new PackageInfo();
    facebook.packageName = "com.facebook.katana";
    facebook.versionCode = versionCode;
    // Installing a package named com.facebook.katana with a given version code changes which URI
    // like() builds.
    shadowOf(activity.getPackageManager()).installPackage(facebook);
  }

  @Test
  public void likeOpensThePageInWhatIsInstalled() {
    String page = "https://www.facebook.com/" + Util.getString("facebook_page_name") + "/";
    // With no such package installed, like() opens the web page built from the facebook_page_name
    // string.
    assertEquals(Uri.parse(page), likedPage());

    installFacebookApp(3002850);
    assertEquals(Uri.parse("fb://facewebmodal/f?href=" + page), likedPage());

    installFacebookApp(3002849);
    assertEquals(Uri.parse("fb://page/" + Util.getString("facebook_page_id")), likedPage());
  }

  @Test
  public void linkShareCarriesDecodedFieldsAndItsResultReachesNative() {
    // The arguments arrive URL-encoded: %20 decodes to a space, %3A to a colon and %2F to a slash.
    FacebookHelper.share("Luca%20wins", "Score%3A%2010", "https%3A%2F%2Fexample.com%2Fluca", false);
    Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;

    assertEquals("Luca wins", share.getStringExtra("title"));
    assertEquals("Score: 10", share.getStringExtra("description"));
    // The link is put in the intent as a Uri, not as a string.
    assertEquals(Uri.parse("https://example.com/luca"), share.getParcelableExtra("url"));
    // The codes OK, canceled and RESULT_FIRST_USER map to success, cancel and error, in that
    // order.
    answer(share, Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER);
    assertTrue(NativeCalls.called("onSuccessShare"));
    assertTrue(NativeCalls.called("onCancelShare"));
    assertTrue(NativeCalls.called("onErrorShare"));
  }

  @Test
  public void screenshotShareIsHalfTheScreen() {
    // The screenshot is taken first only to learn the full size. The shared photo is half of it on
    // each side, using integer division, so a 481 by 801 shot gives 240 by 400.
    Bitmap screen = Util.takeScreenShot(activity);
    FacebookHelper.share("", "", "", true);
    Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;

    List<Bitmap> photos = share.getParcelableArrayListExtra("photos");
    assertEquals(screen.getWidth() / 2, photos.get(0).getWidth());
    assertEquals(screen.getHeight() / 2, photos.get(0).getHeight());
  }
}
