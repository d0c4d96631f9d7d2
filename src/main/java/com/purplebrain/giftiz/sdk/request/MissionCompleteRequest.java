/*
 * Reports a completed mission. doRequest first calls OfflineConfig.markMissionComplete, then sends
 * the device UUID and partner key by PUT. A 200 or 403 reply clears the mark, while a 400 or any
 * other code below 500 leaves it set without retrying. A 5xx reply, or an I/O or JSON error,
 * throws, so BaseRequest retries, and each retry marks the mission again before sending.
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
import com.purplebrain.giftiz.sdk.util.OfflineConfig;

public final class MissionCompleteRequest extends BaseRequest
{
	private Activity activity;

	@Override
	protected final void doRequest() throws RequestException, IOException, JSONException
	{
		// Marking before any network step means a failed send leaves the mark set until a later
		// 200 or 403 clears it.
		OfflineConfig.markMissionComplete(this.activity);

		HttpURLConnection con = openConnection(new URL("https://sdk.example/resources/sdk/mission_complete_v1?t=" + System.currentTimeMillis()));
		con.setDoOutput(true);
		con.setRequestMethod("PUT");
		con.setRequestProperty("Content-Type", "application/json");

		OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());

		JSONObject objet = new JSONObject();
		objet.put("d", DeviceUtils.getDeviceUuid(activity));
		objet.put("pk", DeviceUtils.getPartnerKey(activity));

		writer.write(objet.toString());
		writer.close();

		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);

		GiftizLog.log(this.activity, "missionComplete request - sent");

		// Only the status code is read; the body is ignored.
		int httpCode = con.getResponseCode();

		if (httpCode == HttpURLConnection.HTTP_OK)
		{
			OfflineConfig.clearMissionComplete(this.activity);
			GiftizLog.log(this.activity, "missionComplete request - OK !");
		} else if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST)
		{
			// Mission Partner Key is invalid or Device UUID is null.
		} else if (httpCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			// The mission is not active. A 403 clears the mark just as a 200 does.
			OfflineConfig.clearMissionComplete(this.activity);
		} else if (httpCode >= 500)
		{
			throw new RequestException("missionComplete request - error, HTTP code : " + httpCode);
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
