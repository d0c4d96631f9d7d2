package de.calvofen.puzzle.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store for one app: setup, the inventory query, the purchase flow and consuming.
 * Every purchase the store reports must carry a SHA1withRSA signature over its data that the
 * public key given here verifies; purchases that fail the check are dropped or refused. The
 * asynchronous calls report on the main thread through their listeners.
 */
public final class BillingHelper {

	/** Response code of a purchase whose signature does not verify. */
	static final int VERIFICATION_FAILED = -1003;

	private final Context context;

	private final String base64PublicKey;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Null until setup has succeeded. */
	private Store store;

	private boolean debugLogging = false;

	/** The purchase flow waiting for its activity result, if any. */
	private PurchaseFinishedListener purchaseListener;

	private int requestCode;

	public BillingHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		this.base64PublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(final SetupListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Store connected = Store.connect(context);
				int response = connected.isBillingSupported();
				if (response == Store.OK) {
					store = connected;
				}
				listener.onSetupFinished(new PurchaseResult(response, response == Store.OK ? "Setup successful." : "Billing unavailable."));
			}
		});
	}

	/** Owned purchases that pass the signature check, and details of those and of moreSkus. */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					Inventory inventory = queryInventory(querySkuDetails, moreSkus);
					listener.onQueryInventoryFinished(new PurchaseResult(Store.OK, "Inventory refresh successful."), inventory);
				} catch (BillingException e) {
					listener.onQueryInventoryFinished(e.getResult(), null);
				}
			}
		});
	}

	private Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws BillingException {
		checkSetup();
		Inventory inventory = new Inventory();
		try {
			for (String[] owned : store.getPurchases()) {
				if (!verify(owned[0], owned[1])) {
					log("Signature verification failed, purchase dropped: " + owned[0]);
					continue;
				}
				Purchase purchase = new Purchase(owned[0]);
				inventory.purchases.put(purchase.getSku(), purchase);
			}
			if (querySkuDetails) {
				// A new list: the caller's list is not changed.
				List<String> skus = new ArrayList<String>(inventory.purchases.keySet());
				for (String sku : moreSkus) {
					if (!skus.contains(sku)) {
						skus.add(sku);
					}
				}
				for (String json : store.getSkuDetails(skus)) {
					SkuDetails details = new SkuDetails(json);
					inventory.details.put(details.sku, details);
				}
			}
		} catch (JSONException e) {
			throw new BillingException(Store.ERROR, "Bad response from the store: " + e.getMessage());
		}
		return inventory;
	}

	/**
	 * Opens the store's purchase screen for the SKU with the given request code; its result comes
	 * back through handleActivityResult. A refusal is reported to the listener at once.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String developerPayload) {
		if (store == null) {
			listener.onPurchaseFinished(new PurchaseResult(Store.BILLING_UNAVAILABLE, "Billing is not set up."), null);
			return;
		}
		Intent buyIntent = store.getBuyIntent(sku, developerPayload);
		if (buyIntent == null) {
			listener.onPurchaseFinished(new PurchaseResult(Store.ITEM_UNAVAILABLE, "The store refused to sell " + sku + "."), null);
			return;
		}
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		activity.startActivityForResult(buyIntent, requestCode);
	}

	/** True when the result belongs to the pending purchase flow, which then gets its answer. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != this.requestCode) {
			return false;
		}
		PurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;

		int response = data == null ? Store.ERROR : data.getIntExtra(Store.RESPONSE_CODE, Store.OK);
		if (resultCode != Activity.RESULT_OK && response == Store.OK) {
			response = Store.USER_CANCELED;
		}
		if (response != Store.OK) {
			listener.onPurchaseFinished(new PurchaseResult(response, "Purchase not completed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra(Store.PURCHASE_DATA);
		if (!verify(purchaseData, data.getStringExtra(Store.SIGNATURE))) {
			log("Signature verification failed: " + purchaseData);
			listener.onPurchaseFinished(new PurchaseResult(VERIFICATION_FAILED, "Signature verification failed."), null);
			return true;
		}
		try {
			listener.onPurchaseFinished(new PurchaseResult(Store.OK, "Success."), new Purchase(purchaseData));
		} catch (JSONException e) {
			listener.onPurchaseFinished(new PurchaseResult(Store.ERROR, "Bad purchase data."), null);
		}
		return true;
	}

	public void consume(Purchase purchase) throws BillingException {
		checkSetup();
		int response = store.consumePurchase(purchase.token);
		if (response != Store.OK) {
			throw new BillingException(response, "Error consuming " + purchase.getSku() + ".");
		}
	}

	public void consumeAsync(final Purchase purchase, final ConsumeListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					consume(purchase);
					listener.onConsumeFinished(purchase, new PurchaseResult(Store.OK, "Consumed " + purchase.getSku() + "."));
				} catch (BillingException e) {
					listener.onConsumeFinished(purchase, e.getResult());
				}
			}
		});
	}

	private void checkSetup() throws BillingException {
		if (store == null) {
			throw new BillingException(Store.BILLING_UNAVAILABLE, "Billing is not set up.");
		}
	}

	/** True only when the base64 signature is a SHA1withRSA signature of data by the public key. */
	private boolean verify(String data, String signature) {
		if (data == null || signature == null) {
			return false;
		}
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
			sig.update(data.getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}

	private void log(String message) {
		if (debugLogging) {
			Log.d("BillingHelper", message);
		}
	}
}
