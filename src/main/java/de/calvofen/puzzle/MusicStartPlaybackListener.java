package de.calvofen.puzzle;

import android.media.SoundPool;

final class MusicStartPlaybackListener implements SoundPool.OnLoadCompleteListener {

	private MusicService service;

	MusicStartPlaybackListener(final MusicService service) {
		this.service = service;
	}

	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
		// Starts only for sample 1, and only while settings_music is 0.
		if (sampleId == 1 && service.prefs.getInt("settings_music", 0) == 0) {
			// Loop -1 repeats forever at priority 1 and rate 1.0; the stream id is stored in
			// musicStreamId.
			service.musicStreamId = soundPool.play(service.musicTrackId, service.volume, service.volume, 1, -1, 1.0F);
			service.musicStarted = true;
		}
	}

}
