package de.calvofen.puzzle.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the store reports it: its JSON data and the signature made over that data. */
public final class Purchase {

	private final String sku;

	private final String developerPayload;

	final String token;

	private final String originalJson;

	Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.sku = o.getString("productId");
		this.developerPayload = o.optString("developerPayload", null);
		this.token = o.optString("purchaseToken", "");
		this.originalJson = json;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase: " + originalJson;
	}
}
