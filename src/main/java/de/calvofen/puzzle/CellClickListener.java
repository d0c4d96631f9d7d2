package de.calvofen.puzzle;

import android.view.View;
import android.widget.ImageView;

/**
 * Handles a tap on board cell (row, column). Rows and columns are 1-based up to gridSize.
 */
final class CellClickListener  implements View.OnClickListener {
	MainActivity activity;
	private final int row;
	private final int column;

	CellClickListener(MainActivity activity, int r, int c) {
		this.activity = activity;
		this.row = r;
		this.column = c;
	}

	@Override
	public final void onClick(View v) {
		String debugMessage = "Das Feld " + this.row + "," + this.column + " wurde angeklickt.";
		String modeValue = "";
		// In hint mode any cell takes the pending hint label and stores it. Input is then turned
		// off and the four corner keys are hidden.
		if (this.activity.hintMode) {
			MainActivity.puzzleManager.playSound(1);
			this.activity.placeMove(this.row, this.column, this.activity.cellLabel,
					this.activity.cellSource, this.activity.cellSuffix);
			MainActivity.recordMove(this.activity, this.row, this.column, this.activity.cellLabel,
					this.activity.cellSource, this.activity.cellSuffix);
			MainActivity.setInputEnabled(this.activity, false);
			ImageView leftTopKey = (ImageView) this.activity.findViewById(R.id.key_left_top);
			leftTopKey.setVisibility(View.INVISIBLE);
			ImageView rightTopKey = (ImageView) this.activity.findViewById(R.id.key_right_top);
			rightTopKey.setVisibility(View.INVISIBLE);
			ImageView leftBottomKey = (ImageView) this.activity.findViewById(R.id.key_left_bottom);
			leftBottomKey.setVisibility(View.INVISIBLE);
			ImageView rightBottomKey = (ImageView) this.activity.findViewById(R.id.key_right_bottom);
			rightBottomKey.setVisibility(View.INVISIBLE);
		} else {
			// Outside hint mode only the four corner cells react; any other cell returns at once.
			if ((this.row != 1 || this.column != 1)
					&& (this.row != 1 || this.column != this.activity.gridSize)
					&& (this.row != this.activity.gridSize || this.column != 1)
					&& (this.row != this.activity.gridSize || this.column != this.activity.gridSize)) {
				return;
			}

			// Top-left and bottom-right get "no", the other two corners get "so". With gridSize 1
			// both tests match and "so" wins.
			if ((this.row == 1 && this.column == 1)
					|| (this.row == this.activity.gridSize && this.column == this.activity.gridSize)) {
				modeValue = "no";
			}

			if ((this.row == 1 && this.column == this.activity.gridSize)
					|| (this.row == this.activity.gridSize && this.column == 1)) {
				modeValue = "so";
			}

			MainActivity.applyMove(this.activity, this.row, this.column, modeValue,
					"_spieler", this.activity.colorName, this.activity.colorShade);
			MainActivity.recordMove(this.activity, this.row, this.column, this.activity.colorName,
					Integer.toString(this.activity.colorShade), modeValue);
			// The count rises before the win check, so the moves passed on include this tap.
			this.activity.turns = this.activity.turns + 1;
			this.activity.updateDisplay();
			// The win check runs 100 ms after refreshBoard.
			this.activity.handler.postDelayed(new WinCheckRunnable(this), 100L);
		}

	}
}
