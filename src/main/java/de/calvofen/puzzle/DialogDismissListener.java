package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener
  implements View.OnClickListener
{
  private MainActivity activity;
  private final Dialog dialog;
  
  DialogDismissListener(MainActivity paramMainActivity, Dialog paramDialog)
  {
    this.activity = paramMainActivity;
    this.dialog = paramDialog;
  }
  
  /**
   * Plays the sound, dismisses the dialog, then notifies the activity, in that order.
   */
  public final void onClick(View paramView)
  {
    MainActivity.puzzleManager.playSound(1);
    this.dialog.dismiss();
    this.activity.continueGame();
  }
}
