/*
 * Runnable that finds the view with the stored id in the activity and starts a press animation
 * from TrophyActivity on it.
 */
package de.calvofen.puzzle;

final class ViewAnimationTask
  implements Runnable
{
  private MainActivity activity;
  private final int viewId;
  
  ViewAnimationTask(MainActivity activity, int viewId)
  {
    this.activity = activity;
    this.viewId = viewId;
  }
  
  public final void run()
  {
    this.activity.findViewById(this.viewId).startAnimation(TrophyActivity.createPressAnimation(50, 1.0F, 0.95F, 1.0F, 0.95F, 3));
  }
}
