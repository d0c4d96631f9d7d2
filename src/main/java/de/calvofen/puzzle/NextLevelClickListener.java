/*
 * Moves on after a solved level. A reward level just closes the screen. The last level of an
 * unrated package opens the rating dialog. Otherwise the level number rises and is either saved
 * and reloaded or, past the final level, the screen closes with a back-to-menu flag set.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

final class NextLevelClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final Dialog dialog;

	NextLevelClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.puzzleManager.playSound(1);
		this.dialog.dismiss();
		// The launching intent must carry extras holding a reward_level string, since the value is
		// compared with equals at once.
		Bundle extras = this.activity.getIntent().getExtras();
		String rewardLevel = extras.getString("reward_level");
		if (rewardLevel.equals("true")) {
			MainActivity.puzzleManager.setActive(true);
			this.activity.finish();
			return;
		}

		int lastLevel = PuzzleManager.countLevels(this.activity.packageNumber)[0];
		int rating = -1;
		// On the package's last level, an unrated package (a "_rating" of 0) shows the rating
		// dialog instead of advancing.
		if (this.activity.levelNumber == lastLevel) {
			rating = this.activity.prefs
					.getInt("paket" + this.activity.packageNumber + "_rating", 0);
		}

		// rating stays -1 on every other level, so only the last level with a stored rating of 0
		// reaches the rating dialog.
		if (this.activity.levelNumber == lastLevel && rating == 0) {
			MainActivity.showRatingDialog(this.activity);
		} else {
			this.activity.levelNumber = this.activity.levelNumber + 1;
			// Example: with levelCount 30, leaving level 30 makes levelNumber 31, which closes the
			// screen instead of saving and refreshing.
			if (this.activity.levelNumber == this.activity.levelCount + 1) {
				MainActivity.puzzleManager.setActive(true);
				this.activity.prefs.putInt("back_to_menu", 1);
				this.activity.prefs.save();
				this.activity.finish();
			} else {
				this.activity.prefs.putInt("levelNumber", this.activity.levelNumber);
				this.activity.prefs.save();
				this.activity.refreshLevel();
			}
		}
	}
}
