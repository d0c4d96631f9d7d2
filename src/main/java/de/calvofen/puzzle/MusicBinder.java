/*
 * Carries the MusicService given at construction; getService returns it to code in this package.
 */
package de.calvofen.puzzle;

import android.os.Binder;

public final class MusicBinder extends Binder {

	private MusicService service;

	public MusicBinder(final MusicService service) {
		this.service = service;
	}

	final MusicService getService() {
		return service;
	}

}
