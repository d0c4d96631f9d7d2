package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Selects the black arrow: only its marker stays visible. Unlike the colour listeners, the sound
 * always plays.
 */
final class ArrowBlackClickListener implements View.OnClickListener
{
	private final FrameLayout layout;
	private MainActivity activity;

	ArrowBlackClickListener(MainActivity activity, final FrameLayout layout)
	{
		this.activity = activity;
		this.layout = layout;

	}

	@Override
	public final void onClick(View view)
	{

		MainActivity.puzzleManager.playSound(1);

		this.activity.findViewById(R.id.choose_pfeil_schwarz_schein).setVisibility(View.VISIBLE);
		this.activity.findViewById(R.id.choose_pfeil_weiss_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_spiegel_schwarz_schein).setVisibility(View.INVISIBLE);
		this.activity.findViewById(R.id.choose_spiegel_weiss_schein).setVisibility(View.INVISIBLE);
		
		layout.startAnimation(TrophyActivity.createPressAnimation(10, 1f, 0.9f, 1f, 0.9f, 2));

		// A second tap while the black arrow is already selected resets the panel. Any other state
		// switches to arrow/black.
		if (this.activity.panelReady && this.activity.panelType.equals("pfeil") && this.activity.panelColour.equals("schwarz"))
		{
            MainActivity.resetPanel(this.activity);
		}
		else
		{
			MainActivity.switchPanel(this.activity, "pfeil", "schwarz");
		}
	}
}
