/*
 * Plays shipped levels in Robolectric through the app's own views and checks the results.
 * playStoredSolution reads the moves stored in MainActivity.levelData and replays each one with
 * button clicks, swipes and dialog taps. It idles between moves so each swipe can run before the
 * next one. Each test starts from the state MainActivityTest.startApp returns, then checks the win
 * dialog, the saved score or the move counter.
 */
package de.calvofen.puzzle;

import static de.calvofen.puzzle.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShippedLevelsTest {
    private RowPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = MainActivityTest.startApp();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Plays the level's stored solution as a player does: a colour button and a swipe from the
     * move's cell, or a token button, its direction in the dialog and a tap on the cell.
     */
    static void playStoredSolution(MainActivity a) {
        // The first two semicolon-separated entries are skipped, so moves start at index 2; each
        // move is a comma-separated record whose fields 1 and 2 name the cell by column number and
        // row.
        String[] lines = a.levelData.split(";");
        for (int i = 2; i < lines.length; i++) {
            String[] f = lines[i].split(",");
            // Entries whose kind contains perma are not played; the test below shows such a piece
            // already standing on the board at the start.
            if (f[3].contains("perma"))
                continue;
            View cell = a.findCellView(MainActivity.columnLabel(Integer.parseInt(f[1])) + f[2]);
            if (f[3].matches("rot|gelb|blau")) {
                a.findViewById(a.idOf("choose_" + f[3] + "_" + f[4])).performClick();
                // The direction's index in DIRECTIONS selects its step from DX and DY, scaled to a
                // 60-pixel swipe: a step of (1, 0) becomes (60, 0); an unknown direction gives -1
                // and an index exception.
                int d = Arrays.asList(MainActivity.DIRECTIONS).indexOf(f[5]);
                MainActivityTest.swipe(cell, 60 * MainActivity.DX[d], 60 * MainActivity.DY[d]);
                idle(1500);
            } else {
                // A token is chosen through its frame, which opens a dialog; the direction is then
                // picked there and the token placed by tapping the cell.
                a.findViewById(a.idOf("choose_" + f[3] + "_" + f[4] + "_frame")).performClick();
                dialog().findViewById(a.idOf("choose_" + f[3] + "_" + f[5])).performClick();
                cell.performClick();
            }
        }
    }

    @Test
    public void aLevelWithAnArrowAMirrorAndAPermaPieceIsSolvedByItsStoredSolution() {
        MainActivity a = MainActivityTest.start(prefs, 6, 5, "false");
        int[] stats = PuzzleManager.parseLevelStats(a.levelData);
        // Makes sure package 6 level 5 still holds all three kinds of piece, so the test can't
        // pass on a level without them.
        assertTrue(stats[2] > 0 && stats[3] + stats[4] > 0 && stats[5] + stats[6] > 0);
        // Its permanent mirror stands on g4 from the start.
        assertEquals(1, ((ViewGroup) a.findCellView("g4_sonder")).getChildCount());
        playStoredSolution(a);
        idle(1000);
        assertEquals("\u2605\u2605\u2605", ((TextView) dialog().findViewById(R.id.win_stern)).getText().toString());
        // Three stars in the dialog must also be saved as score 3 under this level's key.
        assertEquals(3, prefs.getInt("paket6_level5_score", 0));
    }

    @Test
    public void eachMoveHintReplaysMoreLinesAndTokenNumberCountsTheTokens() {
        prefs.putInt("golden_hints", 20);
        prefs.putInt("hints_warning", 1);
        // Saved before the activity starts, so the activity sees twenty hints.
        prefs.save();
        MainActivity a = MainActivityTest.start(prefs, 4, 1, "false");
        int[] hintFrames = {R.id.hint_first_moves_frame, R.id.hint_more_help_frame, R.id.hint_almost_cheating_frame};
        for (int i = 0; i < hintFrames.length; i++) {
            a.findViewById(R.id.header_hint).performClick();
            Dialog hints = dialog();
            if (i == 0) {
                hints.findViewById(R.id.hint_token_number_frame).performClick();
                // Checked only in the first round; level 4/1 holds a single token.
                assertTrue(((TextView) hints.findViewById(R.id.hint_token_number_text)).getText().toString().endsWith("exactly 1 tokens."));
            }
            hints.findViewById(hintFrames[i]).performClick();
            idle(5000);
            // After the (i+1)-th hint exactly i+1 moves are played, so each stronger hint replays
            // one move more than the one before.
            assertEquals(i + 1, a.moveCounter);
        }
    }
}
