package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

/**
 * Same as PackageMoreListener: click sound, PuzzleManager marked active, then MoreActivity opened with
 * request code 1.
 */
final class PackageMoreOptionListener implements View.OnClickListener {
	private ChooseLevelPackage activity;

	PackageMoreOptionListener(ChooseLevelPackage activity) {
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
