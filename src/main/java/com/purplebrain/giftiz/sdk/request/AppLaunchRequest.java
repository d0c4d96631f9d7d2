/*
 * Sends the device identifiers by PUT to the app-launch endpoint. On a 200 reply it stores the
 * returned launch frequencies, the three activation flags, the known user's name and the time of
 * the call in the GIFTIZ_SDK_PARAMETERS preferences, and shows the welcome toast. setActivity must
 * be called before execute, because doRequest and getContext both read that field. A 5xx reply, or
 * an I/O or JSON error, makes doRequest throw, so BaseRequest retries. A 400, a 403 or any other
 * code ends the call quietly with nothing stored.
 */
package com.purplebrain.giftiz.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;
import com.purplebrain.giftiz.sdk.util.GiftizLog;
import com.purplebrain.giftiz.sdk.util.ToastBanner;

public final class AppLaunchRequest extends BaseRequest
{
	private Activity activity;

	@Override
	protected final void doRequest() throws RequestException, IOException, JSONException
	{
		// The t parameter carries the current time in milliseconds, so every call uses a distinct
		// URL.
		HttpURLConnection con = openConnection(new URL("https://sdk.example/resources/sdk/app_launch_v1?t=" + System.currentTimeMillis()));
		try
		{
			// PUT replaces the GET set by openConnection, and output must be enabled before
			// getOutputStream opens the connection.
			con.setDoOutput(true);
			con.setRequestMethod("PUT");
			con.setRequestProperty("Content-Type", "application/json");

			OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());

			JSONObject objet = new JSONObject();
			objet.put("d", DeviceUtils.getDeviceUuid(activity));
			objet.put("pk", DeviceUtils.getPartnerKey(activity));
			// Falls back to true when the key was never written to GIFTIZ_SDK_STATE.
			objet.put("f", activity.getSharedPreferences("GIFTIZ_SDK_STATE", Context.MODE_PRIVATE).getBoolean("alreadyHadGiftizAtFirstLaunch", true));

			writer.write(objet.toString());
			writer.close();

			GiftizLog.log(this.activity, "appLaunch request - sent");

			int httpCode = con.getResponseCode();

			if (httpCode == HttpURLConnection.HTTP_OK)
			{

				// A missing key (sp, ap or uk, and u or a when they are read) throws JSONException
				// part-way, which triggers a retry. Any preference group already committed stays
				// written.
				JSONObject reponse = new JSONObject(DeviceUtils.readStream(con.getInputStream()));

				// Launch Frequency management
				JSONObject sp = reponse.getJSONObject("sp");
				int userKnownLaunchFreq = sp.getInt("k");
				int userUnknownLaunchFreq = sp.getInt("u");

				SharedPreferences.Editor editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
				editor.putInt("userKnownLaunchFreq", userKnownLaunchFreq);
				editor.putInt("userUnknownLaunchFreq", userUnknownLaunchFreq);
				editor.commit();

				// Activated Partner Mission management
				JSONObject ap = reponse.getJSONObject("ap");
				boolean launchRequestActive = ap.getBoolean("l");
				boolean missionCompleteRequestActive = ap.getBoolean("m");
				boolean inAppPurchaseRequestActive = ap.getBoolean("i");

				editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
				editor.putBoolean("launchRequestActive", launchRequestActive);
				editor.putBoolean("missionCompleteRequestActive", missionCompleteRequestActive);
				editor.putBoolean("inAppPurchaseRequestActive", inAppPurchaseRequestActive);
				editor.commit();

				// Known user: store the name and notify
				if (reponse.getBoolean("uk"))
				{

					String user = reponse.getString("u");

					editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
					editor.putString("user", user);
					editor.commit();

					ToastBanner.showWelcomeToast(activity, user);

					// The purchase toast appears only for a known user whose reply also has a set
					// to true.
					if (reponse.getBoolean("a"))
					{
						ToastBanner.showPurchaseToast(activity);
					}
				}

				// The launch time is committed last, so it is written only when every earlier step
				// succeeded.
				editor = activity.getSharedPreferences("GIFTIZ_SDK_PARAMETERS", Context.MODE_PRIVATE).edit();
				editor.putLong("launchRequest", new Date().getTime());
				editor.commit();

				GiftizLog.log(this.activity, "appLaunch request - OK !");

			} else if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST)
			{
				// Mission Partner Key is invalid or Device UUID is null.
			} else if (httpCode == HttpURLConnection.HTTP_FORBIDDEN)
			{
				// Unauthorized Mission Partner Key.
			} else if (httpCode >= 500)
			{
				// Only codes of 500 and above throw and are retried. Any other unlisted code, such
				// as 404, returns silently.
				throw new RequestException("appLaunch request - error, HTTP code : " + httpCode);
			}
		} finally
		{
			// Releases the connection and its streams on every path.
			con.disconnect();
		}
	}

	/**
	 * Must be set before execute, since doRequest reads preferences through this activity.
	 */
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
