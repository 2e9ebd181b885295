/*
 * Opens a URL with whatever activity the system resolves for an ACTION_VIEW intent, using the
 * Cocos2dx activity cached by create(). create() must run first, because until then the activity
 * is null. openExternalURL checks canOpenExternalURL before starting the intent and reports
 * whether it started one.
 */
package com.lannevik.hybrid.command;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ExternalURLCommand {

  private static final String TAG = ExternalURLCommand.class.getSimpleName();
  private static Cocos2dxActivity sCocos2dxActivity;

  protected ExternalURLCommand() {
  }

  public static void create() {
    sCocos2dxActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
  }

  public static boolean openExternalURL(String url) {
    if (canOpenExternalURL(url)) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      sCocos2dxActivity.startActivity(intent);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Any exception, including one from a null activity, is logged and yields false.
   */
  public static boolean canOpenExternalURL(String url) {
    boolean canOpen = false;
    try {
      PackageManager packageManager = sCocos2dxActivity.getPackageManager();
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      if (intent.resolveActivity(packageManager) != null) {
        canOpen = true;
      } else {
        canOpen = false;
      }
    } catch (Exception e) {
      Log.d(TAG, e.toString());
    }
    return canOpen;
  }

}
