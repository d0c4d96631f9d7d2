package de.calvofen.puzzle;

import android.util.Log;

import de.calvofen.puzzle.billing.PurchaseResult;
import de.calvofen.puzzle.billing.SetupListener;

final class SetupFinishedListener implements SetupListener {

	private BillingManager manager;

	SetupFinishedListener(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSetupFinished(PurchaseResult result) {
		Log.d("Billing", "Setup finished.");
		// Cleared before the result is checked, so a failed setup also releases the flag.
		manager.preferences.putBoolean("startupPending", false);
		manager.preferences.save();

		if (!result.isSuccess()) {
			// There was a problem.
			manager.reportError("Problem setting up in-app billing: " + result);
			return;
		}

		// Have we been disposed of in the meantime? If so, quit.
		if (manager.billingHelper == null) return;

		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		manager.setupSuccessful = true;
		Log.d("Billing", "Setup successful. Querying inventory.");
		// The first query goes through queryListener. setupSuccessful is already true, so later
		// queryInventory calls also run.
		manager.billingHelper.queryInventoryAsync(true, manager.packageIds, manager.queryListener);
	}

}
