package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

/**
 * Handles a tap on board cell (x, y), column and row, each 1-based up to gridSize.
 */
final class CellClickListener implements View.OnClickListener {
	MainActivity activity;
	private final int x;
	private final int y;

	CellClickListener(MainActivity activity, int x, int y) {
		this.activity = activity;
		this.x = x;
		this.y = y;
	}

	@Override
	public final void onClick(View v) {
		String direction = "";
		// While a token is pending, any cell takes it and records it. Placing is then turned off
		// and the four corner keys are hidden.
		if (this.activity.placingToken) {
			MainActivity.puzzleManager.playSound(1);
			this.activity.placeMove(this.x, this.y, this.activity.pendingType,
					this.activity.pendingColour, this.activity.pendingDirection);
			MainActivity.recordMove(this.activity, this.x, this.y, this.activity.pendingType,
					this.activity.pendingColour, this.activity.pendingDirection);
			MainActivity.setPlacingToken(this.activity, false);
			ImageView leftTopKey = (ImageView) this.activity.findViewById(R.id.key_left_top);
			leftTopKey.setVisibility(View.INVISIBLE);
			ImageView rightTopKey = (ImageView) this.activity.findViewById(R.id.key_right_top);
			rightTopKey.setVisibility(View.INVISIBLE);
			ImageView leftBottomKey = (ImageView) this.activity.findViewById(R.id.key_left_bottom);
			leftBottomKey.setVisibility(View.INVISIBLE);
			ImageView rightBottomKey = (ImageView) this.activity.findViewById(R.id.key_right_bottom);
			rightBottomKey.setVisibility(View.INVISIBLE);
		} else {
			// With no token pending only the four corner cells react; any other cell returns at once.
			if ((this.x != 1 || this.y != 1)
					&& (this.x != 1 || this.y != this.activity.gridSize)
					&& (this.x != this.activity.gridSize || this.y != 1)
					&& (this.x != this.activity.gridSize || this.y != this.activity.gridSize)) {
				return;
			}

			// Top-left and bottom-right get "no", the other two corners get "so". With gridSize 1
			// both tests match and "so" wins.
			if ((this.x == 1 && this.y == 1)
					|| (this.x == this.activity.gridSize && this.y == this.activity.gridSize)) {
				direction = "no";
			}

			if ((this.x == 1 && this.y == this.activity.gridSize)
					|| (this.x == this.activity.gridSize && this.y == 1)) {
				direction = "so";
			}

			MainActivity.applyMove(this.activity, this.x, this.y, direction,
					"_spieler", this.activity.colorName, this.activity.colorShade);
			MainActivity.recordMove(this.activity, this.x, this.y, this.activity.colorName,
					Integer.toString(this.activity.colorShade), direction);
			// The count rises before the win check, so the moves passed on include this tap.
			this.activity.turns = this.activity.turns + 1;
			this.activity.updateDisplay();
			// The win check runs 100 ms after the move.
			this.activity.handler.postDelayed(new WinCheckRunnable(this), 100L);
		}

	}
}
