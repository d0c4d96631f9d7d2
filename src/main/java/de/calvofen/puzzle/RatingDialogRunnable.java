package de.calvofen.puzzle;

/**
 * Posted work that only calls showRatingDialog.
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
		activity.showRatingDialog();
	}
}
