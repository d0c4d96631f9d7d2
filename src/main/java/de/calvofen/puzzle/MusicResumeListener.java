package de.calvofen.puzzle;

import android.media.SoundPool;

final class MusicResumeListener implements SoundPool.OnLoadCompleteListener {

	private MusicService service;
	private final int soundId;
	private final float volume;

	MusicResumeListener(final MusicService service, final int soundId, final float volume) {
		this.service = service;
		this.soundId = soundId;
		this.volume = volume;
	}

	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
		// Only sample 1 restarts the looping music.
		if (sampleId == 1) {
			// The constructor's volume value is passed as the playback rate, the last play()
			// argument; the service volume sets both channels.
			service.paketId = soundPool.play(soundId, service.volume, service.volume, 1, -1, volume);
		}
		// pause again if playback was paused while the sound was loading
		if (service.paused) {
			service.musicPool.autoPause();
		}
	}

}
