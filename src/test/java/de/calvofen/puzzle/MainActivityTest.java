/*
 * Robolectric tests play levels of MainActivity through swipes, taps, token placement and its
 * dialogs, and check board colours, counters, stars and stored progress. The static helpers
 * startApp, start, idle and swipe also serve the other MainActivity test class: startApp resets
 * the singletons, binds the music service and loads the packages; start stores the level and
 * package in preferences and builds the activity, which reads them on creation. The main looper is
 * paused, so each move is followed by idle to let its animation run before cell backgrounds are
 * compared with expected colours.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Opaque colours in the form ColorDrawable.getColor returns, compared against painted cells.
     */
    private static final int RED = Color.argb(255, 255, 0, 0);
    private static final int YELLOW = Color.argb(255, 255, 255, 0);
    private RowPreferences prefs;
    private MainActivity a;

    @Before
    public void setUp() throws Exception {
        prefs = startApp();
    }

    /** A fresh app with its packages loaded and the music service bound, as the menu leaves it. */
    static RowPreferences startApp() throws Exception {
        // Reset first, so no state from an earlier test reaches the newly created managers.
        Singletons.reset();
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        // Binding to MusicService hands back the binder of the service built above, so the app
        // works with that instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        PuzzleManager.getInstance(app).bindMusicService();
        PuzzleManager.getInstance(app).loadPackages();
        // Runs what the binding and the package load posted to the main looper.
        idle(0);
        return RowPreferences.getInstance(app);
    }

    /** Starts a level as the level chooser does. */
    static MainActivity start(RowPreferences prefs, int paket, int level, String reward) {
        // The activity takes level and package from preferences, not from the intent, so both must
        // be saved before the build.
        prefs.putInt("levelNumber", level);
        prefs.putInt("packageNumber", paket);
        prefs.save();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        i.putExtra("reward_level", reward);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out when it is returned.
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    private void start(int level) {
        a = start(prefs, 1, level, "false");
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View cell(String name) {
        return a.findCellView(name);
    }

    private int color(String name) {
        // Cell backgrounds are expected to be ColorDrawables; any other background throws
        // ClassCastException.
        return ((ColorDrawable) cell(name).getBackground()).getColor();
    }

    /** A swipe on the cell's own listener (CellSwipeListener) by (dx, dy). */
    private void swipe(String name, float dx, float dy) {
        swipe(cell(name), dx, dy);
    }

    static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // A down at (10, 10) and an up at (10 + dx, 10 + dy), 50 ms apart and with no move events;
        // swipe(v, 60, 0) ends at (70, 10) in the view's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Places a token through its button, the direction dialog and a tap on the cell. */
    private void place(int button, int direction, String name) {
        click(button);
        dialog().findViewById(direction).performClick();
        // The tap on the cell places the chosen token; placing does not count as a turn.
        cell(name).performClick();
    }

    @Test
    public void theLevelOpensWithItsBoardPatternButtonsAndHeader() {
        start(5);
        // Level 5 has a 3 by 3 board, cells a to c and 1 to 3, each with its spieler, muster and
        // sonder layers; d1 does not exist.
        assertEquals(3, a.gridSize);
        assertNotNull(cell("c3_spieler"));
        assertNotNull(cell("c3_muster"));
        assertNotNull(cell("c3_sonder"));
        assertNull(cell("d1"));
        // Level 5 paints row 2 yellow.
        assertEquals(YELLOW, ((ColorDrawable) cell("b2_muster").getBackground()).getColor());
        // Muster cells that the level does not paint stay dark grey.
        assertEquals(Color.DKGRAY, ((ColorDrawable) cell("b1_muster").getBackground()).getColor());
        assertEquals("Starter", ((TextView) a.findViewById(R.id.header_packageName)).getText().toString());
        assertEquals("Level 5", ((TextView) a.findViewById(R.id.header_level)).getText().toString());
        assertEquals("0 moves", ((TextView) a.findViewById(R.id.header_moves)).getText().toString());
        assertNotNull(a.findViewById(R.id.choose_blau_halb));
        assertNotNull(a.findViewById(R.id.choose_spiegel_weiss_frame));
    }

    @Test
    public void aPermaPieceOfTheLevelFileIsOnTheBoard() {
        start(1);
        // Replaces the level string with one containing a perma arrow at 2,2 and one colour entry,
        // then rebuilds the board from it.
        a.levelData = "size,3;level,1;9,2,2,pfeil_perma,weiss,s;1,1,1,rot,voll,o";
        MainActivity.reloadLevel(a);
        // The perma piece is on the board from the start, as the one child of b2_sonder.
        assertEquals(1, ((android.view.ViewGroup) cell("b2_sonder")).getChildCount());
        // Left: the one colour move and no token.
        assertEquals(1, a.movesLeft);
        assertEquals(0, a.tokensLeft);
    }

    @Test
    public void aSwipeSolvesTheLevelAndTheResultScoresAndOpensTheNextLevel() {
        start(5);
        click(R.id.choose_gelb_voll);
        // 5 seconds pass before the solving swipe, which is the 5 later stored as paket1_time.
        idle(5000);
        // A 60 px swipe right from a2 colours row 2 up to c2 and counts one turn.
        swipe("a2", 60, 0);
        assertEquals(1, a.turns);
        assertEquals("1 move", ((TextView) a.findViewById(R.id.header_moves)).getText().toString());
        idle(1000);
        assertEquals(YELLOW, color("c2_spieler"));
        Dialog result = dialog();
        assertTrue(result.isShowing());
        assertEquals("\u2605\u2605\u2605", ((TextView) result.findViewById(R.id.win_stern)).getText().toString());
        assertEquals(3, prefs.getInt("paket1_level5_score", 0));
        // Solving level 5 opens access to level 6.
        assertEquals(1, prefs.getInt("paket1_level6_access", 0));
        assertEquals(5, prefs.getInt("paket1_time", 0));

        // Next loads level 6 in the same activity, saves it and resets the turn count.
        result.findViewById(R.id.dialog_button).performClick();
        assertEquals(6, a.levelNumber);
        assertEquals(6, prefs.getInt("levelNumber", 0));
        assertEquals("Level 6", ((TextView) a.findViewById(R.id.header_level)).getText().toString());
        assertEquals(0, a.turns);
    }

    @Test
    public void aSwipeOnTheBoardMarginAndACornerTapPlayMoves() {
        start(1);
        View lot = a.findViewById(R.id.lot);
        View c1 = cell("c1");
        long t = SystemClock.uptimeMillis();
        // From the left margin to c1: the move starts at the border cell a1.
        lot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, c1.getTop() + 5, 0));
        // The down at x = 2 lies in the margin left of the board in row 1, and the up lies on c1,
        // so the line runs from a1 to c1.
        lot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c1.getLeft() + 5, c1.getTop() + 5, 0));
        assertEquals(1, a.turns);
        idle(1000);
        assertEquals(RED, color("a1_spieler"));
        assertTrue(dialog().isShowing());

        start(2);
        click(R.id.choose_blau_voll);
        // Two taps, c3 then b2, make one move: c3 turns blue while b3, next to it in the same row,
        // stays grey.
        cell("c3").performClick();
        cell("b2").performClick();
        assertEquals(1, a.turns);
        idle(100);
        assertEquals(Color.argb(255, 0, 0, 255), color("c3_spieler"));
        assertEquals(Color.DKGRAY, color("b3_spieler"));
    }

    @Test
    public void anArrowAndAMirrorTurnTheLineAndTwoColoursMixInACell() {
        start(1);
        place(R.id.choose_pfeil_schwarz_frame, R.id.choose_pfeil_s, "b2");
        assertEquals(1, ((android.view.ViewGroup) cell("b2_sonder")).getChildCount());
        assertEquals(0, a.turns);
        // The black arrow at b2 turns the line from a2: b3 becomes red while c2, straight ahead,
        // stays grey.
        swipe("a2", 60, 0);
        idle(500);
        assertEquals(RED, color("b3_spieler"));
        assertEquals(Color.DKGRAY, color("c2_spieler"));

        start(1);
        place(R.id.choose_spiegel_weiss_frame, R.id.choose_spiegel_no, "b2");
        // The mirror at b2 sends the same line to b1 instead.
        swipe("a2", 60, 0);
        idle(500);
        assertEquals(RED, color("b1_spieler"));
        assertEquals(Color.DKGRAY, color("b3_spieler"));
        click(R.id.choose_blau_voll);
        // A blue line from c1 leftwards reaches the red b1, which mixes to (127, 0, 127), about
        // half of each component.
        swipe("c1", -60, 0);
        idle(500);
        assertEquals(Color.argb(255, 127, 0, 127), color("b1_spieler"));
    }

    @Test
    public void aSwipeOnACellCountsOnlyFromTheBorderItPointsAwayFrom() {
        start(1);
        Object[][] cases = {
                {"b2", 60, 0, 0}, {"a2", 60, 0, 1}, {"a2", -60, 0, 0}, {"c2", -60, 0, 1},
                {"b1", 0, 60, 1}, {"b2", 0, 60, 0}, {"b3", 0, -60, 1}, {"b1", 0, -60, 0},
                {"a2", 60, 60, 1}, {"b1", 60, 60, 1}, {"b2", 60, 60, 0}, {"c2", -60, -60, 1},
                {"b2", 20, 0, 0}};
        // Each case is cell, dx, dy and the turns it should add: a2 at 60/0 starts on the border
        // and points away from it, adding 1, while b2 at 60/0 starts inside and adds 0.
        for (Object[] c : cases) {
            int before = a.turns;
            swipe((String) c[0], (Integer) c[1], (Integer) c[2]);
            assertEquals(c[0] + " " + c[1] + "/" + c[2], before + (Integer) c[3], a.turns);
            // Lets each move's animation run before the next case.
            idle(500);
        }
    }

    @Test
    public void theStarsCountTheTurnsAgainstTheStoredSolution() {
        start(7);
        int[][] expected = {{1, 3}, {2, 2}, {3, 1}};
        for (int[] e : expected) {
            // levelSolved with 1, 2 and 3 turns gives 3, 2 and 1 filled stars, counted after the
            // empty star U+2606 is removed; the stored score keeps 3, the best of the three.
            MainActivity.levelSolved(a, e[0]);
            assertEquals(e[1], ((TextView) dialog().findViewById(R.id.win_stern)).getText().toString().replace("\u2606", "").length());
        }
        // The best score stays.
        assertEquals(3, prefs.getInt("paket1_level7_score", 0));
    }

    @Test
    public void nextOnTheLastLevelGoesBackToTheMenu() {
        // Not saved here, because start saves the preferences before the build; with a rating
        // already stored, Next on the last level goes straight to the menu.
        prefs.putInt("paket1_rating", 1);
        start(50);
        MainActivity.levelSolved(a, 1);
        dialog().findViewById(R.id.dialog_button).performClick();
        assertEquals(1, prefs.getInt("back_to_menu", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anArrowLoopEndsAsADeadlockAndBackOnItsDialogRestarts() {
        start(1);
        place(R.id.choose_pfeil_schwarz_frame, R.id.choose_pfeil_s, "b2");
        place(R.id.choose_pfeil_weiss_frame, R.id.choose_pfeil_o, "b3");
        place(R.id.choose_pfeil_schwarz_frame, R.id.choose_pfeil_n, "c3");
        place(R.id.choose_pfeil_weiss_frame, R.id.choose_pfeil_w, "c2");
        // The four arrows form a closed loop over b2, b3, c3 and c2, so the line never leaves the
        // board.
        swipe("a2", 60, 0);
        idle(3000);
        // After 3000 ms the animation has stopped but busy stays set while the deadlock dialog is
        // open.
        assertFalse(a.animating);
        assertTrue(a.busy);
        Dialog deadlock = dialog();
        assertTrue(deadlock.isShowing());
        // Back acts as the dialog's "try again" frame.
        deadlock.onBackPressed();
        idle(0);
        // Trying again clears busy, resets the turn count and removes the placed tokens.
        assertFalse(a.busy);
        assertEquals(0, a.turns);
        assertEquals(0, ((android.view.ViewGroup) cell("b2_sonder")).getChildCount());
    }

    @Test
    public void theResetDialogAndRetryAndPauseAndExitAndBackToMenu() {
        start(1);
        swipe("a3", 60, 0);
        idle(500);
        click(R.id.header_restart);
        dialog().findViewById(R.id.dialog_button).performClick();
        idle(10);
        assertEquals(1, a.turns);
        assertEquals(Color.DKGRAY, color("a3_spieler"));
        assertEquals(1, a.moveHistory.size());

        click(R.id.header_restart);
        // The restart dialog's second button brings the level back to 0 turns.
        dialog().findViewById(R.id.dialog_button2).performClick();
        assertEquals(0, a.turns);

        swipe("a1", 60, 0);
        idle(1000);
        // Swiping row 1 solves level 1 and opens the win dialog; its second button resets the
        // turns to 0 and a1 to grey.
        dialog().findViewById(R.id.dialog_button2).performClick();
        assertEquals(0, a.turns);
        assertEquals(Color.DKGRAY, color("a1_spieler"));

        click(R.id.header_menu);
        Dialog pause = dialog();
        // The pause dialog's first button closes it and play continues.
        pause.findViewById(R.id.dialog_button).performClick();
        assertFalse(pause.isShowing());

        // Back asks first; confirming finishes the activity and sets back_to_menu for the menu.
        a.onBackPressed();
        dialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, prefs.getInt("back_to_menu", 0));
        // Cleared and saved, so the header-back check starts from 0.
        prefs.putInt("back_to_menu", 0);
        prefs.save();

        start(1);
        click(R.id.header_back);
        assertTrue(a.isFinishing());
        assertEquals(1, prefs.getInt("back_to_menu", 0));
    }
}
