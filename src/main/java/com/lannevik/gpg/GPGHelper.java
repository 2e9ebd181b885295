/*
 * Hands the Cocos2d-x activity to native code and lets native code run a callback, identified by
 * an opaque pointer, on either the UI thread or the GL thread. create must be called before the
 * other Java methods, because they all use the stored activity. The lifecycle and activity-result
 * methods are native entry points for activity events.
 */
package com.lannevik.gpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GPGHelper
{
	private static final String TAG = GPGHelper.class.getSimpleName();

	private static Cocos2dxActivity sCocos2dxActivity;

	protected GPGHelper()
	{
	}

	public static void create()
	{
		sCocos2dxActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
	}

	public static Activity getActivity()
	{
		return sCocos2dxActivity;
	}

	/**
	 * The pointer is only carried across threads and handed back unchanged to
	 * onRunOnUIThreadHandler. runOnGLThread does the same for the GL thread.
	 */
	public static void runOnUIThread(final long pointer)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GPGHelper.onRunOnUIThreadHandler(pointer);
			}
		});
	}

	public static void runOnGLThread(final long pointer)
	{
		sCocos2dxActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				GPGHelper.onRunOnGLThreadHandler(pointer);
			}
		});
	}

	public static native void initGPGS(Activity activity);
	public static native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public static native void onCreate(Activity activity, Bundle savedInstanceState);
	public static native void onDestroy(Activity activity);
	public static native void onPause(Activity activity);
	public static native void onResume(Activity activity);
	public static native void onSaveInstanceState(Activity activity, Bundle outState);
	public static native void onStart(Activity activity);
	public static native void onStop(Activity activity);

	public static native void	onRunOnUIThreadHandler(long pointer);
	public static native void	onRunOnGLThreadHandler(long pointer);
}
