/*
 * Base for the SDK's HTTP calls. execute counts an attempt and queues the request on a shared pool
 * of three threads, and run calls the subclass's doRequest. Any exception schedules another
 * execute after a growing delay through RetryTask. Subclasses open connections through
 * openConnection and supply the Context used for logging.
 */
package com.purplebrain.giftiz.sdk.request;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import com.purplebrain.giftiz.sdk.util.GiftizLog;

public abstract class BaseRequest implements Runnable
{
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Incremented only by execute, so it is 1 during the first run and is never reset.
	 */
	private int retryCount = 0;

	protected abstract void doRequest() throws RequestException, IOException, JSONException;

	protected final HttpURLConnection openConnection(URL url) throws IOException
	{
		HttpURLConnection con = (HttpURLConnection) url.openConnection();

		con.setConnectTimeout(30000);
		con.setReadTimeout(30000);
		con.setInstanceFollowRedirects(true);
		con.setUseCaches(false);
		con.setAllowUserInteraction(false);
		con.setRequestProperty("Accept-Encoding", "gzip");
		con.setDoInput(true);
		con.setRequestMethod("GET");

		return con;
	}

	public final void execute()
	{
		this.retryCount++;
		BaseRequest.executor.execute(this);
	}

	@Override
	public void run()
	{
		try
		{
			GiftizLog.log(this.getContext(), "LaunchRequest : " + this.getClass().getSimpleName() + " - " + this.toString());
			doRequest();
			GiftizLog.log(this.getContext(), "Request Ok : " + this.getClass().getSimpleName());
		} catch (Exception e)
		{
			GiftizLog.log(this.getContext(), "Exception in Request : " + this.getClass().getSimpleName());
			// A request runs at most ten times. For example, after the third failure retryCount is
			// 3, so the wait before attempt 4 is 8000 ms. The ninth failure uses the default
			// one-hour delay, and the tenth schedules nothing.
			if (this.retryCount < 10)
			{
				// Growing delay before the next attempt
				int delay;
				switch (this.retryCount)
				{
					case 1:
						delay = 1000;
						break;
					case 2:
						delay = 3000;
						break;
					case 3:
						delay = 8000;
						break;
					case 4:
						delay = 21000;
						break;
					case 5:
						delay = 60000;
						break;
					case 6:
						delay = 180000;
						break;
					case 7:
						delay = 480000;
						break;
					case 8:
						delay = 1260000;
						break;
					default:
						delay = 3600000;
						break;
				}
				GiftizLog.log(this.getContext(), "Request sleeps " + delay + "ms before #" + (this.retryCount + 1) + " try : " + this.getClass().getSimpleName());
				// The wait runs on a separate thread, so sleeping never occupies a pool thread.
				new Thread(new RetryTask(this, delay)).start();
			}
		}
	}

	protected abstract Context getContext();
}
