/*
 * On click, plays a sound, sets the first held layout to GONE and shows the second. Nothing here
 * swaps them back, so repeated clicks leave the same state.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class PanelSwapClickListener implements View.OnClickListener {
    private final FrameLayout hideLayout;
    private final FrameLayout showLayout;
    
    PanelSwapClickListener(MainActivity activity, FrameLayout hideLayout, FrameLayout showLayout) {
        super();
        this.hideLayout = hideLayout;
        this.showLayout = showLayout;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.puzzleManager.playSound(2);
        this.hideLayout.setVisibility(View.GONE);
        this.showLayout.setVisibility(View.VISIBLE);
    }
}
