/*
 * Abstract base for ad views driven by GADHelper. Each subclass is also the ads SDK listener for
 * its own view, and viewTag is the index it reports back to native callbacks.
 */
package com.lannevik.ads.gad;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public abstract class AdView extends AdListener
{
	protected int viewTag;

	public abstract void setVisibility(int visibility);
	public abstract void setRect(int x, int y, int width, int height);
	public abstract void removeFromLayout(FrameLayout layout);

	public abstract boolean init(int viewSize, String adUnitId);
	public abstract void loadAd();

	@Override
	public abstract void onAdClosed();
	@Override
	public abstract void onAdFailedToLoad(int errorCode);
	@Override
	public abstract void onAdLeftApplication();
	@Override
	public abstract void onAdLoaded();
	@Override
	public abstract void onAdOpened();

}
