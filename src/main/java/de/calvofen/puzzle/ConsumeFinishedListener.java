/*
 * Receives the helper's result after a golden-hint purchase is consumed and credits the matching
 * amount through the manager: 100 and 500 for the plain SKUs, 200 and 1000 for the special ones.
 */
package de.calvofen.puzzle;

import android.util.Log;

import de.calvofen.puzzle.billing.ConsumeListener;
import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseResult;

final class ConsumeFinishedListener implements ConsumeListener {

	private BillingManager manager;

	ConsumeFinishedListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onConsumeFinished(Purchase purchase, PurchaseResult result) {
		Log.d("Billing", "Consumption finished. Purchase: " + purchase + ", result: " + result);

		// if we were disposed of in the meantime, quit.
		if (manager.billingHelper == null) return;

		// A failed consume credits nothing and only clears purchasePending; a successful consume
		// of any other SKU does nothing here.
		if (result.isSuccess()) {
			Log.d("Billing", "Consumption successful. Provisioning.");
			if (purchase.getSku().equals("golden_hints_100")) {
				manager.addGoldenHints(100);
			}
			if (purchase.getSku().equals("golden_hints_500")) {
				manager.addGoldenHints(500);
			}
			if (purchase.getSku().equals("golden_hints_100_special")) {
				manager.addGoldenHints(200);
			}
			if (purchase.getSku().equals("golden_hints_500_special")) {
				manager.addGoldenHints(1000);
			}
		}
		else {
			manager.reportError("Error while consuming: " + result);
		}
		Log.d("Billing", "End consumption flow.");

	}

}
