/*
 * Drives the game countdown. Each tick stores the remaining milliseconds on the activity, shows
 * them as whole seconds, and swaps the looping music to another track as time drops. The
 * activity's musicStage field remembers the current track, so each band starts its loop only once.
 * onFinish shows 0 and hands control to onTimeUp.
 */
package de.calvofen.puzzle;

import android.os.CountDownTimer;

public final class MainCountdownTimer extends CountDownTimer
{
	private MainActivity activity;
	public MainCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
    @Override
	public final void onFinish()
	{
		activity.timerText.setText("0");
		activity.onTimeUp();
	}
	
    @Override
	public final void onTick(long millisUntilFinished)
	{
		activity.remainingTime = millisUntilFinished;
		// Integer division truncates, so 59,999 ms shows as 59.
		activity.timerText.setText("" + (activity.remainingTime / 1000L));
		// Switch the music as the remaining time drops
		if (activity.remainingTime >= 120000L && activity.musicStage != 0)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06);
			// Setting the stage makes this branch's != test fail on later ticks in the same band.
			// The other branches work the same way with stages 25 through 200; for example, 50,000
			// ms falls in the 45,000 to 79,999 band, so stage 50 loads once.
			activity.musicStage = 0;
		} else if (activity.remainingTime < 120000L && activity.remainingTime >= 80000L && activity.musicStage != 25)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___25);
			activity.musicStage = 25;
		} else if (activity.remainingTime < 80000L && activity.remainingTime >= 45000L && activity.musicStage != 50)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___50);
			activity.musicStage = 50;
		} else if (activity.remainingTime < 45000L && activity.remainingTime >= 30000L && activity.musicStage != 75)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___75);
			activity.musicStage = 75;
		} else if (activity.remainingTime < 30000L && activity.remainingTime >= 15000L && activity.musicStage != 100)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___100);
			activity.musicStage = 100;
		} else if (activity.remainingTime < 15000L && activity.remainingTime >= 5000L && activity.musicStage != 150)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___150);
			activity.musicStage = 150;
		} else if (activity.remainingTime < 5000L && activity.musicStage != 200)
		{
			MainActivity.puzzleManager.playMusicLoop(R.raw.game_music_06___200);
			activity.musicStage = 200;
		}	
	}
}
