package de.calvofen.puzzle;

import android.media.SoundPool;

final class MusicTrackChangeListener implements SoundPool.OnLoadCompleteListener {

	private MusicService service;
	private final int soundId;
	private final float rate;

	MusicTrackChangeListener(final MusicService service, final int soundId, final float rate) {
		this.service = service;
		this.soundId = soundId;
		this.rate = rate;
	}

	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
		// Only sample 1 restarts the looping music.
		if (sampleId == 1) {
			// The rate is the last play() argument; the service volume sets both channels.
			service.musicStreamId = soundPool.play(soundId, service.volume, service.volume, 1, -1, rate);
		}
		// pause again if playback was paused while the sound was loading
		if (service.paused) {
			service.musicPool.autoPause();
		}
	}

}
