/*
 * Fetches a URL and a frequency by GET from an address built by DeviceUtils. On a 200 reply it
 * stores both values, plus the time of the call, in GIFTIZ_SDK_PARAMETERS. setActivity must come
 * before execute. Any non-200 code below 500 ends quietly, while a 5xx reply or an I/O or JSON
 * error throws, so BaseRequest retries.
 */
package com.purplebrain.giftiz.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.util.GiftizLog;

public final class TryNowUrlRequest extends BaseRequest
{
	private Activity activity;

	@Override
	protected final void doRequest() throws RequestException, IOException, JSONException
	{
		HttpURLConnection con = openConnection(new URL(DeviceUtils.getTryNowRequestUrl(activity)));
		try
		{

			// Repeats the GET already set by openConnection.
			con.setRequestMethod("GET");

			GiftizLog.log(this.activity, "tryNowUrl request - sent");

			int httpCode = con.getResponseCode();

			if (httpCode == HttpURLConnection.HTTP_OK)
			{

				// The reply must be a JSON array with a string at index 0 and an int at index 1,
				// as in [url, 3]. Otherwise getString or getInt throws JSONException and the call
				// is retried.
				JSONArray reponse = new JSONArray(DeviceUtils.readStream(con.getInputStream()));

				String tryNowUrl = reponse.getString(0);
				int tryNowFreq = reponse.getInt(1);

				SharedPreferences.Editor editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
				editor.putString("tryNowUrl", tryNowUrl);
				editor.putInt("tryNowUrlFreq", tryNowFreq);
				editor.commit();

				// The time is committed after the values, so it is written only once they were
				// saved.
				editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
				editor.putLong("tryNowUrlRequestTime", new Date().getTime());
				editor.commit();

				GiftizLog.log(this.activity, "tryNowUrl request - OK !");

			} else if (httpCode >= 500)
			{
				throw new RequestException("tryNowUrl request - error, HTTP code : " + httpCode);
			}
		} finally
		{
			// Releases the connection and its streams on every path.
			con.disconnect();
		}
	}

	public final void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Context getContext()
	{
		return this.activity;
	}
}
