/*
 * Reports a download click by PUT with the device UUID and partner key, and logs success on a 200
 * reply. setActivity must come before execute. Only a 5xx reply, or an I/O or JSON error, throws
 * and so makes BaseRequest retry. A 400, a 403 and other codes end quietly.
 */
package com.purplebrain.giftiz.sdk.request;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.util.GiftizLog;

public final class DownloadGiftizRequest extends BaseRequest
{
	private Activity activity;

	@Override
	protected final void doRequest() throws RequestException, IOException, JSONException
	{
		HttpURLConnection con = openConnection(new URL("https://sdk.example/resources/sdk/download_giftiz_clic_v1?t=" + System.currentTimeMillis()));
		con.setDoOutput(true);
		con.setRequestMethod("PUT");
		con.setRequestProperty("Content-Type", "application/json");

		// getOutputStream opens the connection, so the method and headers must already be set.
		OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());

		JSONObject objet = new JSONObject();
		objet.put("d", DeviceUtils.getDeviceUuid(activity));
		objet.put("pk", DeviceUtils.getPartnerKey(activity));

		writer.write(objet.toString());
		writer.close();

		GiftizLog.log(this.activity, "downloadGiftiz request - sent");

		// The response body is never read; only the status code decides the outcome.
		int httpCode = con.getResponseCode();

		if (httpCode == HttpURLConnection.HTTP_OK)
		{
			GiftizLog.log(this.activity, "downloadGiftiz request - OK !");
		} else if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST)
		{
			// Mission Partner Key is invalid or Device UUID is null.
		} else if (httpCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			// Unauthorized Mission Partner Key.
		} else if (httpCode >= 500)
		{
			throw new RequestException("downloadGiftiz request - error, HTTP code : " + httpCode);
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
