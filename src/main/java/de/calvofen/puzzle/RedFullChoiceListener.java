/*
 * Makes full-strength red the player's current colour. It sets colorName and colorShade and shows
 * the red-full glow while hiding the other five glows. It then plays a press animation on the
 * tapped image.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

final class RedFullChoiceListener implements View.OnClickListener {
    private MainActivity activity;
    private final ImageView imageView;

    RedFullChoiceListener(MainActivity activity, ImageView imageview) {
        this.activity = activity;
        this.imageView = imageview;
    }

    @Override
    public final void onClick(View view) {
        // Click
        if(activity.mode != "_muster")
            MainActivity.puzzleManager.playSound(1);
        // Farbe Rot mit Stufe 1 wählen
        activity.colorName = "rot";
        // Shade 1 is the full level; ReplayStepTask maps "voll" to 1 and "halb" to 2.
        activity.colorShade = 1;

        // Exactly one of the six glow views stays visible and marks the current choice.
        activity.findViewById(R.id.choose_rot_voll_schein).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.choose_rot_halb_schein).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.choose_gelb_voll_schein).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.choose_gelb_halb_schein).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.choose_blau_voll_schein).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.choose_blau_halb_schein).setVisibility(View.INVISIBLE);

        // Press feedback on the tapped swatch, built by TrophyActivity.createPressAnimation.
        imageView.startAnimation(TrophyActivity.createPressAnimation(10, 1.0F, 0.9F, 1.0F, 0.9F, 2));
    }
}
