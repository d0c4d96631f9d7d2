package de.calvofen.puzzle.billing;

import java.util.HashMap;
import java.util.Map;

/** The purchases the store reports as owned and the product details it returned, by SKU. */
public final class Inventory {

	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

	/** Null when the SKU is not owned. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	/** Null when the store returned no details for the SKU. */
	public SkuDetails getSkuDetails(String sku) {
		return details.get(sku);
	}
}
