/*
 * Forwards a click to the held layout by calling performClick on it, so the layout's own click
 * listener runs as if it had been tapped.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.FrameLayout;

final class ForwardClickListener implements View.OnClickListener {
    private final FrameLayout layout;
    
    ForwardClickListener(MainActivity activity, FrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.performClick();
    }
}
