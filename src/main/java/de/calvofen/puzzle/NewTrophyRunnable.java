package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Posted work: animates the menu bars with the given count, resets the menu background and shows
 * the message.
 */
final class NewTrophyRunnable implements Runnable
{
	private MenuActivity activity;

	private final int count;

	private final TextView messageView;

	NewTrophyRunnable(MenuActivity activity, int count, TextView messageView)
	{
		this.activity = activity;
		this.count = count;
		this.messageView = messageView;
	}

	@Override
	public void run()
	{
		activity.showPerfectPackageDialog(count);
		ImageView bg = (ImageView) activity.findViewById(R.id.menu_hintergrund);

		bg.setImageResource(R.drawable.hintergrund);

		// The text is set before the view becomes visible.
		messageView.setText(activity.getString(R.string.idea_is_cool));
		messageView.setVisibility(View.VISIBLE);
	}
}
