package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Selects the black mirror: only its marker image stays visible. The layout pulses, and
 * then the panel is either reset or switched.
 */
final class MirrorBlackClickListener implements View.OnClickListener {
    private final FrameLayout layout;
    private MainActivity activity;

    MirrorBlackClickListener(MainActivity activity, FrameLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(1);
        this.activity.findViewById(R.id.choose_pfeil_schwarz_schein).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.choose_pfeil_weiss_schein).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.choose_spiegel_schwarz_schein).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.choose_spiegel_weiss_schein).setVisibility(View.INVISIBLE);
        this.layout.startAnimation(TrophyActivity.createPressAnimation(10, 1.0f, 0.9f, 1.0f, 0.9f, 2));
        // A second tap while the black mirror is already selected resets the panel. Any
        // other state switches to mirror/black.
        if (this.activity.panelReady && this.activity.panelType.equals("spiegel") && this.activity.panelColour.equals("schwarz")) {
            MainActivity.resetPanel(this.activity);
        } else {
            MainActivity.switchPanel(this.activity, "spiegel", "schwarz");
        }
    }
}
