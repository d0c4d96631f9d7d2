/*
 * Posted work that empties the message view and sets it to GONE, so it takes no layout space.
 */
package de.calvofen.puzzle;

import android.view.View;
import android.widget.TextView;

final class NoTrophyRunnable implements Runnable
{
	private final TextView messageView;

	NoTrophyRunnable(MenuActivity activity, TextView messageView)
	{
		this.messageView = messageView;
	}

	@Override
	public void run()
	{
		messageView.setText("");
		messageView.setVisibility(View.GONE);
	}
}
