/*
 * Makes red at shade 2 the current paint choice in MainActivity, shows only choose_rot_halb_schein
 * among the six marker views, and gives the tapped image a press animation.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

//Roten Button angeklickt
final class RedHalfChoiceListener implements View.OnClickListener
{
	private MainActivity activity;
	private final ImageView view;
	RedHalfChoiceListener(MainActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}
	
    @Override
	public final void onClick(View v) {		
		// Touch-Sound abspielen
		if(activity.mode != "_muster") {
			MainActivity.puzzleManager.playSound(1);
		}
    	// Rot at level 2 (halb).
    	activity.colorName = "rot";
    	// Shade 2 is what sets this apart from RedFullChoiceListener, which stores shade 1 under
    	// the same colour name.
    	activity.colorShade = 2;
    	// All six markers are set on every tap, so the marker from any earlier choice is hidden
    	// again.
    	activity.findViewById(R.id.choose_rot_voll_schein).setVisibility(View.INVISIBLE);
    	activity.findViewById(R.id.choose_rot_halb_schein).setVisibility(View.VISIBLE);
    	activity.findViewById(R.id.choose_gelb_voll_schein).setVisibility(View.INVISIBLE);
    	activity.findViewById(R.id.choose_gelb_halb_schein).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.choose_blau_voll_schein).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.choose_blau_halb_schein).setVisibility(View.INVISIBLE);
		// Scales from 1.00 to 0.90 on both axes as tap feedback.
		view.startAnimation(TrophyActivity.createPressAnimation(10, 1.00F, 0.90F, 1.00F, 0.90F, 2));
	}
}
