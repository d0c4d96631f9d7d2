package de.calvofen.puzzle.billing;

/** Gets the result of consumeAsync. */
public interface ConsumeListener {
	void onConsumeFinished(Purchase purchase, PurchaseResult result);
}
