package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class BlueSecondChoiceListener implements View.OnClickListener
{
	private final ImageView view;
	private MainActivity activity;

	BlueSecondChoiceListener(MainActivity activity, final ImageView view)
	{
		this.activity = activity;
		this.view = view;

	}

	@Override
	public final void onClick(View v)
	{

		// No click sound while pictureMode is "_muster".
		if (this.activity.pictureMode != "_muster")
			MainActivity.helper.playSound(1);
		this.activity.colorName = "blau";
		// Same colorName as BlueChoiceListener; only the shade (2 here, 1 there) tells them apart.
		this.activity.colorShade = 2;

		((ImageView) this.activity.findViewById(R.id.farb_blau_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.farb_grau_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.farb_rot_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.farb_gelb_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.farb_gruen_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.farb_orange_main)).setVisibility(View.VISIBLE);

		view.startAnimation(MainActivity.createPressAnimation(10, 1f, 0.9f, 1f, 0.9f));

	}
}
