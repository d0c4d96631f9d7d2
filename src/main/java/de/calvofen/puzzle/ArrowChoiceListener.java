package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Picks the black arrow theme. Unlike the color listeners, the sound always plays.
 */
final class ArrowChoiceListener implements View.OnClickListener
{
	private final FrameLayout layout;
	private MainActivity activity;

	ArrowChoiceListener(MainActivity activity, final FrameLayout layout)
	{
		this.activity = activity;
		this.layout = layout;

	}

	@Override
	public final void onClick(View view)
	{

		MainActivity.helper.playSound(1);

		( (ImageView) this.activity.findViewById(R.id.pfeil_schwarz_main)).setVisibility(View.VISIBLE);
		((ImageView) this.activity.findViewById(R.id.pfeil_rot_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.pfeil_gelb_main)).setVisibility(View.INVISIBLE);
		((ImageView) this.activity.findViewById(R.id.pfeil_blau_main)).setVisibility(View.INVISIBLE);
		
		layout.startAnimation(MainActivity.createPressAnimation(10, 1f, 0.9f, 1f, 0.9f));

		// In multiplayer, clicking the theme already chosen (pfeil, schwarz) starts the game. Any
		// other case selects that theme first.
		if (this.activity.multiplayer && this.activity.themeName.equals("pfeil") && this.activity.themeColor.equals("schwarz"))
		{
            MainActivity.setMultiplayerSpielStarten(this.activity);
		}
		else
		{
			MainActivity.waehleBildThema(this.activity, "pfeil", "schwarz");
		}
	}
}
