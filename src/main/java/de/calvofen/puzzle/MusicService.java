/*
 * Bound service that plays looping background music and short effects through two SoundPools, one
 * for each. onCreate reads the music stream volume as a fraction of its maximum, loads the effects
 * into a 20-stream pool and the music into a 3-stream pool, and registers load-complete listeners
 * on both. resumeMusic starts the loop once and afterwards only auto-resumes it, while pauseMusic
 * and pauseService auto-pause it. setMusicTrack replaces the music pool and hands the new sample
 * id and playback rate to a listener.
 */
package de.calvofen.puzzle;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.util.Random;

public class MusicService extends Service implements MediaPlayer.OnErrorListener {
    /**
     * Fraction of the maximum stream volume, computed once in onCreate, used for both channels of
     * each play call here.
     */
    float volume;
    RowPreferences prefs;
    private IBinder binder = new MusicBinder(this);

    SoundPool musicPool;
    private SoundPool effectsPool;

    private Random random = new Random();
    private int tapSoundId;
    private int tapAltSoundId;
    private int successSoundId;

    private int randomSoundOneId;
    private int randomSoundTwoId;
    private int randomSoundThreeId;
    private int randomSoundFourId;
    private int randomSoundFiveId;
    private int randomSoundSixId;

    private Handler handler = new Handler();

    /**
     * Sample id returned when onCreate loads game_music_05; resumeMusic plays this id.
     */
    int musicTrackId;
    /**
     * Set in onCreate once effectsPool exists; playSound does nothing while it is false.
     */
    boolean ready = false;
    boolean paused = false;
    /**
     * Lets resumeMusic choose between a first play of the loop and autoResume.
     */
    boolean musicStarted = false;
    int musicStreamId = 0;
    /**
     * Starts as game_music_05, matching the track loaded in onCreate, so an initial request for game_music_05
     * changes nothing.
     */
    private int currentTrackResId = R.raw.game_music_05;

    public void pauseService() {
        this.paused = true;
        musicPool.autoPause();
    }

    public void playSound(int sound) {
        if (!ready) return;
        // Only codes 1 and 2 play an effect; any other code is ignored.
        if (sound == 1) {
            effectsPool.play(tapSoundId, this.volume, this.volume, 1, 0, 1);
        }
        if (sound == 2) {
            effectsPool.play(tapAltSoundId, this.volume, this.volume, 1, 0, 1);
        }
    }
    
    public void resumeMusic() {
        if (!musicStarted) {
            // A loop count of -1 repeats the track until it is paused or stopped, and rate 1 plays
            // it at normal speed.
            musicPool.play(musicTrackId, this.volume, this.volume, 1, -1, 1);
            musicStarted = true;
        } else {
            musicPool.autoResume();
        }

        paused = false;
    }
    
    /**
     * Takes a raw resource id, and only a changed id rebuilds the pool. The six game_music_06___ tracks reuse
     * game_music_06 at higher rates; for example, game_music_06___75 plays at 1.75.
     */
    public void setMusicTrack(int trackResId) {
        int sampleId = 0;
        float rate = 1.0f;
        // An unchanged id returns without touching the pool.
        if (this.currentTrackResId != trackResId) {
            this.currentTrackResId = trackResId;
            // Sample and stream ids from the released pool are no longer valid in the new one.
            musicPool.release();
            musicPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            if (trackResId == R.raw.game_music_05) sampleId = musicPool.load(this, R.raw.game_music_05, 1);
            if (trackResId == R.raw.game_music_06) sampleId = musicPool.load(this, R.raw.game_music_06, 1);
            if (trackResId == R.raw.game_music_06___25) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 1.25f;}
            if (trackResId == R.raw.game_music_06___50) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 1.5f;}
            if (trackResId == R.raw.game_music_06___75) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 1.75f;}
            if (trackResId == R.raw.game_music_06___100) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 2f;}
            if (trackResId == R.raw.game_music_06___150) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 2.5f;}
            if (trackResId == R.raw.game_music_06___200) {sampleId = musicPool.load(this, R.raw.game_music_06, 1); rate = 2.95f;}
            // An id that matches none of the listed tracks passes sample id 0 and rate 1 to the
            // listener.
            musicPool.setOnLoadCompleteListener(new MusicTrackChangeListener(this, sampleId, rate));
        }
    }

    public void pauseMusic() {
        musicPool.autoPause();
        paused = false;
    }

    public void playSuccessSound() {
        effectsPool.play(successSoundId, this.volume, this.volume, 1, 0, 1);
    }

    public void playRandomSound() {
        // nextInt(6) yields 0 to 5, so r runs from 1 to 6 and exactly one of the six sounds plays.
        int r = random.nextInt(6) + 1;
        if (r == 1) effectsPool.play(this.randomSoundOneId, this.volume, this.volume, 1, 0, 1);
        if (r == 2) effectsPool.play(this.randomSoundTwoId, this.volume, this.volume, 1, 0, 1);
        if (r == 3) effectsPool.play(this.randomSoundThreeId, this.volume, this.volume, 1, 0, 1);
        if (r == 4) effectsPool.play(this.randomSoundFourId, this.volume, this.volume, 1, 0, 1);
        if (r == 5) effectsPool.play(this.randomSoundFiveId, this.volume, this.volume, 1, 0, 1);
        if (r == 6) effectsPool.play(this.randomSoundSixId, this.volume, this.volume, 1, 0, 1);
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public void onCreate() {
        super.onCreate();
        this.prefs = RowPreferences.getInstance(this);

        AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        float actualvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxvolume = (float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is the current level divided by the maximum, so 9 of 15 gives 0.6; SoundPool.play
        // takes volumes from 0 to 1.
        this.volume = actualvolume / maxvolume;       


        // Effects share STREAM_MUSIC with the music, and up to 20 of them can play at once.
        effectsPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        effectsPool.setOnLoadCompleteListener(new MusicLoadReadyListener(this));
        ready = true;
        musicPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        musicTrackId = musicPool.load(this, R.raw.game_music_05, 1);
        musicPool.load(this, R.raw.game_music_06, 1);
        musicPool.setOnLoadCompleteListener(new MusicStartPlaybackListener(this));

        tapSoundId = effectsPool.load(this, R.raw.game_click_01, 1);
        tapAltSoundId = effectsPool.load(this, R.raw.game_click_02, 1); 
        successSoundId = effectsPool.load(this, R.raw.game_win_01, 1);

        randomSoundOneId = effectsPool.load(this, R.raw.game_nice_01, 1);
        randomSoundTwoId = effectsPool.load(this, R.raw.game_nice_02, 1);
        randomSoundThreeId = effectsPool.load(this, R.raw.game_nice_03, 1);
        randomSoundFourId = effectsPool.load(this, R.raw.game_nice_04, 1);
        randomSoundFiveId = effectsPool.load(this, R.raw.game_nice_05, 1);
        randomSoundSixId = effectsPool.load(this, R.raw.game_nice_06, 1);

        effectsPool.load(this, R.raw.game_click_03, 1);
    }

    public void onDestroy() {
        super.onDestroy();
        // After this, any call that touches either pool throws NullPointerException, because both
        // fields are null.
        musicPool.autoPause();
        musicPool.release();
        musicPool = null;
        effectsPool.autoPause();
        effectsPool.release();
        effectsPool = null;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        // Returning false tells MediaPlayer the error was not handled.
        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
