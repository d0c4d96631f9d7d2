package de.calvofen.puzzle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PackageRewardAreaListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final Dialog dialog;

	PackageRewardAreaListener(ChooseLevelPackage activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed and PuzzleManager marked active before RewardActivity2 is started
		// with request code 1.
		this.dialog.dismiss();
		this.activity.helper.setActive(true);

		this.activity.helper.playSound(1);

		Intent rewardActivity = new Intent(this.activity,
				RewardActivity2.class);
		this.activity.startActivityForResult(rewardActivity, 1);
	}
}
