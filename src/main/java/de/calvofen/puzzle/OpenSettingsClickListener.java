/*
 * Marks the helper active, plays sound 1, then starts SettingsActivity for a result with request
 * code 1, which Android delivers back to the menu activity.
 */
package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener
{
	private MenuActivity activity;

	OpenSettingsClickListener(MenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.helper.setActive(true);
		activity.helper.playSound(1);

		Intent intent = new Intent(activity, SettingsActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
