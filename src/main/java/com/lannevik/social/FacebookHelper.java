/*
 * Bridges native game code to the Facebook SDK through static methods. create() must run first: it
 * caches the Cocos2dx activity and, through initFB, initializes the SDK and builds one
 * CallbackManager shared by the share dialog and the login manager. Sign-in and share calls start
 * on the UI thread, and their outcomes come back only after the activity forwards onActivityResult
 * to that manager. Sign-in outcomes are passed to the native callbacks on the GL thread, while
 * share outcomes are passed straight from the SDK callback.
 */
package com.lannevik.social;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.lannevik.util.Util;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookHelper {

	private static final String TAG = FacebookHelper.class.getSimpleName();
	private static CallbackManager callbackManager;
	private static Cocos2dxActivity sCocos2dxActivity;
	private static ShareDialog shareDialog;

	protected FacebookHelper() {
	}

	public static void create() {
		sCocos2dxActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		initFB();
	}

	public static String getAppId() {
		Resources res = sCocos2dxActivity.getResources();
		return res.getString(res.getIdentifier("facebook_page_id", "string",
				sCocos2dxActivity.getPackageName()));
	}

	public static String getPage() {
		Resources res = sCocos2dxActivity.getResources();
		return res.getString(res.getIdentifier("facebook_page_name", "string",
				sCocos2dxActivity.getPackageName()));
	}

	/**
	 * Signed in means a current token exists and has not expired; a null token gives false.
	 */
	public static boolean didSignIn() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Log.i(TAG,
				"didSignInJava "
						+ (accessToken != null && !accessToken.isExpired()));
		return accessToken != null && !accessToken.isExpired();
	}

	public static void signIn() {
		// Login starts another activity, so it is posted to the UI thread. Only the public_profile
		// read permission is requested, and the result reaches the login callback registered in
		// initFB.
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				LoginManager.getInstance().logInWithReadPermissions(
						sCocos2dxActivity, Arrays.asList("public_profile"));
			}
		});
	}

	public static void signOut() {
		LoginManager.getInstance().logOut();
	}

	public static void initFB() {
		// The SDK is initialized first, before any SDK object below is created.
		FacebookSdk.sdkInitialize(sCocos2dxActivity.getApplicationContext());
		AppEventsLogger.activateApp(sCocos2dxActivity);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(sCocos2dxActivity);

		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						onSuccessShare();
					}

					@Override
					public void onCancel() {
						onCancelShare();
					}

					@Override
					public void onError(FacebookException error) {
						onErrorShare();
					}
				});

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(LoginResult loginResult) {
						Log.i(TAG, "loginResult " + loginResult);
						// Posted to the GL thread so the native handler runs there rather than on
						// the thread that delivered the callback.
						sCocos2dxActivity.runOnGLThread(new Runnable() {
							public void run() {
								onSuccessSignIn();
							}
						});
					}

					@Override
					public void onCancel() {
						Log.i(TAG, "onCancel");
						sCocos2dxActivity.runOnGLThread(new Runnable() {
							public void run() {
								onCancelSignIn();
							}
						});
					}

					@Override
					public void onError(FacebookException error) {
						// The message is read into a final local so the posted Runnable can still
						// use it after this method returns.
						final String errorMsg = error.getLocalizedMessage();
						Log.i(TAG, "onError " + error + " | " + errorMsg);
						sCocos2dxActivity.runOnGLThread(new Runnable() {
							public void run() {
								onErrorSignIn(errorMsg);
							}
						});
					}
				});
	}

	public static void like() {
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				String facebookUrl = "https://www.facebook.com/" + getPage()
						+ "/";

				try {
					if (sCocos2dxActivity.getPackageManager().getPackageInfo(
							"com.facebook.katana", 0).versionCode >= 3002850) {
						Uri uri = Uri.parse("fb://facewebmodal/f?href="
								+ facebookUrl);
						sCocos2dxActivity.startActivity(new Intent(
								Intent.ACTION_VIEW, uri));
					} else {
						sCocos2dxActivity.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri.parse("fb://page/"
										+ getAppId())));
					}
				} catch (PackageManager.NameNotFoundException e) {
					sCocos2dxActivity.startActivity(new Intent(
							Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
				}
			}
		});

	}

	/**
	 * Title, description and URL are expected
	 * URI-encoded and are decoded only for the link share. A screenshot is shared only when
	 * requested and the dialog can show photo content; otherwise a link is shared.
	 */
	public static void share(final String title, final String description, final String url,
			final boolean screenshot) {
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (screenshot && ShareDialog.canShow(SharePhotoContent.class)) {
					Bitmap bitmap = Util.takeScreenShot(sCocos2dxActivity);
					// The screenshot is halved in each dimension without filtering, so 1080x1848
					// becomes 540x924; the int cast truncates odd sizes, so 1081 becomes 540.
					bitmap = Bitmap.createScaledBitmap(bitmap,
							(int) (bitmap.getWidth() * 0.5),
							(int) (bitmap.getHeight() * 0.5), false);
					SharePhoto photo = new SharePhoto.Builder().setBitmap(
							bitmap).build();
					SharePhotoContent content = new SharePhotoContent.Builder()
							.addPhoto(photo).build();
					shareDialog.show(content);
				} else {
					ShareLinkContent content = new ShareLinkContent.Builder()
							.setContentTitle(Uri.decode(title))
							.setContentDescription(Uri.decode(description))
							.setContentUrl(Uri.parse(Uri.decode(url))).build();
					shareDialog.show(content);
				}
			}
		});
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// callbackManager is set only in initFB, so create() must have run; this is how login and
		// share results reach the callbacks registered there.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Implemented in native code; the loaded native library must provide each of these.
	 */
	public static native void onSuccessSignIn();

	public static native void onCancelSignIn();

	public static native void onErrorSignIn(String error);

	public static native void onCompletedLike();

	public static native void onSuccessShare();

	public static native void onErrorShare();

	public static native void onCancelShare();
}
