/*
 * Closes a purchase dialog when its close control is clicked, first calling playSound(2) on the
 * manager's analytics object.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PurchaseDialogCloseListener implements View.OnClickListener {

	private BillingManager manager;

	private final Dialog dialog;

	PurchaseDialogCloseListener(BillingManager manager, Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
		manager.analytics.playSound(2);
		dialog.dismiss();
	}
}
