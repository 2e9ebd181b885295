/*
 * Wraps one SDK banner, which is added to the shared frame layout as soon as it is built.
 * GADHelper calls init before loadAd, may then reposition or hide the banner, and finally calls
 * removeFromLayout. Load results, departures from the app and the measured size are reported to
 * native code keyed by viewTag.
 */
package com.lannevik.ads.gad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class BannerView extends AdView
{
	private com.google.android.gms.ads.AdView adView;

	public BannerView(Context context, FrameLayout layout, final int viewTag)
	{
		this.viewTag = viewTag;

		adView = new com.google.android.gms.ads.AdView(context);
		adView.setAdListener(this);
		adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Layout can fire with zero height before the banner has content. Those passes are
		// skipped, so native code only receives a size with a nonzero height.
		adView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View pV, int pLeft, int pTop, int pRight, int pBottom, int pOldLeft, int pOldTop, int pOldRight, int pOldBottom)
			{
				int lAdHeight = adView.getHeight();
				int lAdWidth = adView.getWidth();
				if (lAdHeight != 0)
				{
					// Report the laid-out banner size to native code
					GADHelper.setBannerViewSize(viewTag, lAdWidth, lAdHeight);
				}
			}
		});

		layout.addView(adView);
	}

	/**
	 * viewSize is not read, so every banner uses the smart size. The ad unit has to be set here
	 * before loadAd runs.
	 */
	public boolean init(int viewSize, String adUnitId)
	{
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adUnitId);
		return true;
	}

	public void loadAd()
	{
		// The emulator is registered as a test device, so requests made from it get test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		adView.loadAd(adRequest);
	}

	/**
	 * The SDK view is destroyed after it is removed, so this object must not be loaded or shown
	 * again.
	 */
	public void removeFromLayout(FrameLayout layout)
	{
		layout.removeView(adView);
		adView.destroy();
	}

	public void setVisibility(int visibility)
	{
		adView.setVisibility(visibility);
	}

	@Override
	public void onAdLoaded()
	{
		GADHelper.didFinishLoadingBannerView(viewTag);
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// errorCode is not forwarded; native code always receives the same fixed text.
		GADHelper.didFailToReceiveBannerView(viewTag, "error");
	}

	@Override
	public void onAdOpened()
	{
	}

	@Override
	public void onAdLeftApplication()
	{
		GADHelper.willLeaveApplicationBannerView(viewTag);
	}

	@Override
	public void onAdClosed()
	{
	}

	public void setRect(int x, int y, int width, int height)
	{
		// A zero width or height leaves the current layout untouched, so setRect(10, 20, 0, 50)
		// does nothing. Otherwise x and y become margins from the top-left corner.
		if (!(width == 0 || height == 0))
		{
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = x;
			layoutParams.topMargin = y;
			layoutParams.width = width;
			layoutParams.height = height;
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

			adView.setLayoutParams(layoutParams);
		}
	}
}
