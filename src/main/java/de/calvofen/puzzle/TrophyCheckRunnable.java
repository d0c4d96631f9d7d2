package de.calvofen.puzzle;

final class TrophyCheckRunnable implements Runnable {
    private MenuActivity activity;
    
    TrophyCheckRunnable(MenuActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		// Lets checkForReward be scheduled as a Runnable.
		activity.checkForReward();
	}
}
