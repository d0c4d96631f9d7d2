package de.calvofen.puzzle;

import android.view.View;

/**
 * Marks PuzzleManager active before finishing the level chooser.
 */
final class ChooseLevelConfirmListener implements View.OnClickListener
{
	private ChooseLevel chooseLevel;

	ChooseLevelConfirmListener(ChooseLevel chooseLevel)
	{
		this.chooseLevel = chooseLevel;
	}

	@Override
	public void onClick(View v)
	{
		chooseLevel.puzzleManager.playSound(2);
		chooseLevel.puzzleManager.setActive(true);
		chooseLevel.finish();
	}
}
