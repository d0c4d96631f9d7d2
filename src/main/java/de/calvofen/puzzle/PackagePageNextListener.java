/*
 * Advances the package screen one page: plays sound 1, increments page, reveals showLayout, hides
 * hideLayout once the last page is reached, then redraws through refreshPackages.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class PackagePageNextListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final FrameLayout showLayout;
	private final FrameLayout hideLayout;

	PackagePageNextListener(ChooseLevelPackage activity, FrameLayout showLayout, FrameLayout hideLayout) {
		this.activity = activity;
		this.showLayout = showLayout;
		this.hideLayout = hideLayout;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(1);

		this.activity.page++;

		this.showLayout.setVisibility(View.VISIBLE);

		// The last page is reached when page*packsPerPage reaches packCount; with 9 packs at 4 per
		// page, page 3 gives 12 >= 9.
		if (this.activity.page * this.activity.packsPerPage >= this.activity.packCount)
			this.hideLayout.setVisibility(View.GONE);

		this.activity.refreshPackages();
	}
}
