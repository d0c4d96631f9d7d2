package de.calvofen.puzzle;

/**
 * Posted work that only calls showRatingDialog.
 */
final class RatingReminderRunnable implements Runnable
{
	private MenuActivity activity;

	RatingReminderRunnable(MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.showRatingDialog();
	}
}
