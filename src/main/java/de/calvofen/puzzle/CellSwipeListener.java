package de.calvofen.puzzle;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a swipe into a move direction and plays it. Each direction is only accepted from the
 * matching border cell; anything else counts as a click.
 */
final class CellSwipeListener implements View.OnTouchListener {

	MainActivity activity;

	private final int row;

	private final int column;

	CellSwipeListener(MainActivity activity, int column, int row) {
		this.activity = activity;
		this.column = column;
		this.row = row;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String richtung = "";
		float x = event.getX();
		float y = event.getY();
		float density = activity.getResources().getDisplayMetrics().density;
		// The minimum swipe is 30 dp converted to pixels and rounded, so at density 2.0 it is 60
		// px.
		int swipeLaenge = (int) (30 * density + 0.5f);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Startpunkt des Wischens merken
			activity.point[0] = x;
			// point lives on the activity, so all instances of this listener share the last
			// recorded start point.
			activity.point[1] = y;
		}

		int xdiff = (int) Math.abs(x - activity.point[0]);
		int ydiff = (int) Math.abs(y - activity.point[1]);

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The checks run in order and later matches overwrite earlier ones. A diagonal
			// therefore beats a plain "o" when the vertical offset reaches a third of xdiff.
			if (x > activity.point[0] + swipeLaenge) {
				if ((ydiff / 3) < xdiff) {
					if (column == 1) {
						richtung = "o";
					}
				}
				// View y grows downward, so a positive offset here means a downward swipe.
				if (((y - activity.point[1]) >= (xdiff / 3)) && ((column == 1) || (row == 1)))
					// in diesem Fall soll der unten-rechts Move ausgewählt
					// werden
					richtung = "so";
				if ((activity.point[1] - y) >= (xdiff / 3)
						&& ((column == 1) || (row == activity.gridSize)))
					richtung = "no";
			}
			if (x < activity.point[0] - swipeLaenge) {
				if ((ydiff / 3) < xdiff) {
					if (column == activity.gridSize) {
						richtung = "w";
					}
				}
				if (((y - activity.point[1]) >= (xdiff / 3)) && ((column == activity.gridSize) || (row == 1)))
					richtung = "sw";
				if ((activity.point[1] - y) >= (xdiff / 3)
						&& ((column == activity.gridSize) || (row == activity.gridSize)))
					richtung = "nw";
			}
			// A vertical move needs the sideways drift under a third of the vertical one. With
			// ydiff 90, xdiff must stay below 30 (integer division).
			if ((y > activity.point[1] + swipeLaenge) && (xdiff < (ydiff / 3))) {
				if (row == 1) {
					richtung = "s";
				}
			}
			if ((y < activity.point[1] - swipeLaenge) && (xdiff < (ydiff / 3))) {
				if (row == activity.gridSize) {
					richtung = "n";
				}
			}

			// No move is made while an animation runs or input is locked.
			if (richtung != "" && !activity.animating  && !activity.locked) {
				MainActivity.applyMove(activity, column, row, richtung, "_spieler", activity.colorName, activity.colorShade);
				activity.turns = activity.turns + 1;
				
				activity.updateDisplay();

				// On the player's board the move is recorded and the follow-up check runs 20 ms later.
				if (activity.mode.equals("_spieler")) {
					MainActivity.recordMove(activity, column, row, activity.colorName,
							Integer.toString(activity.colorShade), richtung);

					MainActivity.setMoveEnabled(activity, 0);
					// Folgeprüfung mit kurzem Delay starten
					activity.handler.postDelayed(new CellAnimationPollTask(this), 20);
				}
			} else {
				// kein gültiges Wischen: als Klick behandeln
				if(!activity.animating)
					v.performClick();
			}
		}

		// Returning true for every event, including ACTION_DOWN, keeps the later ACTION_UP coming
		// to this listener.
		return true;
	}
}
