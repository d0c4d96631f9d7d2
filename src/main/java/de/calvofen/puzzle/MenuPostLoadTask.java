/*
 * Runs three MenuActivity checks on a background thread in a fixed order: the more ribbon, then
 * trophies, then rating. The returned value is not used, and nothing runs after the task ends.
 */
package de.calvofen.puzzle;

import android.os.AsyncTask;

final class MenuPostLoadTask extends AsyncTask<Object, Object, Object> {

	private MenuActivity activity;

	MenuPostLoadTask(final MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		activity.updateMoreRibbon();
		activity.checkForTrophies();
		activity.checkRating();
		return "";
	}

	@Override
	protected final void onPostExecute(final Object result) {
	}

}
