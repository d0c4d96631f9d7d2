package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

/**
 * Color choice: stores "gelb" with shade 2, leaves only its marker choose_gelb_halb_schein visible and plays the press
 * animation on the clicked tile.
 */
final class YellowHalfChoiceListener implements View.OnClickListener
{
	private final ImageView view;

	private MainActivity activity;

	YellowHalfChoiceListener(MainActivity activity, final ImageView view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		// No click sound while mode is "_muster"; the color is still chosen.
		if (this.activity.mode != "_muster")
			MainActivity.puzzleManager.playSound(1);
		this.activity.colorName = "gelb";
		this.activity.colorShade = 2;

		this.activity.findViewById(R.id.choose_rot_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_rot_halb_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_gelb_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_gelb_halb_schein).setVisibility(View.VISIBLE);
		this.activity.findViewById(R.id.choose_blau_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_blau_halb_schein).setVisibility(View.INVISIBLE);

		// Same press animation arguments as the other choice listeners.
		view.startAnimation(TrophyActivity.createPressAnimation(10, 1f, 0.9f, 1f, 0.9f, 2));

	}
}
