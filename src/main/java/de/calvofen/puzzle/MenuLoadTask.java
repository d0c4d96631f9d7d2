package de.calvofen.puzzle;

import android.os.AsyncTask;

/**
 * Runs helper.loadPackages() off the main thread; the result is ignored and nothing runs afterwards.
 */
final class MenuLoadTask extends AsyncTask<Object, Object, Object> {

	private MenuActivity activity;

	MenuLoadTask(final MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		activity.helper.loadPackages();
		return "";
	}

	@Override
	protected final void onPostExecute(final Object result) {
	}

}
