package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Posted work: shows the perfect-package dialog for the given package, resets the menu background
 * and shows the message.
 */
final class NewTrophyRunnable implements Runnable
{
	private MenuActivity activity;

	private final int paketId;

	private final TextView messageView;

	NewTrophyRunnable(MenuActivity activity, int paketId, TextView messageView)
	{
		this.activity = activity;
		this.paketId = paketId;
		this.messageView = messageView;
	}

	@Override
	public void run()
	{
		activity.showPerfectPackageDialog(paketId);
		ImageView bg = (ImageView) activity.findViewById(R.id.menu_hintergrund);

		bg.setImageResource(R.drawable.hintergrund);

		// The text is set before the view becomes visible.
		messageView.setText(activity.getString(R.string.idea_is_cool));
		messageView.setVisibility(View.VISIBLE);
	}
}
