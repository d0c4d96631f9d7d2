package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

// Gelben Button angeklickt
final class MainColorYellowListener implements View.OnClickListener
{
	private MainActivity activity;
	private final ImageView v1;
	MainColorYellowListener(MainActivity activity, ImageView v1) {
		this.activity = activity;
		this.v1 = v1;
	}
	
    @Override
	public final void onClick(View v) {
		// Touch-Sound abspielen 
		if(activity.levelType != "_muster")
		{
			MainActivity.helper.playSound(1);
		}
		// Yellow is index 1, and colorName and colorIndex must stay in step with the red listener.
		activity.colorName = "gelb";
		activity.colorIndex = 1;
		((ImageView)activity.findViewById(R.id.lav1)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.lar2)).setVisibility(View.INVISIBLE);
		((ImageView)activity.findViewById(R.id.lav3)).setVisibility(View.VISIBLE);
		((ImageView)activity.findViewById(R.id.lav4)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.lav5)).setVisibility(View.INVISIBLE);
    	((ImageView)activity.findViewById(R.id.lav6)).setVisibility(View.INVISIBLE);
		// Same 1.00 to 0.90 scale feedback as the red button.
		v1.startAnimation(activity.createScaleAnimation(10, 1.00F, 0.90F, 1.00F, 0.90F));
	}
}
