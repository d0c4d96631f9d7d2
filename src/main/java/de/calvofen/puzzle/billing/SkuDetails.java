/*
 * Parses one product's JSON into its productId and title; getString throws JSONException when
 * either key is missing, so construction fails rather than leaving a null.
 */
package de.calvofen.puzzle.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** The store's description of one product. */
public final class SkuDetails {

	final String sku;

	private final String title;

	SkuDetails(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.sku = o.getString("productId");
		this.title = o.getString("title");
	}

	public String getTitle() {
		return title;
	}
}
