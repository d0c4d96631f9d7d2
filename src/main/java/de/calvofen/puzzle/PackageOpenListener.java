/*
 * Handles a tap on one level package tile. It first clears the package's one-time new badge. A
 * locked package then shows a not-complete message. Package 6 goes to the locked-package screen
 * until a reward flag grants access. Any other package calls helper.setActive(true) and starts
 * ChooseLevel with the package number as the "intent_paket" extra.
 */
package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class PackageOpenListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final int packageNumber;
	private final ImageView newBadge;
	private final boolean locked;

	PackageOpenListener(ChooseLevelPackage activity, int packageNumber,
			ImageView newBadge, boolean locked) {
		this.activity = activity;
		this.packageNumber = packageNumber;
		this.newBadge = newBadge;
		this.locked = locked;
	}

	@Override
	public final void onClick(View view) {
		// The "_new" flag moves from 1 to 2 and is saved, so the badge hides only once; 0 (unset)
		// and 2 skip this. Package 3, for example, reads "paket3_new".
		if (this.activity.prefs.getInt("paket" + this.packageNumber + "_new",
				0) == 1) {
			this.activity.prefs.putInt("paket" + this.packageNumber + "_new", 2);
			this.activity.prefs.save();

			this.newBadge.setVisibility(View.GONE);
		}

		activity.helper.playSound(1);

		// While locked, a message naming "paket1_name" and this package's name is shown instead of
		// opening the package.
		if (this.locked) {
			String message = this.activity.getString(R.string.paket_nicht_vollstaendig,
					this.activity.prefs.getString("paket1_name", ""),
					this.activity.prefs.getString("paket" + this.packageNumber
							+ "_name", ""));

			ChooseLevelPackage.showMessage(this.activity, message);
		} else {
			// Package 6 needs a nonzero "reward_paket6_access"; with the default 0 the
			// locked-package screen appears and nothing is started.
			if (packageNumber == 6
					&& this.activity.prefs.getInt("reward_paket6_access", 0) == 0) {

				ChooseLevelPackage.showLockedPackage(this.activity);

				return;
			}

			this.activity.helper.setActive(true);

			Intent levelListIntent = new Intent(this.activity,
					ChooseLevel.class);
			levelListIntent.putExtra("intent_paket", this.packageNumber);

			this.activity.startActivityForResult(levelListIntent, 1);
		}
	}
}
