package de.calvofen.puzzle;

/**
 * Posted work that only calls showOptionsDialog.
 */
final class RatingDialogRunnable implements Runnable
{
	private MenuActivity activity;

	RatingDialogRunnable(MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.showOptionsDialog();
	}
}
