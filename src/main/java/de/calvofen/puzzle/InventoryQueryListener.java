/*
 * Applies the result of an inventory query to local state. Owned packages, premium and ad-free
 * items are unlocked only while preferences still show them locked, so repeated queries do not
 * unlock them twice. Owned golden-hint purchases are credited, then consumed synchronously. Each
 * package's listing title sets its sale flag, and a final save stores those flags.
 */
package de.calvofen.puzzle;

import android.util.Log;

import de.calvofen.puzzle.billing.BillingException;
import de.calvofen.puzzle.billing.Inventory;
import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseResult;
import de.calvofen.puzzle.billing.QueryInventoryListener;
import de.calvofen.puzzle.billing.SkuDetails;

final class InventoryQueryListener implements QueryInventoryListener {

	private BillingManager manager;

	InventoryQueryListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onQueryInventoryFinished(PurchaseResult result, Inventory inventory) {
		Log.d("Billing", "Query inventory finished.");

		// Have we been disposed of in the meantime? If so, quit.
		if (manager.billingHelper == null) return;

		// Is it a failure?
		if (result.isFailure()) {
			manager.reportError("Failed to query inventory: " + result);
			return;
		}

		Log.d("Billing", "Query inventory was successful.");

		boolean unlockedContent = false;

		// Check for premium, adfree and packages
		Purchase purchase;
		String sku = "";
		for (int i = 0; i < manager.packageIds.size(); i++) {
			sku = manager.packageIds.get(i);
			// Access 0, or a missing key, counts as locked. For example, with paket403_access at
			// 1, package_003 is skipped even when owned.
			if(manager.preferences.getInt("paket" + manager.getCodeForPackage(sku) + "_access", 0) == 0) {
				purchase = inventory.getPurchase(sku);
				if (purchase != null) {
					manager.unlockPackage(sku);
					unlockedContent = true;
				}
			}
		}
		// unlockPremium writes adfree as 1 before the ad-free check below runs.
		if(manager.preferences.getInt("premium", 0) == 0) {
			purchase = inventory.getPurchase("premium");
			if (purchase != null) {
				manager.unlockPremium();
				unlockedContent = true;
			}
		}
		if(manager.preferences.getInt("adfree", 0) == 0) {
			purchase = inventory.getPurchase("remove_ads");
			if (purchase != null) {
				manager.unlockAdFree();
			}
		}
		// Only MoreActivity is refreshed, and only after a package or premium was unlocked.
		if (manager.activity.getClass().getSimpleName().equals("MoreActivity")) {
			if(unlockedContent) {
				((MoreActivity) manager.activity).refreshAfterConsume();
			}
		}

		// Golden Hints
		try {
			purchase = inventory.getPurchase("golden_hints_100");
			if (purchase != null) {
				manager.addGoldenHints(100);
				manager.billingHelper.consume(inventory.getPurchase("golden_hints_100"));
			}
			purchase = inventory.getPurchase("golden_hints_500");
			if (purchase != null) {
				manager.addGoldenHints(500);
				manager.billingHelper.consume(inventory.getPurchase("golden_hints_500"));
			}
			purchase = inventory.getPurchase("golden_hints_100_special");
			if (purchase != null) {
				manager.addGoldenHints(200);
				manager.billingHelper.consume(inventory.getPurchase("golden_hints_100_special"));
			}
			purchase = inventory.getPurchase("golden_hints_500_special");
			if (purchase != null) {
				manager.addGoldenHints(1000);
				manager.billingHelper.consume(inventory.getPurchase("golden_hints_500_special"));
			}
		} catch (BillingException e) {
			e.printStackTrace();
		}

		//SALE
		Log.d("Billing", "Start Check Sale-Ribbon");
		for (int i = 0; i < manager.packageIds.size(); i++) {
			sku = manager.packageIds.get(i);
			int paketId = manager.getCodeForPackage(sku);
			SkuDetails skuDetails = inventory.getSkuDetails(sku);
			if (skuDetails != null) {
				// A sale is detected by the case-sensitive substring "sale" in the title. Packages
				// without details keep their previous flag.
				if(skuDetails.getTitle().contains("sale")) {
					manager.preferences.putInt("paket" + paketId + "_sale", 1);
					Log.d("Billing", "Paket " + paketId + " is on sale!");
				}
				else {
					manager.preferences.putInt("paket" + paketId + "_sale", 0);
				}
			}
		}
		Log.d("Billing", "End Check Sale-Ribbon");

		manager.preferences.save();

		Log.d("Billing", "unlockedContent = " + unlockedContent);
		Log.d("Billing", "Initial inventory query finished; enabling main UI.");
	}
}
