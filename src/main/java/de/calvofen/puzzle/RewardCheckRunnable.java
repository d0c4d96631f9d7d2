package de.calvofen.puzzle;

final class RewardCheckRunnable implements Runnable {
    private MenuActivity activity;
    
    RewardCheckRunnable(MenuActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		// Lets checkForReward be scheduled as a Runnable.
		activity.checkForReward();
	}
}
