/*
 * Static helpers for an activity and the app: screenshots of the visible window, saving a bitmap
 * as PNG, reading string resources by name, and reporting the system user agent and the app's
 * version code. The resource and version helpers fetch the context from
 * Cocos2dxActivity.getContext() on each call. Failures in saving and in the version lookup are
 * printed rather than thrown.
 */
package com.lannevik.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Util {
  private static final String TAG = Util.class.getSimpleName();

  /**
   * Copies the window, or before Android 8.0 takes the decor view's drawing cache, and crops away
   * everything above the visible frame's top. The height is the display height minus frame.top,
   * for example 1920 - 72 = 1848. The cache is destroyed only after the crop has read from it.
   */
  public static Bitmap takeScreenShot(Activity activity) {
    Bitmap bitmap = null;
    View rootView = activity.getWindow().getDecorView();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The drawing cache holds none of the game's OpenGL surface, so the window is copied.
      bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(),
          Bitmap.Config.ARGB_8888);
      // A count of one lets await() return after the single copy callback, whatever its result
      // code.
      final CountDownLatch copied = new CountDownLatch(1);
      // The callback runs on its own handler thread, so blocking the calling thread in await()
      // cannot stop it from being delivered; the thread is quit once the copy is done.
      HandlerThread copyThread = new HandlerThread(TAG);
      copyThread.start();
      PixelCopy.request(activity.getWindow(), bitmap,
          new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
              copied.countDown();
            }
          }, new Handler(copyThread.getLooper()));
      try {
        copied.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      copyThread.quitSafely();
    } else {
      rootView.setDrawingCacheEnabled(true);
      rootView.buildDrawingCache();
      bitmap = rootView.getDrawingCache();
    }

    Rect frame = new Rect();
    rootView.getWindowVisibleDisplayFrame(frame);

    Point point = new Point();
    activity.getWindowManager().getDefaultDisplay().getSize(point);

    bitmap = Bitmap.createBitmap(bitmap, 0, frame.top, point.x, point.y
        - frame.top);
    rootView.destroyDrawingCache();

    return bitmap;
  }

  public static void saveBitmap(Bitmap bitmap, String fullPath) {
    FileOutputStream fOut = null;
    try {
      fOut = new FileOutputStream(fullPath);
      // PNG is lossless, so the quality argument of 90 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
      fOut.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The stream is closed in finally whether or not writing failed; a null stream means opening
      // it failed.
      try {
        if (fOut != null) {
          fOut.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public static String getString(String propertyKey) {
    Context context = Cocos2dxActivity.getContext();
    Resources res = context.getResources();
    // getIdentifier returns 0 for an unknown name, which makes getString throw
    // Resources.NotFoundException.
    return res.getString(res.getIdentifier(propertyKey, "string",
        context.getPackageName()));
  }

  public static int getInt(String propertyKey) {
    Context context = Cocos2dxActivity.getContext();
    Resources res = context.getResources();
    // Integer values are stored as string resources and parsed, so a non-numeric value throws
    // NumberFormatException.
    return Integer.parseInt(res.getString(res.getIdentifier(propertyKey,
        "string", context.getPackageName())));
  }

  public static String getUserAgent() {
    // Returns null if the http.agent property is not set.
    return System.getProperty("http.agent");
  }

  public static String getAppVersionCode() {
    Context context = Cocos2dxActivity.getContext();
    // Stays empty if the package lookup fails; otherwise it holds the integer code as text, so 42
    // becomes "42".
    String appVersionCode = "";
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(
          context.getPackageName(), 0);
      appVersionCode = String.valueOf(packageInfo.versionCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return appVersionCode;
  }
}
