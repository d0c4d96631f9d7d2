package de.calvofen.puzzle.billing;

/** Told once whether the store could be reached and sells in-app products to this app. */
public interface SetupListener {
	void onSetupFinished(PurchaseResult result);
}
