package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

/**
 * Clears a package's "new" marker on first click, then always opens the package dialog.
 */
final class PackageClickListener implements View.OnClickListener {

	private MoreActivity activity;
	private final ImageView badge;
	private final int highlight;
	private final String label;
	private final int levelNumber;
	private final String name;
	private final int rewardCount;
	private final String sku;

	PackageClickListener(final MoreActivity activity, final int levelNumber, final int highlight, final ImageView badge, final String name, final String label, final String sku,
			final int rewardCount) {
		this.activity = activity;
		this.levelNumber = levelNumber;
		this.highlight = highlight;
		this.badge = badge;
		this.name = name;
		this.label = label;
		this.sku = sku;
		this.rewardCount = rewardCount;
	}

	@Override
	public final void onClick(final View v) {
		final String logMessage = "Das Paket " + levelNumber + " wurde angeklickt.";
		activity.puzzleManager.playSound(1);
		// A "_new" value of 1 becomes 2 here, so this runs once per package; levelNumber 7 uses
		// "paket7_new".
		if (activity.prefs.getInt("paket" + levelNumber + "_new", 0) == 1) {
			activity.prefs.putInt("paket" + levelNumber + "_new", 2);
			activity.prefs.save();
			// When highlight is 1 the badge stays visible.
			if (highlight != 1) {
				badge.setVisibility(View.GONE);
			}
		}
		// Runs on every click, whether or not the flag changed.
		MoreActivity.showPackageDialog(activity, levelNumber, name, label, sku, rewardCount);
	}

}
