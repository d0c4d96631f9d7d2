package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

// Gelben Button angeklickt
final class YellowFullChoiceListener implements View.OnClickListener
{
	private MainActivity activity;
	private final ImageView v1;
	YellowFullChoiceListener(MainActivity activity, ImageView v1) {
		this.activity = activity;
		this.v1 = v1;
	}
	
    @Override
	public final void onClick(View v) {
		// Touch-Sound abspielen 
		if(activity.mode != "_muster")
		{
			MainActivity.puzzleManager.playSound(1);
		}
		// Yellow is index 1, and colorName and colorIndex must stay in step with the red listener.
		activity.colorName = "gelb";
		activity.colorShade = 1;
		((ImageView)activity.findViewById(R.id.choose_rot_voll_schein)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.choose_rot_halb_schein)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.choose_gelb_voll_schein)).setVisibility(View.VISIBLE);
		((ImageView)activity.findViewById(R.id.choose_gelb_halb_schein)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.choose_blau_voll_schein)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.choose_blau_halb_schein)).setVisibility(View.INVISIBLE);
		// Same 1.00 to 0.90 scale feedback as the red button.
		v1.startAnimation(TrophyActivity.createPressAnimation(10, 1.00F, 0.90F, 1.00F, 0.90F, 2));
	}
}
