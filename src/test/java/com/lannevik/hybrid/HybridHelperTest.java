/*
 * Tests HybridHelper's web view inside a launched AppActivity, with its native callbacks shadowed
 * into NativeCalls. One test drives the static calls and checks the web view, another checks how
 * the view's client routes URLs, and the last fires page and console events. The shadow's
 * shouldStart field sets what native answers when it is asked whether a URL may load.
 */
package com.lannevik.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HybridHelperTest.ShadowHybridHelper.class)
public class HybridHelperTest {
  @Implements(HybridHelper.class)
  public static class ShadowHybridHelper {
    /**
     * It is static, so it outlives a single test; the test that sets it to true puts it back to
     * false.
     */
    static boolean shouldStart;

    @Implementation
    protected static boolean shouldStartLoading(String url) {
      NativeCalls.record("shouldStartLoading", url);
      return shouldStart;
    }

    @Implementation
    protected static void onCommandCallback(String cmd) {
      NativeCalls.record("onCommandCallback", cmd);
    }

    @Implementation
    protected static void onInterfaceSchemeCallback(String url) {
      NativeCalls.record("onInterfaceSchemeCallback", url);
    }

    @Implementation
    protected static void didFinishLoading(String url) {
      NativeCalls.record("didFinishLoading", url);
    }

    @Implementation
    protected static void didFailLoading(String url) {
      NativeCalls.record("didFailLoading", url);
    }
  }

  private AppActivity activity;
  private FrameLayout layout;
  private WebView webView;

  @Before
  public void createWebView() {
    NativeCalls.clear();
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    layout = (FrameLayout) activity.getGLSurfaceView().getParent();
    // The game view's index is read before the web view is created, and the web view is then
    // expected at that same index.
    int glIndex = layout.indexOfChild(activity.getGLSurfaceView());
    HybridHelper.createWebView();
    webView = (WebView) layout.getChildAt(glIndex);
  }

  @Test
  public void webViewSitsAtTheGameViewsIndexAndTakesCalls() {
    assertSame(layout, webView.getParent());

    HybridHelper.loadUrl("https://example.com/");
    assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    HybridHelper.evaluateJS("go()");
    // evaluateJS loads the script as a javascript: URL, so go() arrives as javascript:go().
    assertEquals("javascript:go()", shadowOf(webView).getLastLoadedUrl());
    // The back button goes through AppActivity to HybridHelper, which loads a script that mentions
    // 'backbutton'.
    activity.onBackPressed();
    assertTrue(shadowOf(webView).getLastLoadedUrl().contains("'backbutton'"));

    String agent = webView.getSettings().getUserAgentString();
    HybridHelper.setUserAgent("Luca/1");
    // The new agent is appended to the existing one after a space, so an agent X becomes "X
    // Luca/1".
    assertEquals(agent + " Luca/1", webView.getSettings().getUserAgentString());

    HybridHelper.setVisible(false);
    assertEquals(View.GONE, webView.getVisibility());
    HybridHelper.setVisible(true);
    assertEquals(View.VISIBLE, webView.getVisibility());

    HybridHelper.removeWebView();
    assertNull(webView.getParent());
  }

  @Test
  public void interfaceSchemeGoesToNativeAndOtherUrlsLoadAsNativeAnswers() {
    WebViewClient client = shadowOf(webView).getWebViewClient();
    HybridHelper.setJavascriptInterfaceScheme("luca");

    // A URL in the interface scheme is consumed and passed to native whole, without asking
    // shouldStartLoading.
    assertTrue(client.shouldOverrideUrlLoading(webView, "luca://buy?item=1"));
    assertTrue(NativeCalls.called("onInterfaceSchemeCallback", "luca://buy?item=1"));
    assertFalse(NativeCalls.called("shouldStartLoading", "luca://buy?item=1"));

    ShadowHybridHelper.shouldStart = true;
    // For any other URL native decides: true lets the view load it, so the client returns false,
    // while false blocks it.
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/a"));
    assertTrue(NativeCalls.called("shouldStartLoading", "https://example.com/a"));
    ShadowHybridHelper.shouldStart = false;
    assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
  }

  @Test
  public void pageEventsReachNative() {
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/");
    // The failing URL, not the error description, is what reaches didFailLoading.
    shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "no host", "https://bad.example/");
    // Console text is passed to native as a command, here cmd:save.
    shadowOf(webView).getWebChromeClient().onConsoleMessage(
        new ConsoleMessage("cmd:save", "game.js", 3, ConsoleMessage.MessageLevel.LOG));

    assertTrue(NativeCalls.called("didFinishLoading", "https://example.com/"));
    assertTrue(NativeCalls.called("didFailLoading", "https://bad.example/"));
    assertTrue(NativeCalls.called("onCommandCallback", "cmd:save"));
  }
}
