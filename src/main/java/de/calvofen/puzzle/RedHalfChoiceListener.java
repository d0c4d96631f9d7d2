package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

//Roten Button angeklickt
final class RedHalfChoiceListener implements View.OnClickListener
{
	private MainActivity activity;
	private final ImageView v2;
	RedHalfChoiceListener(MainActivity activity, ImageView v2) {
		this.activity = activity;
		this.v2 = v2;
	}
	
    @Override
	public final void onClick(View v) {		
		// Touch-Sound abspielen
		if(activity.mode != "_muster") {
			MainActivity.puzzleManager.playSound(1);
		}
    	// colorName and colorIndex must change together. Red is index 2 and yellow is index 1.
    	activity.colorName = "rot";
    	activity.colorShade = 2;
    	((ImageView)activity.findViewById(R.id.choose_rot_voll_schein)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.choose_rot_halb_schein)).setVisibility(View.VISIBLE);
    	((ImageView)activity.findViewById(R.id.choose_gelb_voll_schein)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.choose_gelb_halb_schein)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.choose_blau_voll_schein)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.choose_blau_halb_schein)).setVisibility(View.INVISIBLE);
		// Scales from 1.00 to 0.90 on both axes as tap feedback.
		v2.startAnimation(TrophyActivity.createPressAnimation(10, 1.00F, 0.90F, 1.00F, 0.90F, 2));
	}
}
