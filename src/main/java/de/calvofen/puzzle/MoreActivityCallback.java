/*
 * Billing callback for purchases started from MoreActivity; the activity passed to the constructor
 * is not stored.
 */
package de.calvofen.puzzle;

import android.util.Log;
import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseFinishedListener;
import de.calvofen.puzzle.billing.PurchaseResult;

/**
 * Only logs the result and the purchase; no state changes.
 */
final class MoreActivityCallback implements PurchaseFinishedListener {

	MoreActivityCallback(final MoreActivity activity) {

	}

	@Override
	public final void onPurchaseFinished(final PurchaseResult result, final Purchase purchase) {
		// String concatenation turns a null result or purchase into the text null instead of
		// throwing.
		Log.d("Billing", "MOREACTIVITY --------------- Purchase finished: " + result + ", purchase: " + purchase);
	}

}
