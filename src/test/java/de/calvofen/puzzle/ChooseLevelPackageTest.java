/*
 * Tests the package chooser along the path a user takes. The app is started, the menu is built
 * with its background loading run inline, and each chooser is built from the intent the menu's
 * puzzles button and mode dialog start. A test puts progress into RowPreferences, which start
 * saves, then reads tiles through ids found by name. menu, puzzles, view, text and next are static
 * and package-visible so that ChooseLevelTest reuses them.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ChooseLevelPackageTest {
    private RowPreferences prefs;
    /**
     * Built once in setUp; each start() opens a fresh chooser from it.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        prefs = MainActivityTest.startApp();
        menu = menu();
    }

    /** The menu as the app starts it, with its packages loaded. */
    static MenuActivity menu() {
        // AsyncTasks then run on the calling thread, so the menu's loading finishes inside setup;
        // idle runs what they posted back to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** The menu's puzzles button, then the mode dialog's first button. */
    static ChooseLevelPackage puzzles(MenuActivity menu) {
        menu.findViewById(R.id.offer_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.social_first_button).performClick();
        // The chooser is built from the intent the menu actually started, so it receives the same
        // extras the app sends.
        return Robolectric.buildActivity(ChooseLevelPackage.class, next(menu)).setup().get();
    }

    private ChooseLevelPackage start() {
        // Saved first, because the chooser reads stored prefs when it starts; each call builds a
        // new chooser.
        prefs.save();
        return puzzles(menu);
    }

    static View view(Activity a, String name) {
        // Resolves an id from its name in the app's package, so tests can name tiles a1 to a7 with
        // their suffixes.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static int image(Activity a, String name) {
        // The resource id the ImageView's current drawable was created from, as the shadow records
        // it, compared with R.drawable constants.
        return shadowOf(((ImageView) view(a, name)).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static Intent next(Activity a) {
        // Takes the next started activity off the shadow's queue, or null if there is none; each
        // call consumes one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheOpenPackagesWithFrameNameStarsRibbonAndLock() {
        // A scoresum of 150 over 50 levels averages 3, which shows the full stars image;
        // paket2_new at 1 shows package 2's ribbon.
        prefs.putInt("paket1_scoresum", 150);
        prefs.putInt("paket2_new", 1);
        ChooseLevelPackage a = start();
        assertEquals("Starter", text(a, "a1_text"));
        assertEquals("Basics", text(a, "a2_text"));
        assertEquals(R.drawable.main_entry_frameandcolor_1, image(a, "a2_farbe"));
        assertEquals(R.drawable.main_entry_frameandcolor, image(a, "a4_farbe"));
        assertEquals(R.drawable.main_details_stars, image(a, "a1_stern"));
        assertEquals(View.GONE, view(a, "a2_stern").getVisibility());
        assertEquals(View.VISIBLE, view(a, "a2_ribbon").getVisibility());
        assertEquals(View.GONE, view(a, "a1_ribbon").getVisibility());
        // Package 2's lock shows because level 20 of package 1 is not open.
        assertEquals(View.GONE, view(a, "a1_alpha").getVisibility());
        assertEquals(View.VISIBLE, view(a, "a2_alpha").getVisibility());
        // The lock and the ribbon are the layout's images; the code only shows and hides them.
        assertNotNull(((ImageView) view(a, "a2_alpha")).getDrawable());
        assertNotNull(((ImageView) view(a, "a2_ribbon")).getDrawable());
        // Package 6 shows question marks until its reward is open, and tile a7 stays hidden in
        // this state.
        assertEquals("? ? ?", text(a, "a6_text"));
        assertEquals(View.GONE, view(a, "a7").getVisibility());

        // The more button opens the shop, and exit finishes the chooser.
        view(a, "b_mehr_layout").performClick();
        assertEquals(MoreActivity.class.getName(), next(a).getComponent().getClassName());
        view(a, "a_exit_layout").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theBackKeyReturnsToTheMenu() {
        ChooseLevelPackage a = start();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void starsFollowTheAverageScore() {
        // 50 levels each: averages 1.48, 1.5, 2.98 and 0.
        prefs.putInt("paket1_scoresum", 74);
        prefs.putInt("paket2_scoresum", 75);
        prefs.putInt("paket4_scoresum", 149);
        ChooseLevelPackage a = start();
        // 74/50 = 1.48 gives one star, 75/50 = 1.5 gives the half step, 149/50 = 2.98 still gives
        // the half step, and no score hides the stars.
        assertEquals(R.drawable.main_details_star, image(a, "a1_stern"));
        assertEquals(R.drawable.main_details_starhalf, image(a, "a2_stern"));
        assertEquals(R.drawable.main_details_starhalf, image(a, "a4_stern"));
        assertEquals(View.GONE, view(a, "a3_stern").getVisibility());
    }

    @Test
    public void tappingAPackageClearsItsNewFlagAndOpensItsLevels() {
        prefs.putInt("paket1_new", 1);
        ChooseLevelPackage a = start();
        view(a, "a1_klick").performClick();
        // The tap moves the new flag from 1 to 2, which hides the ribbon; the levels intent
        // carries package 1 in intent_paket.
        assertEquals(2, prefs.getInt("paket1_new", 0));
        assertEquals(View.GONE, view(a, "a1_ribbon").getVisibility());
        Intent intent = next(a);
        assertEquals(ChooseLevel.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("intent_paket", 0));
    }

    @Test
    public void packagesStayLockedUntilLevel20OfPackage1IsOpen() {
        ChooseLevelPackage a = start();
        view(a, "a2_klick").performClick();
        // Locked: no screen opens, and the dialog names level 20 of Starter along with the package
        // that was asked for.
        assertNull(next(a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Finish level 20 of Starter to open Basics.",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_button_panel).performClick();
        assertTrue(!dialog.isShowing());

        // With level 20 of package 1 open, a new chooser hides the lock and opens package 2.
        prefs.putInt("paket1_level20_access", 1);
        a = start();
        assertEquals(View.GONE, view(a, "a2_alpha").getVisibility());
        view(a, "a2_klick").performClick();
        assertEquals(2, next(a).getIntExtra("intent_paket", 0));
    }

    @Test
    public void package6OpensOnlyAfterItsReward() {
        prefs.putInt("paket1_level20_access", 1);
        ChooseLevelPackage a = start();
        view(a, "a6_klick").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before the reward, package 6's dialog offers the reward area; its button closes the
        // dialog and opens RewardActivity2.
        assertEquals("Reward area", ((TextView) dialog.findViewById(R.id.dialog_button2)).getText().toString());
        dialog.findViewById(R.id.dialog_button2_panel).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(RewardActivity2.class.getName(), next(a).getComponent().getClassName());

        // reward_paket6_access reveals the package's name and opens its levels.
        prefs.putInt("reward_paket6_access", 1);
        a = start();
        assertEquals("Secret", text(a, "a6_text"));
        view(a, "a6_klick").performClick();
        assertEquals(6, next(a).getIntExtra("intent_paket", 0));
    }

    @Test
    public void pagesTurnAndAPagePastTheEndFallsBackToPage1() {
        // paket401_access at 1 adds a second page, where only tile a1 shows and there is no right
        // arrow.
        prefs.putInt("paket401_access", 1);
        ChooseLevelPackage a = start();
        assertEquals(View.GONE, view(a, "a_page_left_button").getVisibility());
        view(a, "a_page_right_button").performClick();
        assertEquals(View.VISIBLE, view(a, "a1").getVisibility());
        assertEquals(View.GONE, view(a, "a2").getVisibility());
        assertEquals(View.GONE, view(a, "a_page_right_button").getVisibility());
        view(a, "a_page_left_button").performClick();
        assertEquals("Starter", text(a, "a1_text"));
        assertEquals(View.GONE, view(a, "a_page_left_button").getVisibility());

        // page and refreshPackages are used directly. Page 3 does not exist with two pages, so the
        // refresh falls back to page 1.
        a.page = 3;
        a.refreshPackages();
        assertEquals(1, a.page);
        assertEquals("Starter", text(a, "a1_text"));
    }
}
