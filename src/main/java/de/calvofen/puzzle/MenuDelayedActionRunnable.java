package de.calvofen.puzzle;

final class MenuDelayedActionRunnable implements Runnable {
    private MenuActivity activity;
    
    MenuDelayedActionRunnable(MenuActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		// Lets performDelayedAction be scheduled as a Runnable.
		activity.performDelayedAction();
	}
}
