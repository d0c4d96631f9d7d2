package de.calvofen.puzzle;

import android.widget.ImageView;

final class TrophyRevealRunnable implements Runnable {
	TrophyActivity activity;
	private final ImageView image;
	private final int index;

	TrophyRevealRunnable(TrophyActivity activity, ImageView image,
			final int index) {
		this.activity = activity;
		this.image = image;
		this.index = index;
	}

	@Override
	public final void run() {
		// Plays the press animation, then stores "paket<index>_trophy" as 2 and saves. For index 4
		// the key is "paket4_trophy".
		this.image.startAnimation(TrophyActivity.createPressAnimation(
				50, 1.0f, 0.9f, 1.0f, 0.9f, 2));
		activity.prefs.putInt("paket" + index + "_trophy", 2);
		
		activity.prefs.save();
		
		final int index = this.index;

		// From now on taps on this image are handled as a visible trophy.
		this.image.setOnClickListener(new TrophyRevealClickListener(this, index));
	}
}
