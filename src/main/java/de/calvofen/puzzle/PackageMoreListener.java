package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

/**
 * Plays click sound 1, marks PuzzleManager active, then opens MoreActivity with request code 1.
 */
final class PackageMoreListener implements View.OnClickListener {
	private ChooseLevelPackage activity;

	PackageMoreListener(ChooseLevelPackage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(1);

		this.activity.helper.setActive(true);
		
		Intent moreIntent = new Intent(this.activity, MoreActivity.class);
		this.activity.startActivityForResult(moreIntent, 1);
	}
}
