/*
 * Handles the end of a purchase flow launched by BillingManager. Failures, and payloads that do
 * not match the latest nonce, go to reportError, which clears purchasePending. A verified purchase
 * is dispatched by SKU: packages, premium and ad-free are unlocked at once, while golden-hint SKUs
 * are consumed asynchronously and credited later by ConsumeFinishedListener.
 */
package de.calvofen.puzzle;

import android.util.Log;

import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseFinishedListener;
import de.calvofen.puzzle.billing.PurchaseResult;

final class PurchaseFlowListener implements PurchaseFinishedListener {

	private BillingManager manager;

	PurchaseFlowListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onPurchaseFinished(PurchaseResult result, Purchase purchase) {
		Log.d("Billing", "Purchase finished: " + result + ", purchase: " + purchase);

		// if we were disposed of in the meantime, quit.
		if (manager.billingHelper == null) return;

		if (result.isFailure()) {
			manager.reportError("Error purchasing: " + result);
			return;
		}
		if (!manager.verifyPayload(purchase)) {
			manager.reportError("Error purchasing. Developer payload does not match.");
			return;
		}

		Log.d("Billing", "Purchase successful.");

		// The SKU checks are separate ifs, but the SKU sets do not overlap, so at most one branch
		// runs. A SKU that matches none leaves purchasePending set.
		if (manager.packageIds.contains(purchase.getSku())) {
			manager.unlockPackage(purchase.getSku());
		}
		if (purchase.getSku().equals("premium")) {
			//Nur bei Premium
			manager.unlockPremium();
		}
		if (purchase.getSku().equals("remove_ads")) {
			manager.unlockAdFree();
		}
		// purchasePending stays set until the consume listener credits the hints through
		// addGoldenHints, or until reportError runs on failure.
		if (purchase.getSku().equals("golden_hints_100")) {
			//Consume goldenhints100
			manager.billingHelper.consumeAsync(purchase, manager.consumeListener);
		}
		if (purchase.getSku().equals("golden_hints_500")) {
			//Consume goldenhints500
			manager.billingHelper.consumeAsync(purchase, manager.consumeListener);
		}
		if (purchase.getSku().equals("golden_hints_100_special")) {
			//Consume goldenhints100Special
			manager.billingHelper.consumeAsync(purchase, manager.consumeListener);
		}
		if (purchase.getSku().equals("golden_hints_500_special")) {
			//Consume goldenhints500Special
			manager.billingHelper.consumeAsync(purchase, manager.consumeListener);
		}
	}

}
