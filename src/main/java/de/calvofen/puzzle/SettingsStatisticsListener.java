package de.calvofen.puzzle;

import android.view.View;

/**
 * Plays click sound 1, then branches on the stored "premium" value: 0 offers premium, 1 shows the
 * statistics.
 */
final class SettingsStatisticsListener implements View.OnClickListener {
	private SettingsActivity activity;

	SettingsStatisticsListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.tracker.playSound(1);

		if (this.activity.prefs.getInt("premium", 0) == 0)
			SettingsActivity.showPremiumOfferDialog(this.activity);

		if (this.activity.prefs.getInt("premium", 0) == 1)
			SettingsActivity.showStatisticsDialog(this.activity);
	}
}
