package de.calvofen.puzzle;

/**
 * Posted work that only calls refreshMenuUserInfo.
 */
final class MenuUpdateRunnable implements Runnable
{
	private MenuActivity activity;

	MenuUpdateRunnable(MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshMenuUserInfo();
	}
}
