/*
 * Click handler for the half-blue colour button: it stores the colour that later swipes paint
 * with, lights only its own marker among the six and plays a press animation on the button.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class BlueHalfChoiceListener implements View.OnClickListener
{
	private final ImageView view;
	private MainActivity activity;

	BlueHalfChoiceListener(MainActivity activity, final ImageView view)
	{
		this.activity = activity;
		this.view = view;

	}

	@Override
	public final void onClick(View v)
	{

		// No click sound while mode is "_muster".
		if (this.activity.mode != "_muster")
			MainActivity.puzzleManager.playSound(1);
		this.activity.colorName = "blau";
		// Same colorName as BlueFullChoiceListener; only the shade (2 here, 1 there) tells them apart.
		this.activity.colorShade = 2;

		// Shade 2 makes shoot add 1 per move: on an empty cell two half-blue moves give 1 then 2,
		// and a third stays at min(2, 3) = 2.
		this.activity.findViewById(R.id.choose_rot_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_rot_halb_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_gelb_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_gelb_halb_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_blau_voll_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_blau_halb_schein).setVisibility(View.VISIBLE);

		// The press animation scales the stored ImageView.
		view.startAnimation(TrophyActivity.createPressAnimation(10, 1f, 0.9f, 1f, 0.9f, 2));

	}
}
