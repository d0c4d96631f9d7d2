/*
 * Exit button of the level chooser: plays sound 2 and closes it.
 */
package de.calvofen.puzzle;

import android.view.View;

/**
 * Marks PuzzleManager active before finishing the level chooser.
 */
final class ChooseLevelExitListener implements View.OnClickListener
{
	private ChooseLevel chooseLevel;

	ChooseLevelExitListener(ChooseLevel chooseLevel)
	{
		this.chooseLevel = chooseLevel;
	}

	@Override
	public void onClick(View v)
	{
		chooseLevel.helper.playSound(2);
		// Called before finish(), the same setActive(true)-then-finish order as
		// MainActivity.exitGame.
		chooseLevel.helper.setActive(true);
		chooseLevel.finish();
	}
}
