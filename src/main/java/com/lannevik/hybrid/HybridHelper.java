/*
 * Hosts one WebView beneath the Cocos2d-x GL view and connects it to native code. create stores
 * the layout and activity and must come first. createWebView then builds the view and blocks until
 * it exists. Later commands are posted to the UI thread and are ignored while no view exists. Page
 * events flow the other way: navigation checks, scheme URLs, console messages and load results are
 * sent to native code on the GL thread.
 */
package com.lannevik.hybrid;

import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HybridHelper
{
	private static final String TAG = HybridHelper.class.getSimpleName();

	private static FrameLayout sLayout;
	private static Cocos2dxActivity sCocos2dxActivity;

	/**
	 * Null before createWebView and after removeWebView. Every later UI-thread command checks for
	 * null.
	 */
	private static WebView webView;
	/**
	 * URL scheme that marks calls from page script to native code. It stays null until
	 * setJavascriptInterfaceScheme runs.
	 */
	private static String jsScheme;

	protected HybridHelper()
	{
	}

	public static void create(FrameLayout layout)
	{
		sLayout = layout;
		sCocos2dxActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
	}

	public static void createWebView()
	{
		// Released by the UI-thread runnable once the view is in the layout, so the caller returns
		// only after webView is ready. If the wait is interrupted, the method logs and returns,
		// possibly earlier.
		final CountDownLatch outerLatch = new CountDownLatch(1);

		// Create the webView in main thread
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				webView = new WebView(sCocos2dxActivity);

				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
				webView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
				webView.setVerticalScrollbarOverlay(false);
				webView.setHorizontalScrollbarOverlay(false);
				webView.setVerticalScrollBarEnabled(false);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setHapticFeedbackEnabled(false);
				// Remote debugging of page content is switched on only for debuggable builds. The
				// method is found by name through reflection and invoked as a static call, so API
				// levels without it find no match and skip it.
				if ((sCocos2dxActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
				{
					try
					{
						final Method[] methods = WebView.class.getMethods();
						for (int i = methods.length - 1; i >= 0; i--)
						{
							final Method method = methods[i];
							if (method.getName().contains("setWebContentsDebuggingEnabled"))
							{
								method.invoke(null, true);
							}
						}
					}
					catch (Exception e)
					{
						Log.i(TAG, "This API level do not support `setWebContentsDebuggingEnabled`");
					}
				}
				webView.requestFocus(View.FOCUS_DOWN);
				// Touch down and up make the view request focus again if it has lost it. Returning
				// false lets the WebView handle the touch as usual.
				webView.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_DOWN:
								if (!v.hasFocus())
								{
									v.requestFocus();
								}
								break;
						}
						return false;
					}
				});
				webView.setWebViewClient(new WebViewClient()
				{
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, final String urlString)
					{
						try
						{
							// A URL whose scheme equals jsScheme is consumed: it is passed to
							// native code and never loaded. If parsing throws, the URL falls
							// through to the ordinary check below.
							final URI uri = URI.create(urlString);
							if (uri != null && uri.getScheme().equals(jsScheme))
							{
								sCocos2dxActivity.runOnGLThread(new Runnable()
								{
									@Override
									public void run()
									{
										HybridHelper.onInterfaceSchemeCallback(urlString);
									}
								});
								return true;
							}
						}
						catch (Exception e)
						{
							Log.d(TAG, "Failed to create URI from url");
						}
						// Ask native code on the GL thread and wait for its answer
						final boolean[] success = {true};
						final CountDownLatch latch = new CountDownLatch(1);
						// For example, a native answer of false sets success[0] to false, the
						// method returns true and the WebView cancels the navigation.
						sCocos2dxActivity.runOnGLThread(new ShouldStartLoadingWorker(latch, success, urlString));
						try
						{
							// This blocks the UI thread until the GL thread has run the worker. If
							// the wait is interrupted, success keeps its initial true, so the URL
							// loads.
							latch.await();
						}
						catch (InterruptedException e)
						{
							Log.d(TAG, "'shouldOverrideUrlLoading' failed");
						}
						// The page loads (false) when native code says it should start
						return !success[0];
					}
					@Override
					public void onPageFinished(final WebView view, final String url)
					{
						super.onPageFinished(view, url);
						// Load results are posted to the GL thread instead of being called
						// directly from the UI thread.
						sCocos2dxActivity.runOnGLThread(new Runnable()
						{
							@Override
							public void run()
							{
								HybridHelper.didFinishLoading(url);
							}
						});
					}
					@Override
					public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl)
					{
						super.onReceivedError(view, errorCode, description, failingUrl);
						sCocos2dxActivity.runOnGLThread(new Runnable()
						{
							@Override
							public void run()
							{
								HybridHelper.didFailLoading(failingUrl);
							}
						});
					}
				});
				webView.setWebChromeClient(new WebChromeClient()
				{
					// Every console message from the page is logged and also forwarded to native
					// code as a command string. Returning true marks the message as handled.
					public boolean onConsoleMessage(ConsoleMessage cm)
					{
						Log.i(TAG, "["+cm.sourceId()+":"+cm.lineNumber()+"] " + cm.message());

						final String message = cm.message();
						sCocos2dxActivity.runOnGLThread(new Runnable()
						{
							@Override
							public void run()
							{
								HybridHelper.onCommandCallback(message);
							}
						});
						return true;
					}
				});

				// Insert the webview at the glsurfaceview's index, so it is drawn beneath it
				final int index = sLayout.indexOfChild(sCocos2dxActivity.getGLSurfaceView());
				// The view is sized to the layout's current pixel size, so a layout that has not
				// been measured yet gives 0 by 0.
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				lParams.leftMargin = 0;
				lParams.topMargin = 0;
				lParams.width = sLayout.getWidth();
				lParams.height = sLayout.getHeight();
				lParams.gravity = Gravity.LEFT | Gravity.TOP;
				// If the GL view is not a child, indexOfChild gives -1, and addView then appends
				// the web view at the end.
				sLayout.addView(webView, index, lParams);

				// Counted down last, after the view is fully configured and attached.
				outerLatch.countDown();
			}
		});
		try
		{
			outerLatch.await();
		}
		catch (InterruptedException e)
		{
			Log.d(TAG, "'createWebView' failed");
		}
	}
	
	public static void removeWebView()
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					sLayout.removeView(webView);
					webView.destroy();
					// Clearing the field turns every later command into a no-op until a new view
					// is created.
					webView = null;
				}
			}
		});
	}

	public static void setJavascriptInterfaceScheme(final String scheme)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Set on the UI thread, the same thread that reads it in shouldOverrideUrlLoading.
				jsScheme = scheme;
			}
		});
	}
	
	public static void loadUrl(final String url)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					webView.loadUrl(url);
				}
			}
		});
	}

	public static void stopLoading()
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					webView.stopLoading();
				}
			}
		});
	}

	public static void reload()
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					webView.reload();
				}
			}
		});
	}

	public static void setVisible(final boolean visible)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					webView.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	public static void evaluateJS(final String js)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					// The script runs by loading a javascript: URL into the current page.
					webView.loadUrl("javascript:"+js);
				}
			}
		});
	}

	public static void onBackPressed()
	{
		// Dispatches a DOM event named backbutton on the document, so page script can listen for
		// it.
		evaluateJS("(function(){var backButtonEvent = document.createEvent('Event');backButtonEvent.initEvent('backbutton', true, true);document.dispatchEvent(backButtonEvent);})();");
	}

	public static void setUserAgent(final String userAgent)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d(TAG, "setUserAgent 0 " + userAgent);
				if (webView != null)
				{
					Log.d(TAG, "setUserAgent 1" + userAgent);
					String defaultUserAgent = webView.getSettings().getUserAgentString();
					Log.d(TAG, "setUserAgent 2" + defaultUserAgent);
					// The suffix is appended to the view's current string, so calls add up: a
					// default A followed by setUserAgent(B) and then setUserAgent(C) gives A B C.
					webView.getSettings().setUserAgentString(defaultUserAgent+" "+userAgent);
				}
			}
		});
	}

	/**
	 * Called by the worker on the GL thread; true lets the URL load.
	 */
	public static native boolean shouldStartLoading(String url);
	public static native void onCommandCallback(String cmd);
	public static native void onInterfaceSchemeCallback(String url);
	public static native void didFinishLoading(String url);
	public static native void didFailLoading(String url);

}
