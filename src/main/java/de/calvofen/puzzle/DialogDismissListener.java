/*
 * Click handler that plays sound 1 via the static MainActivity.puzzleManager, dismisses its
 * dialog, then calls continueGame on the activity.
 */
package de.calvofen.puzzle;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener
  implements View.OnClickListener
{
  private MainActivity activity;
  private final Dialog dialog;
  
  DialogDismissListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    MainActivity.puzzleManager.playSound(1);
    this.dialog.dismiss();
    this.activity.continueGame();
  }
}
