/*
 * Runs on the GL thread to get native code's load decision for one URL. It writes the answer into
 * the shared result slot before releasing the latch that the UI thread waits on.
 */
package com.lannevik.hybrid;

import java.util.concurrent.CountDownLatch;

class ShouldStartLoadingWorker implements Runnable
{
	private CountDownLatch mLatch;
	private boolean[] mResult;
	private final String mUrlString;

	ShouldStartLoadingWorker(CountDownLatch latch, boolean[] result, String urlString)
	{
		mLatch = latch;
		mResult = result;
		mUrlString = urlString;
	}

	@Override
	public void run()
	{
		mResult[0] = HybridHelper.shouldStartLoading(mUrlString);
		mLatch.countDown();
	}
}
