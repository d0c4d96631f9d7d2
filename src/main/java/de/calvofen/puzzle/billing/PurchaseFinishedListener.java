package de.calvofen.puzzle.billing;

/** Gets the end of a purchase flow; the purchase is null on a failure. */
public interface PurchaseFinishedListener {
	void onPurchaseFinished(PurchaseResult result, Purchase purchase);
}
