/*
 * Turns touches on the board into moves. DOWN stores the start point in activity.point. UP finds
 * the cell under the finger, classifies the vector from the start into one of eight direction
 * codes and applies a move with the chosen colour. In player mode the move is recorded and an
 * AnimationPollTask is posted to wait for the animation and check for completion. With no
 * direction, or while locked, the touch becomes a click unless an animation runs.
 */
package de.calvofen.puzzle;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * AnimationPollTask reaches the activity through this field.
     */
    MainActivity activity;

    SwipeTouchListener(MainActivity act) {
        activity = act;
    }

    /**
     * Wertet Berührungen auf dem Spielfeld aus. Beim "DOWN" wird der Startpunkt
     * gemerkt, beim "UP" wird aus dem Vektor zum Startpunkt die Richtung des Swipes
     * bestimmt. Ohne erkannte Richtung wird ein Klick ausgelöst.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        float X = event.getX();
        float Y = event.getY();

        // 30dp als Mindestlänge eines Swipes
        int swipeLaenge = (int) (30 * activity.getResources().getDisplayMetrics().density + 0.5f);

        // Down-Action - Start des Swipe
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The start point is shared through activity.point and read again on UP; an UP without
            // a preceding DOWN uses whatever point is stored there.
            activity.point[0] = X;
            activity.point[1] = Y;
        }

        // Die Up-Action - das Beenden des Swipe
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
            // Every cell is looked up by column label and row, both running 1 to gridSize; only a
            // cell containing the release point acts.
            for (int spalte = 1; spalte <= activity.gridSize; spalte++) {
                for (int zeile = 1; zeile <= activity.gridSize; zeile++) {

                    // Feld finden
                    String name = MainActivity.columnLabel(spalte) + "" + zeile;
                    View cell = activity.findCellView(name);

                    if (MainActivity.isPointInView(X, Y, cell)) {

                        // Distances are truncated to int, so the thirds used below are integer
                        // divisions.
                        int swipeX = (int) Math.abs(X-activity.point[0]);
                        int swipeY = (int) Math.abs(Y-activity.point[1]);

                        // Richtungen
                        String richtung = "";

                        // Rightward swipe longer than swipeLaenge. Later ifs override earlier
                        // ones, so a diagonal wins when the vertical offset is at least a third of
                        // swipeX. For dx=90 and dy=40: 40 >= 90/3 = 30, giving "so".
                        if (X > activity.point[0]+swipeLaenge) {
                            if(swipeY/3 < swipeX)
                                richtung = "o";
                            if (Y-activity.point[1] >= swipeX/3)
                                richtung = "so";
                            if (activity.point[1]-Y >= swipeX/3)
                                richtung = "no";
                        }

                        // Mirror of the rightward case for leftward swipes, yielding "w", "sw" or
                        // "nw".
                        if (X < activity.point[0]-swipeLaenge) {
                            if(swipeY/3 < swipeX)
                                richtung = "w";
                            if (Y-activity.point[1] >= swipeX/3)
                                richtung = "sw";
                            if (activity.point[1]-Y >= swipeX/3)
                                richtung = "nw";
                        }

                        if (Y > activity.point[1]+swipeLaenge && swipeX < swipeY/3)
                            richtung = "s";

                        if (Y < activity.point[1]-swipeLaenge && swipeX < swipeY/3)
                            richtung = "n";

                        // Swipe auswerten
                        int[] start = MainActivity.targetCell(activity, zeile, spalte, richtung);
                        // targetCell maps the released cell and direction to the column and row
                        // passed to applyMove; it runs even when no direction was found.
                        int startSpalte = start[0];
                        int startZeile = start[1];

                        // MOVE - nicht während einer Animation oder Sperre
                        if(richtung != "" && !activity.animating && !activity.locked) {
                            // Colour and shade come from the current choice, for example as set by
                            // RedFullChoiceListener.
                            MainActivity.applyMove(activity, startSpalte, startZeile, richtung, "_spieler", activity.colorName, activity.colorShade);
                            // turns counts every applied move, also outside player mode.
                            activity.turns++;
                            //Spielstand + 1
                            activity.updateDisplay();

                            // Only in player mode is the move recorded and the completion poll
                            // started.
                            if (activity.mode.equals("_spieler")) {
                                // The shade is stored as its number in text form, the same format
                                // ReplayStepTask records.
                                MainActivity.recordMove(activity, startSpalte, startZeile, activity.colorName, Integer.toString(activity.colorShade), richtung);

                                MainActivity.setMoveEnabled(activity, 0);

                                // auswerten, nachdem die Animation beendet wurde
                                activity.handler.postDelayed(new AnimationPollTask(this), 20L);

                            }

                        }
                        else if(!activity.animating) {
                            // Kein Swipe: als Klick behandeln
                            v.performClick();
                        }
                    }

                }
            }
        }

        // Returning true consumes the DOWN, which keeps the later UP coming to this listener.
        return true;
    }

}
