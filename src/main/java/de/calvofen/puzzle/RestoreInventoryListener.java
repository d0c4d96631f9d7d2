/*
 * Reverses owned non-consumable purchases. After a successful inventory query, it consumes each
 * owned package, premium and ad-free item through the helper and locks the matching content with
 * lockConsumedItem. It then refreshes MoreActivity. A failed query only clears purchasePending.
 */
package de.calvofen.puzzle;

import android.util.Log;

import de.calvofen.puzzle.billing.BillingException;
import de.calvofen.puzzle.billing.Inventory;
import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseResult;
import de.calvofen.puzzle.billing.QueryInventoryListener;

final class RestoreInventoryListener implements QueryInventoryListener {

	private BillingManager manager;

	RestoreInventoryListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onQueryInventoryFinished(PurchaseResult result, Inventory inventory) {
		Log.d("Billing", "mGotInventoryListener2 query inventory finished.");

		// Have we been disposed of in the meantime? If so, quit.
		if (manager.billingHelper == null) return;

		// Is it a failure?
		if (result.isFailure()) {
			manager.reportError("Failed to query inventory: " + result);
			return;
		}

		// Consume every owned package, premium and adfree item and lock it again
		try {
			for (int i = 0; i < manager.packageIds.size(); i++) {
				String sku = manager.packageIds.get(i);
				Purchase purchase = inventory.getPurchase(sku);
				if (purchase != null) {
					// Consume runs before lock, so an item whose consume throws stays unlocked,
					// and the exception also skips every later item.
					manager.billingHelper.consume(inventory.getPurchase(sku));
					manager.lockConsumedItem(sku);
				}
			}
			Purchase purchase = inventory.getPurchase("premium");
			if (purchase != null) {
				manager.billingHelper.consume(inventory.getPurchase("premium"));
				manager.lockConsumedItem("premium");
			}
			purchase = inventory.getPurchase("remove_ads");
			if (purchase != null) {
				manager.billingHelper.consume(inventory.getPurchase("remove_ads"));
				manager.lockConsumedItem("remove_ads");
			}

			//Buttons
			if (manager.activity.getClass().getSimpleName().equals("MoreActivity")) {
				((MoreActivity) manager.activity).refreshAfterConsume();
			}
		} catch (BillingException e) {
			e.printStackTrace();
		}
	}

}
