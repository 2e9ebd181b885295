/*
 * Static bridge that lets native code create, place, load and remove ad views by integer tag.
 * create must run first, because it stores the layout and activity and starts the ads SDK. Every
 * other call is posted to the UI thread and looks the view up in adViews, doing nothing when the
 * tag is unknown or already removed. Results come back through the native methods at the end.
 */
package com.lannevik.ads.gad;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GADHelper
{
	private static final String TAG = GADHelper.class.getSimpleName();

	private static FrameLayout sLayout;
	private static Cocos2dxActivity sCocos2dxActivity;

	/**
	 * Maps tags to live views. After create, entries are added and removed only inside UI-thread
	 * runnables.
	 */
	private static SparseArray<AdView> adViews;
	/**
	 * Next tag to hand out. It only grows, so the tags of removed views are never reused.
	 */
	private static int viewTag = 0;

	protected GADHelper()
	{
	}

	public static void create(FrameLayout layout, String AdMobAppID)
	{
		sLayout = layout;
		sCocos2dxActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		adViews = new SparseArray<AdView>();

		MobileAds.initialize(Cocos2dxActivity.getContext().getApplicationContext(), AdMobAppID);

	}

	/**
	 * The tag is returned before the runnable has built the view: the first call returns 0 and the
	 * next create returns 1. Later calls for this tag are queued behind the creation runnable, so
	 * they still find the view.
	 */
	public static int createBannerView()
	{
		final int index = viewTag;
		sCocos2dxActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				BannerView bannerView = new BannerView(sCocos2dxActivity, sLayout, index);
				adViews.put(index, bannerView);
			}
		});
		return viewTag++;
	}

	public static int createInterstitialView()
	{
		final int index = viewTag;
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				InterstitialView interstitialView = new InterstitialView(sCocos2dxActivity, sLayout, index);
				adViews.put(index, interstitialView);
			}
		});
		return viewTag++;
	}

	/**
	 * Removing the entry from the map first means that calls still queued for this tag find
	 * nothing and do nothing.
	 */
	public static void removeAdView(final int index)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdView adView = adViews.get(index);
				if (adView != null)
				{
					adViews.remove(index);
					adView.removeFromLayout(sLayout);
				}
			}
		});
	}

	public static void setVisible(final int index, final boolean visible)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdView adView = adViews.get(index);
				if (adView != null)
				{
					// GONE rather than INVISIBLE, so a hidden ad also gives up its space in the
					// layout.
					adView.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	public static void setRect(final int index, final int x, final int y, final int width, final int height)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdView adView = adViews.get(index);
				if (adView != null)
				{
					adView.setRect(x, y, width, height);
				}
			}
		});
	}

	public static void init(final int index, final int viewSize, final String adUnitId)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdView adView = adViews.get(index);
				if (adView != null)
				{
					// The boolean result of init is discarded.
					adView.init(viewSize, adUnitId);
				}
			}
		});
	}

	public static void loadAd(final int index)
	{
		sCocos2dxActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdView adView = adViews.get(index);
				if (adView != null)
				{
					adView.loadAd();
				}
			}
		});
	}

	/**
	 * Implemented in native code and called by the ad views' listener methods with their tag.
	 */
	public static native void setBannerViewSize(int index, int width, int height);

	public static native void didFinishLoadingBannerView(int index);
	public static native void didFailToReceiveBannerView(int index, String error);
	public static native void willLeaveApplicationBannerView(int index);

	public static native void didFinishLoadingInterstitialView(int index);
	public static native void willLeaveApplicationInterstitialView(int index);

}
