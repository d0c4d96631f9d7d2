package de.calvofen.puzzle;

/**
 * Posted work that only calls refreshMenuUserInfo.
 */
final class MenuRefreshRunnable implements Runnable
{
	private MenuActivity activity;

	MenuRefreshRunnable(MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshMenuUserInfo();
	}
}
