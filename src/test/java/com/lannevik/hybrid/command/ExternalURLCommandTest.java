/*
 * Checks that an external URL is opened with an ACTION_VIEW intent only once the package manager
 * resolves that intent to some activity.
 */
package com.lannevik.hybrid.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lannevik.luca.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalURLCommandTest {
  @Test
  public void opensTheUrlOnlyWhenSomethingHandlesIt() {
    AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    String url = "https://example.com/news";

    // With nothing registered to resolve the URL, both calls return false and no activity is
    // started.
    assertFalse(ExternalURLCommand.canOpenExternalURL(url));
    assertFalse(ExternalURLCommand.openExternalURL(url));
    assertNull(shadowOf(activity).getNextStartedActivity());

    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.example.browser";
    browser.activityInfo.name = "com.example.browser.Browser";
    // Registers a resolver for exactly a VIEW intent on this URL, which makes openExternalURL
    // succeed.
    shadowOf(activity.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

    assertTrue(ExternalURLCommand.openExternalURL(url));
    // The started intent carries the VIEW action, with the URL as its data.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(Uri.parse(url), started.getData());
  }
}
