/*
 * Steps the package screen back one page: plays sound 1, decrements page, shows showLayout again,
 * and redraws through refreshPackages after the visibility change.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class PackagePagePrevListener implements View.OnClickListener {
	private ChooseLevelPackage activity;
	private final FrameLayout showLayout;
	private final FrameLayout hideLayout;

	PackagePagePrevListener(ChooseLevelPackage activity, FrameLayout showLayout,
			FrameLayout hideLayout) {
		this.activity = activity;
		this.showLayout = showLayout;
		this.hideLayout = hideLayout;
	}

	@Override
	public final void onClick(View view) {
		this.activity.helper.playSound(1);

		this.activity.page--;

		this.showLayout.setVisibility(View.VISIBLE);

		// Pages count from 1, so hideLayout is removed only on the first page.
		if (this.activity.page == 1)
			this.hideLayout.setVisibility(View.GONE);

		this.activity.refreshPackages();
	}
}
