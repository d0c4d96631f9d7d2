package de.calvofen.puzzle;

import android.view.View;

/**
 * Marks the helper active before finishing the level chooser.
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
		chooseLevel.helper.playSound(2);
		chooseLevel.helper.setActive(true);
		chooseLevel.finish();
	}
}
