/*
 * Marks the MusicService ready when a SoundPool load completes, whatever the sample id or status
 * passed in.
 */
package de.calvofen.puzzle;

import android.media.SoundPool;

final class MusicLoadReadyListener implements SoundPool.OnLoadCompleteListener {

	private MusicService service;

	MusicLoadReadyListener(final MusicService service) {
		this.service = service;
	}

	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
		service.ready = true;
	}

}
