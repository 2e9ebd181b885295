/*
 * Wraps an InterstitialAd as one of the numbered ad views: init sets the unit id, loadAd requests
 * an ad, and setVisibility(VISIBLE) shows it once it has loaded. The ad's own callbacks come back
 * to this object, and only a finished load and leaving the app are passed on to GADHelper under
 * viewTag.
 */
package com.lannevik.ads.gad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialView extends AdView
{
	private InterstitialAd interstitialAd;

	public InterstitialView(Context context, FrameLayout layout, final int viewTag)
	{
		this.viewTag = viewTag;

		// A full-screen ad has no place in the layout
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdListener(this);
	}

	public boolean init(int viewSize, String adUnitId)
	{
		interstitialAd.setAdUnitId(adUnitId);
		return true;
	}

	public void loadAd()
	{
		// Marks the emulator as a test device, so runs on an emulator get test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		interstitialAd.loadAd(adRequest);
	}

	public void removeFromLayout(FrameLayout layout)
	{
	}

	public void setVisibility(int visibility)
	{
		// Showing is skipped until isLoaded() is true, and any visibility other than VISIBLE does
		// nothing here.
		if (visibility == View.VISIBLE && interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

	@Override
	public void onAdLoaded()
	{
		GADHelper.didFinishLoadingInterstitialView(viewTag);
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
	}

	@Override
	public void onAdOpened()
	{
	}

	@Override
	public void onAdLeftApplication()
	{
		GADHelper.willLeaveApplicationInterstitialView(viewTag);
	}

	@Override
	public void onAdClosed()
	{
	}

	// A full-screen ad has no rectangle
	public void setRect(int x, int y, int width, int height)
	{
	}
}
