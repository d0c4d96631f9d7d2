/*
 * Handles a tap on a package tile in MoreActivity: plays sound 1, clears the package's new marker
 * if it is still 1, then opens the package dialog with the details given at construction.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class PackageClickListener implements View.OnClickListener {

	private MoreActivity activity;
	/**
	 * Ribbon image that is hidden when the new marker is cleared.
	 */
	private final ImageView badge;
	/**
	 * Only the value 1 keeps the ribbon visible.
	 */
	private final int sale;
	private final String description;
	/**
	 * Builds the preference key and is passed on to the dialog.
	 */
	private final int packageId;
	private final String name;
	private final int levels;
	private final String title;

	PackageClickListener(final MoreActivity activity, final int packageId, final int sale, final ImageView badge, final String name, final String description, final String title,
			final int levels) {
		this.activity = activity;
		this.packageId = packageId;
		this.sale = sale;
		this.badge = badge;
		this.name = name;
		this.description = description;
		this.title = title;
		this.levels = levels;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		// A "_new" value of 1 becomes 2 here, so this runs once per package; packageId 7 uses
		// "paket7_new".
		if (activity.prefs.getInt("paket" + packageId + "_new", 0) == 1) {
			activity.prefs.putInt("paket" + packageId + "_new", 2);
			activity.prefs.save();
			// A package on sale keeps its sale ribbon.
			if (sale != 1) {
				badge.setVisibility(View.GONE);
			}
		}
		// Runs on every tap, after any marker update.
		MoreActivity.showPackageDialog(activity, packageId, name, description, title, levels);
	}

}
