/*
 * Waits the given delay on its own thread, then calls execute to count and queue the next attempt.
 * An interrupt only cuts the wait short.
 */
package com.purplebrain.giftiz.sdk.request;

final class RetryTask implements Runnable
{
	private BaseRequest request;
	private int delayMillis;

	RetryTask(BaseRequest request, int delayMillis)
	{
		this.request = request;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(delayMillis);
		} catch (InterruptedException e)
		{
		}
		request.execute();
	}
}
