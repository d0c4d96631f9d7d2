package de.calvofen.puzzle;

import android.widget.ImageView;

final class TrophyRevealRunnable implements Runnable {
	TrophyActivity activity;
	private final ImageView image;
	private final int packageId;

	TrophyRevealRunnable(TrophyActivity activity, ImageView image,
			final int packageId) {
		this.activity = activity;
		this.image = image;
		this.packageId = packageId;
	}

	@Override
	public final void run() {
		// Plays the press animation, then stores "paket<packageId>_trophy" as 2 and saves. For
		// package 4 the key is "paket4_trophy".
		this.image.startAnimation(TrophyActivity.createPressAnimation(
				50, 1.0f, 0.9f, 1.0f, 0.9f, 2));
		activity.prefs.putInt("paket" + packageId + "_trophy", 2);
		
		activity.prefs.save();

		// From now on taps on this image are handled as a visible trophy.
		this.image.setOnClickListener(new TrophyRevealClickListener(this, packageId));
	}
}
