/*
 * Handles a package dialog's buy button: closes the dialog, logs an event through
 * PuzzleManager.sendEvent, plays sound 1, then buys or unlocks the package.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class PackageDialogConfirmListener implements View.OnClickListener {

	private MoreActivity activity;
	private final Dialog dialog;
	private final int packageIndex;
	private final String packageName;

	PackageDialogConfirmListener(final MoreActivity activity, final Dialog dialog, final String packageName, final int packageIndex) {
		this.activity = activity;
		this.dialog = dialog;
		this.packageName = packageName;
		this.packageIndex = packageIndex;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		// The label names the package by its stored original name, or an empty name if none is
		// saved.
		PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Paket '" + activity.prefs.getString("paket" + packageIndex + "_originalname", "") + "' Buy-Button bet\u00e4tigt", 0);
		activity.tracker.playSound(1);
		if (PuzzleManager.enabled) {
			activity.billing.launchPurchaseByCode(activity, packageIndex);
		} else {
			activity.billing.setActivity(activity);
			// With PuzzleManager.enabled false, the code is mapped to a package id and unlocked
			// with no purchase, and the page is redrawn here.
			activity.billing.unlockPackage(activity.billing.getPackageIdForCode(packageIndex));
			activity.refreshPage();
		}
	}

}
