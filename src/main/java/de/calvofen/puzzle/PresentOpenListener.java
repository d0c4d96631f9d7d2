/*
 * Handles a tap on a present in RewardActivity2: plays sound 1, swaps the image for this index's
 * reward picture, calls openPresent, then persists the result.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

/**
 * Opens the present at this index when tapped, then records the opening in RowPreferences.
 */
final class PresentOpenListener implements View.OnClickListener {
	private RewardActivity2 activity;
	private final ImageView image;
	private final int index;

	PresentOpenListener(RewardActivity2 activity, ImageView image,
			final int index) {
		this.activity = activity;
		this.image = image;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		activity.tracker.playSound(1);

		image.setImageResource(RewardActivity2.getRewardImageResource(this.activity,
				this.index));

		RewardActivity2.openPresent(this.activity, this.index);

		// Increments the running "statistics_present_count" total and sets "present<index>" to 1;
		// both writes stay pending in the shared editor until save().
		int geschenkAnzahl = this.activity.prefs.getInt(
				"statistics_present_count", 0);
		activity.prefs.putInt("statistics_present_count", geschenkAnzahl + 1);
		activity.prefs.putInt("present" + this.index, 1);
		activity.prefs.save();
	}
}
