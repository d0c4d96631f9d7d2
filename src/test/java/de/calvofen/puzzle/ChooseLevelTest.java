/*
 * Tests the level chooser opened from a package tile, reusing ChooseLevelPackageTest's helpers to
 * start the app, build the menu and find views by name. open marks level 20 of package 1 as open
 * so that tiles past package 1 open. It then builds ChooseLevel from the intent the tile started,
 * which carries the package number in intent_paket. Tests check stars, locks, paging, the intent
 * that starts the game and the return from it.
 */
package de.calvofen.puzzle;

import static de.calvofen.puzzle.ChooseLevelPackageTest.next;
import static de.calvofen.puzzle.ChooseLevelPackageTest.text;
import static de.calvofen.puzzle.ChooseLevelPackageTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseLevelTest {
    private RowPreferences prefs;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        prefs = MainActivityTest.startApp();
        menu = ChooseLevelPackageTest.menu();
    }

    /** From the menu's puzzles button, a tap on package n's tile. */
    private ChooseLevel open(int n) {
        prefs.putInt("paket1_level20_access", 1);
        prefs.save();
        ChooseLevelPackage chooser = ChooseLevelPackageTest.puzzles(menu);
        view(chooser, "a" + n + "_klick").performClick();
        // Built from the tile's intent, so it receives intent_paket n.
        return Robolectric.buildActivity(ChooseLevel.class, next(chooser)).setup().get();
    }

    private static int image(Activity a, String name) {
        return shadowOf(((ImageView) view(a, name)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLevelsWithStarsAndLocksAndStartsAnOpenOne() {
        // Level 2 is opened, and levels 1 to 3 score 3, 2 and 1; level 4 has no score.
        prefs.putInt("paket1_level2_access", 1);
        prefs.putInt("paket1_level1_score", 3);
        prefs.putInt("paket1_level2_score", 2);
        prefs.putInt("paket1_level3_score", 1);
        ChooseLevel a = open(1);
        assertEquals("Starter", text(a, "a_paket_text"));
        assertEquals("50", text(a, "a50_text"));
        assertEquals(View.VISIBLE, view(a, "a50").getVisibility());
        // Score 3 shows the full small stars, 2 the half step and 1 a single star, while no score
        // hides them.
        assertEquals(R.drawable.main_details_stars_small, image(a, "a1_stern"));
        assertEquals(R.drawable.main_details_starhalf_small, image(a, "a2_stern"));
        assertEquals(R.drawable.main_details_star_small, image(a, "a3_stern"));
        assertEquals(View.GONE, view(a, "a4_stern").getVisibility());
        // Level 2 is unlocked by its access key; level 3 has none and shows its lock.
        assertEquals(View.GONE, view(a, "a2_alpha").getVisibility());
        assertEquals(View.VISIBLE, view(a, "a3_alpha").getVisibility());
        assertNotNull(((ImageView) view(a, "a3_alpha")).getDrawable());
        // Package 1 holds 50 levels, which is one page, so paging is hidden.
        assertEquals(View.GONE, view(a, "a_page_layout").getVisibility());

        view(a, "a2_klick").performClick();
        Intent game = next(a);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // Starting a level stores the level and package numbers in prefs and marks the game as not
        // a reward level.
        assertEquals("false", game.getStringExtra("reward_level"));
        assertEquals(2, prefs.getInt("levelNumber", 0));
        assertEquals(1, prefs.getInt("packageNumber", 0));

        // The game ends with back_to_menu: the chooser closes too.
        prefs.putInt("back_to_menu", 1);
        // Saved before the result is delivered, since the chooser reads back_to_menu when it
        // arrives.
        prefs.save();
        shadowOf(a).receiveResult(game, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLockedLevelAsksToFinishThePreviousOne() {
        ChooseLevel a = open(1);
        // Level 5 has no access key, so it is locked; the dialog names level 4, the one before it.
        view(a, "a5_klick").performClick();
        assertNull(next(a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Finish level 4 first.",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_button_panel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAndTheBackKeyReturn() {
        ChooseLevel a = open(1);
        view(a, "a_exit_layout").performClick();
        assertTrue(a.isFinishing());
        // A new chooser is needed, since the first one is already finishing.
        a = open(1);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void levelsPageByFiftyAndAPagePastTheEndFallsBackToPage1() {
        // Package 3 holds 100 levels.
        ChooseLevel a = open(3);
        assertEquals(View.VISIBLE, view(a, "a_page_layout").getVisibility());
        assertEquals(View.GONE, view(a, "a_page_left_button").getVisibility());
        // Page 2 shows levels 51 to 100: tile k carries 50 + k.
        view(a, "a_page_right_button").performClick();
        assertEquals("51", text(a, "a1_text"));
        assertEquals("100", text(a, "a50_text"));
        assertEquals(View.GONE, view(a, "a_page_right_button").getVisibility());
        assertEquals(View.VISIBLE, view(a, "a_page_left_button").getVisibility());
        view(a, "a_page_left_button").performClick();
        assertEquals("1", text(a, "a1_text"));

        // currentPage 3 lies past the two pages, so refreshLevels resets it to 1 and shows level 1
        // again.
        a.currentPage = 3;
        a.refreshLevels();
        assertEquals(1, a.currentPage);
        assertEquals("1", text(a, "a1_text"));
    }
}
