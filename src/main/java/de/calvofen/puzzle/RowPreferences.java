/*
 * Process-wide wrapper around the "ROWS" SharedPreferences file. Reads go straight to the
 * preferences. Put calls only stage values in one shared Editor, so nothing persists until save()
 * runs apply or commit.
 */
package de.calvofen.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class RowPreferences {

	/**
	 * Created on the first getInstance call; later calls return the same object and ignore their
	 * context.
	 */
	private static RowPreferences instance = null;

	private Context appContext;

	SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	private boolean useApply;

	private RowPreferences(Context context) {
		// The application context is held rather than the caller's, so the singleton does not keep
		// an Activity alive.
		this.appContext = context.getApplicationContext();
			this.prefs = appContext.getSharedPreferences("ROWS", Context.MODE_PRIVATE);
			// One Editor is reused for the object's lifetime, so pending puts from any caller are
			// written by the next save.
			this.editor = prefs.edit();

		// Editor.apply() exists only from API level 9 on
		this.useApply = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static RowPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new RowPreferences(context);
		}

		return instance;
	}

	public int getInt(String key, int defValue) {
		return this.prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return this.prefs.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return this.prefs.getString(key, defValue);
	}

	/**
	 * apply writes asynchronously; commit writes synchronously and is used on devices that lack
	 * apply.
	 */
	public void save() {
		if (this.useApply)
			this.editor.apply();
		else
			this.editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return this.prefs.getBoolean(key, defValue);
	}

	public void putInt(String key, int value) {
		this.editor.putInt(key, value);
	}

	public void putLong(String key, long value) {
		this.editor.putLong(key, value);
	}

	public void putString(String key, String value) {
		this.editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		this.editor.putBoolean(key, value);
	}
}
