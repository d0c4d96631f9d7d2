package de.calvofen.puzzle;

/**
 * Replays one line of a stored solution per run. Once moveCounter reaches maxMoves or index passes
 * the last line, it ends the replay and may start the level finish.
 */
final class ReplayStepTask implements Runnable {
    final LineRevealRunnable holder;
    private final int maxMoves;
    private final int index;
    private final String[] lines;

    ReplayStepTask(LineRevealRunnable holder, int maxMoves, int index, String[] lines) {
        this.holder = holder;
        this.maxMoves = maxMoves;
        this.index = index;
        this.lines = lines;
    }

    @Override
    public final void run() {
        // Lines are comma separated. A line that passes the "#" check needs at least four fields,
        // and a colour, arrow or mirror line needs six, or indexing throws.
        if (this.holder.activity.moveCounter < maxMoves && index < lines.length) {
            String s = lines[index];
            // Zeile spalten, damit wir sie lesen können...
            String[] zeile = s.split(",");

            // Leere und permanente Einträge werden übersprungen
            if (!zeile[1].equals("#") &&
                    !zeile[3].contains("perma")) {
                // Wir erledigen das, was die Liste anweist, um
                // den gleichen Levelzustand zu erzeugen.

                int x = Integer.parseInt(zeile[1]);
                // Fields 1 and 2 must be integers, or parseInt throws NumberFormatException.
                int y = Integer.parseInt(zeile[2]);

                if (zeile[3].matches("rot|gelb|blau")) {
                    String farbe = zeile[3];
                    String strStufe = zeile[4];

                    // "voll" maps to 1, "halb" to 2, and anything else to 0.
                    int stufe = strStufe.equals("voll") ? 1 :
                            strStufe.equals("halb") ? 2 : 0;

                    String richtung = zeile[5];

                    // Field 5 goes where SwipeTouchListener passes the swipe direction.
                    MainActivity.applyMove(holder.activity, x, y, richtung, "_spieler", farbe, stufe);
                    // Zug in die Historie eintragen, mit der Stufe als Zahl
                    if (!zeile[3].contains("perma")) {
                        MainActivity.recordMove (holder.activity, x, y, farbe, Integer.toString(stufe), richtung);
                    }
                }

                if (zeile[3].contains("pfeil") ||
                        zeile[3].contains("spiegel")) {

                    // Wert vorbelegen
                    String typ = "";

                    // Typ von Pfeil ermitteln (für history-String)
                    if  (zeile[3].contains("pfeil")) {
                        typ = "pfeil";
                    }
                    // Typ von Spiegel ermitteln (für history-String)
                    if  (zeile[3].contains("spiegel")) {
                        // If field 3 contains both words, "spiegel" wins because it is checked
                        // second.
                        typ = "spiegel";
                    }

                    String farbe = zeile[4];

                    String richtung = zeile[5];

                    // Stein legen
                    holder.activity.placeMove(x, y, typ, farbe, richtung);
                    // Stein speichern
                    if (!zeile[3].contains("perma")) {
                        MainActivity.recordMove (holder.activity, x, y, typ, farbe, richtung);
                    }
                    // This cancels the turns++ below, so arrow and mirror placements raise
                    // moveCounter but not the user's turn count.
                    holder.activity.turns--;
                }

                if (!zeile[3].contains("perma")) { // es hat etwas stattgefunden, also Zug werten!
                    // "moveCounter" merkt sich, wie viele Züge mit der
                    // eingegebenen Lösung gemacht wurden.
                    holder.activity.moveCounter++;

                    // "zuege" merkt sich, wie viele Züge der Nutzer bereits verbraucht hat.
                    holder.activity.turns++;

                    holder.activity.updateDisplay();

                }
            }

            // Each run handles at most one line and does not repost itself.
            return;
        }

        // Fertig - danach schauen wir, ob wir nun weiterspielen können.
        MainActivity.setAnimating(holder.activity, false);
        MainActivity.clearAnimations(holder.activity);
        // Drops every pending callback on the handler, including any queued replay steps.
        holder.activity.handler.removeCallbacksAndMessages(null);
        // The locked flag makes sure the finish is scheduled only once, whether it comes from
        // here or from AnimationPollTask.
        if (!holder.activity.locked && MainActivity.isBoardComplete(holder.activity)) {
            holder.activity.locked = true;

            MainActivity.puzzleManager.startSoundEffects();

            // The turn count is captured now, so changes during the 400 ms delay do not reach
            // levelSolved.
            int moves = holder.activity.turns;
            holder.activity.handler.postDelayed(new DelayedLevelTask(this, moves), 400L);
        }
    }
}
