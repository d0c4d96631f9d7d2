package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

/**
 * When access is 1 this opens the level in MainActivity; otherwise it says to solve the level
 * before it first.
 */
final class RewardLevelClickListener implements View.OnClickListener {

	private RewardActivity2 activity;
	private final int level;
	private final int access;

	RewardLevelClickListener(final RewardActivity2 activity, final int level, final int access) {
		this.activity = activity;
		this.level = level;
		this.access = access;
	}

	@Override
	public final void onClick(final View v) {
		activity.tracker.playSound(1);
		if (access == 1) {
			// These values are committed before MainActivity starts, so they are already stored
			// when it opens.
			activity.prefs.putInt("levelNumber", level);
			activity.prefs.putInt("packageNumber", 350);
			activity.prefs.save();

			// Marks the exit as intended before leaving for MainActivity.
			activity.tracker.setActive(true);
			final Intent intent = new Intent(activity, MainActivity.class);
			// Challenge mode and difficulty are reset to 0 and committed before the launch.
			activity.prefs.putInt("challenge_mode", 0);
			activity.prefs.putInt("challenge_difficulty", 0);
			activity.prefs.save();
			intent.putExtra("reward_level", "true");
			activity.startActivityForResult(intent, 1);
		} else {
			// Shifts by one, so level 3 names level 2.
			activity.showLevelLocked(level - 1);
		}
	}

}
