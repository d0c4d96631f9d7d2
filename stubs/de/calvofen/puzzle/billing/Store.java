package de.calvofen.puzzle.billing;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * STAND-IN for the app store that BillingHelper talks to. The store is a host app that is not part
 * of this project and is not rebuilt here; this class only lets the code run, and it answers
 * unpaid: it owns nothing and refuses every purchase. Only a test's own markBought call records a
 * purchase here; the store then lists it and opens its purchase screen for it, whose answer the
 * test gives. It signs nothing: a purchase carries the signature the test handed in, or none, so
 * BillingHelper's signature check refuses anything a test did not sign with its own key.
 * One store per device, that is per application context.
 */
public final class Store {

	static final int OK = 0;
	static final int USER_CANCELED = 1;
	static final int BILLING_UNAVAILABLE = 3;
	static final int ITEM_UNAVAILABLE = 4;
	static final int ERROR = 6;
	static final int ITEM_NOT_OWNED = 8;

	/** Action of the store's purchase screen and the extras of its request and of its result. */
	static final String ACTION_BUY = "de.calvofen.puzzle.billing.store.BUY";
	static final String EXTRA_SKU = "sku";
	static final String EXTRA_PAYLOAD = "developerPayload";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	static final String SIGNATURE = "INAPP_DATA_SIGNATURE";

	private static final Map<Context, Store> stores = new WeakHashMap<Context, Store>();

	/** SKU to {purchase data, signature, purchase token}. */
	private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

	static synchronized Store connect(Context context) {
		Context app = context.getApplicationContext();
		Store store = stores.get(app);
		if (store == null) {
			store = new Store();
			stores.put(app, store);
		}
		return store;
	}

	/**
	 * Test only: records that the player paid for the product named by the data's "productId".
	 * The store then lists it as owned and opens its purchase screen for it.
	 */
	public static void markBought(Context context, String purchaseData, String signature) throws JSONException {
		JSONObject o = new JSONObject(purchaseData);
		connect(context).owned.put(o.getString("productId"), new String[] {purchaseData, signature, o.optString("purchaseToken")});
	}

	int isBillingSupported() {
		return OK;
	}

	/** The catalogue knows each product it is asked about, under its id as title. */
	List<String> getSkuDetails(List<String> skus) {
		List<String> details = new ArrayList<String>();
		for (String sku : skus) {
			details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"title\":" + JSONObject.quote(sku) + "}");
		}
		return details;
	}

	List<String[]> getPurchases() {
		return new ArrayList<String[]>(owned.values());
	}

	/** The purchase screen for a SKU a test marked bought; null (refused) for every other. */
	Intent getBuyIntent(String sku, String developerPayload) {
		if (!owned.containsKey(sku)) {
			return null;
		}
		return new Intent(ACTION_BUY).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_PAYLOAD, developerPayload);
	}

	int consumePurchase(String token) {
		for (Map.Entry<String, String[]> e : owned.entrySet()) {
			if (token.equals(e.getValue()[2])) {
				owned.remove(e.getKey());
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}
}
