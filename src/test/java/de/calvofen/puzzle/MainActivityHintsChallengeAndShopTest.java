/*
 * Robolectric tests drive MainActivity through the hint dialog, challenge rounds, the rating and
 * reward endings, ads, the tutorial panel, purchases through the store screens and two drawing
 * checks. Each test starts from MainActivityTest.startApp, writes RowPreferences keys, then opens
 * a level with MainActivityTest.start, which reads those keys when the activity is created, so
 * keys must be written before the start. Results are read back from the same preferences, from
 * fields of the activity and from ShadowDialog.getLatestDialog, which returns the last dialog
 * shown whether or not it is still open. Time moves only when idle advances the main looper, so
 * replays, animations and countdowns finish inside idle calls.
 */
package de.calvofen.puzzle;

import static de.calvofen.puzzle.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import de.calvofen.puzzle.billing.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHintsChallengeAndShopTest {
    /**
     * The preferences instance that startApp returns; tests write it before a level starts and
     * read it afterwards to see what the activity stored.
     */
    private RowPreferences prefs;
    /**
     * The activity under test, replaced whenever a test starts another level or round.
     */
    private MainActivity a;

    @Before
    public void setUp() throws Exception {
        prefs = MainActivityTest.startApp();
    }

    /**
     * Saves at once, so a level started after the call and any later read both see the value.
     */
    private void put(String key, int value) {
        prefs.putInt(key, value);
        prefs.save();
    }

    private Dialog dialog() {
        // The most recently shown dialog, which after a click is whatever that click opened; a
        // test that clicks inside an older dialog keeps its own reference to it.
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog d, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // dialog has no view with that id.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void hintsArePaidFromThePackageThenGoldenAndStayUnlocked() {
        // One package hint and three golden ones: the token hint is taken from the package first,
        // leaving it at 0 while golden stays at 3.
        put("paket1_hints", 1);
        put("golden_hints", 3);
        a = MainActivityTest.start(prefs, 1, 4, "false");
        a.findViewById(R.id.header_hint).performClick();
        Dialog hints = dialog();
        // The token detail stays hidden until the token hint is unlocked on this level.
        assertEquals(View.GONE, hints.findViewById(R.id.hint_token_detail).getVisibility());
        hints.findViewById(R.id.hint_token_number_frame).performClick();
        assertEquals(0, prefs.getInt("paket1_hints", -1));
        assertEquals(3, prefs.getInt("golden_hints", -1));
        // The unlock is stored per package and level, which is what lets a later opening of the
        // dialog on this level show it without paying again.
        assertEquals(1, prefs.getInt("paket1_level4_hint_tokens", 0));
        assertEquals(View.VISIBLE, hints.findViewById(R.id.hint_token_detail).getVisibility());
        // For level 4 the unlocked token hint reports a count of 0.
        assertTrue(text(hints, R.id.hint_token_number_text).endsWith("exactly 0 tokens."));

        // First moves costs 2, here all golden; then the warning comes before the replay.
        hints.findViewById(R.id.hint_first_moves_frame).performClick();
        // Golden hints go from 3 to 1, so the first-moves hint costs 2, all of it golden once the
        // package is empty.
        assertEquals(1, prefs.getInt("golden_hints", -1));
        assertEquals(1, prefs.getInt("paket1_level4_hint_moves", 0));
        // The latest dialog is now the warning shown before the replay, opened on top of the hints
        // dialog.
        Dialog warning = dialog();
        ((CheckBox) warning.findViewById(R.id.dialog_checkbox)).setChecked(true);
        // With the checkbox ticked, confirming stores hints_warning as 1; the next test confirms
        // with it unticked, and there the key stays 0.
        warning.findViewById(R.id.dialog_button).performClick();
        assertEquals(1, prefs.getInt("hints_warning", 0));
        assertFalse(hints.isShowing());
        // The one line of the solution is played and ends the level as a solve does.
        idle(2000);
        // After the 2000 ms replay the turn count is 1 and the level scores 3 stars, so the stored
        // solution of level 4 is a single move.
        assertEquals(1, a.turns);
        assertEquals(3, prefs.getInt("paket1_level4_score", 0));
        assertTrue(text(dialog(), R.id.win_stern).startsWith("\u2605\u2605\u2605"));

        // Unlocked hints are free on this level; without enough hints the no-hints dialog opens.
        dialog().findViewById(R.id.dialog_button2).performClick();
        a.findViewById(R.id.header_hint).performClick();
        hints = dialog();
        // Reopened after leaving the win dialog through its second button, the dialog charges
        // nothing for what is already unlocked: golden hints stay at 1 and the first-moves row
        // shows its unlocked text.
        assertEquals(1, prefs.getInt("golden_hints", -1));
        assertEquals(a.getString(R.string.main_helpers_02), text(hints, R.id.hint_first_moves_text));
        hints.findViewById(R.id.hint_more_help_frame).performClick();
        // More help is not granted with only 1 golden hint left: the move unlock stays at 1 and
        // the no-hints dialog is the latest.
        assertEquals(1, prefs.getInt("paket1_level4_hint_moves", 0));
        assertEquals(a.getString(R.string.layout_hints_no_hints_text_01), text(dialog(), R.id.dialog_text));
    }

    @Test
    public void theHintButtonIsRefusedWhileBusyAndTheWarningAsksUnlessNeverAgain() {
        a = MainActivityTest.start(prefs, 1, 4, "false");
        // While busy is set the hint button opens nothing, so the latest dialog is still the same
        // object, or still null if none was shown yet.
        a.busy = true;
        Dialog before = dialog();
        a.findViewById(R.id.header_hint).performClick();
        assertEquals(before, dialog());
        a.busy = false;
        // With first moves already unlocked on this level, the frame goes straight to the warning
        // without paying.
        put("paket1_level4_hint_moves", 1);
        a.findViewById(R.id.header_hint).performClick();
        Dialog hints = dialog();
        hints.findViewById(R.id.hint_first_moves_frame).performClick();
        Dialog warning = dialog();
        // Confirmed with the checkbox left unticked, so hints_warning stays 0 and the warning
        // comes again on the next replay.
        warning.findViewById(R.id.dialog_button).performClick();
        assertEquals(0, prefs.getInt("hints_warning", 0));
        // Lets the replay run to its end before the hint dialog is opened again.
        idle(2000);
        a.findViewById(R.id.header_hint).performClick();
        dialog().findViewById(R.id.hint_first_moves_frame).performClick();
        assertTrue(dialog().findViewById(R.id.dialog_checkbox).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aChallengeRunsAgainstTheClockAndWritesTheStatistics() {
        // Challenge mode with difficulty 2, which the statistics keys below store under medium.
        put("challenge_mode", 1);
        put("challenge_difficulty", 2);
        a = MainActivityTest.start(prefs, 1, 1, "false");
        // Although package 1 was requested, challenge mode plays package 750.
        assertEquals(750, a.packageNumber);
        // The dialog shown at the start must be confirmed before the level can be played.
        dialog().findViewById(R.id.dialog_button).performClick();
        ShippedLevelsTest.playStoredSolution(a);
        idle(1000);
        // One solved level gives 3 points and the round continues on level 2.
        assertEquals("3", ((TextView) a.findViewById(R.id.challenge_points)).getText().toString());
        assertEquals(2, a.levelNumber);
        // Pausing costs a second, resuming three more.
        long left = a.remainingTime;
        // No idle runs between reading remainingTime and resuming, so the looper clock stands
        // still and the whole 4000 ms difference comes from pausing and resuming.
        a.findViewById(R.id.header_menu).performClick();
        dialog().findViewById(R.id.dialog_button).performClick();
        assertEquals(left - 4000, a.remainingTime);
        // 150 seconds of looper time runs the rest of the clock down and opens the final dialog.
        idle(150000);
        Dialog end = dialog();
        assertEquals("Points: 3", text(end, R.id.final_now));
        // First round: the count becomes 1, and with 3 points both the best and the total for
        // medium become 3.
        assertEquals(1, prefs.getInt("ga_challenges_count", 0));
        assertEquals(3, prefs.getInt("challenge_time_best_medium", 0));
        assertEquals(3, prefs.getInt("challenge_time_total_medium", 0));
        end.findViewById(R.id.dialog_button_share).performClick();
        // The share button records an analytics hit with this label, found among the hits the
        // analytics instance keeps.
        assertTrue(GoogleAnalytics.getInstance(a).hits.toString().contains("Share-Button aus Challenge"));

        // A second round without points keeps the best and adds to the total.
        a = MainActivityTest.start(prefs, 1, 1, "false");
        // A second round on the same preferences, so the statistics of the first round carry over.
        dialog().findViewById(R.id.dialog_button).performClick();
        // Header back ends the round with 0 points: the best stays 3, the total stays 3 + 0 = 3
        // and the count rises to 2.
        a.findViewById(R.id.header_back).performClick();
        assertEquals("Best: 3", text(dialog(), R.id.final_best));
        assertEquals(2, prefs.getInt("ga_challenges_count", 0));
        assertEquals(3, prefs.getInt("challenge_time_total_medium", 0));
        // Back acts as the final dialog's "back to menu" frame.
        dialog().onBackPressed();
        // idle(0) runs the work posted by the back press, so the activity is finishing when
        // checked.
        idle(0);
        assertTrue(a.isFinishing());
        assertEquals(1, prefs.getInt("back_to_menu", 0));
    }

    @Test
    public void theLastLevelOfAnUnratedPackageAsksForTheRatingOnce() {
        // Level 50 is the package's last level and paket1_rating is unset, so Next leads to the
        // rating dialog instead of the menu.
        a = MainActivityTest.start(prefs, 1, 50, "false");
        // levelSolved with 1 turn opens the win dialog without the level being played.
        MainActivity.levelSolved(a, 1);
        dialog().findViewById(R.id.dialog_button).performClick();
        Dialog rating = dialog();
        // The button panel stays hidden until both a fun choice and a difficulty choice have been
        // tapped.
        assertEquals(View.GONE, rating.findViewById(R.id.rating_button_panel).getVisibility());
        rating.findViewById(R.id.rating_fun_4).performClick();
        rating.findViewById(R.id.rating_diff_2).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.rating_button_panel).getVisibility());
        rating.findViewById(R.id.dialog_button).performClick();
        // Sending stores the rating, which keeps the prompt from coming again, and then returns to
        // the menu as the last level does.
        assertEquals(1, prefs.getInt("paket1_rating", 0));
        assertEquals(1, prefs.getInt("back_to_menu", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRewardLevelGoesBackToTheRewardScreenOnNext() {
        // Package 350 started with reward_level "true" is a reward level.
        a = MainActivityTest.start(prefs, 350, 5, "true");
        MainActivity.levelSolved(a, 1);
        dialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(a.isFinishing());
        // Next finishes the activity without setting back_to_menu, and levelNumber stays 5 instead
        // of moving on.
        assertEquals(0, prefs.getInt("back_to_menu", 0));
        assertEquals(5, prefs.getInt("levelNumber", 0));
    }

    /** The SKU of the store's purchase screen that the last purchase opened, or null. */
    private String startedSku() {
        // Robolectric removes the intent it returns from its queue, so each call sees the next
        // purchase screen started after the previous call.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        return started == null ? null : started.intent.getStringExtra("sku");
    }

    /** A purchase the player paid for in the store, unsigned, so only its purchase screen opens. */
    private void paidInStore(String sku) throws Exception {
        // The product JSON is built by concatenation, so the SKU must not contain quote
        // characters; the null last argument leaves the purchase without a signature.
        Store.markBought(RuntimeEnvironment.getApplication(), "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", null);
    }

    @Test
    public void goldenHintsAndAdFreeAreBoughtThroughTheBillingManager() throws Exception {
        a = MainActivityTest.start(prefs, 1, 4, "false");
        // Runs the work posted during start for 100 ms before the purchase is recorded.
        idle(100);
        paidInStore("golden_hints_500");
        a.findViewById(R.id.header_hint).performClick();
        Dialog hints = dialog();
        // Fresh preferences hold no golden hints, so first moves cannot be paid and the no-hints
        // dialog opens; its second button offers the 500 pack.
        hints.findViewById(R.id.hint_first_moves_frame).performClick();
        dialog().findViewById(R.id.dialog_button2).performClick();
        idle(100);
        // Because the purchase is recorded, the click opens the store's purchase screen for that
        // SKU.
        assertEquals("golden_hints_500", startedSku());

        // Without billing, ad-free is unlocked at once and the banner goes.
        PuzzleManager.enabled = false;
        // PuzzleManager.enabled is static, so the finally block restores it even if a click
        // throws; the later tests in the same process run with billing on.
        try {
            a.findViewById(R.id.ads_buy_now).performClick();
            dialog().findViewById(R.id.dialog_button).performClick();
        } finally {
            PuzzleManager.enabled = true;
        }
        // With billing off, confirming unlocks adfree directly and the banner layout is hidden
        // without restarting the level.
        assertEquals(1, prefs.getInt("adfree", 0));
        assertEquals(View.GONE, a.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void adsShowUnlessAdFree() {
        a = MainActivityTest.start(prefs, 1, 1, "false");
        // The banner is an AdView added as the first child of adLayout.
        assertTrue(((android.view.ViewGroup) a.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, a.findViewById(R.id.adLayout).getVisibility());
        assertTrue(AdBuddiz.getDelegate() instanceof MainAdBuddizDelegate);
        // The win dialog still opens while ads are on.
        MainActivity.levelSolved(a, 1);
        assertTrue(dialog().findViewById(R.id.win_stern) != null);
        put("adfree", 1);
        // adfree is read when the level starts, so a fresh activity is needed to see the banner
        // hidden.
        a = MainActivityTest.start(prefs, 1, 1, "false");
        assertEquals(View.GONE, a.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void theTutorialPanelShowsWhileTheSettingIsOnAndFolds() {
        a = MainActivityTest.start(prefs, 1, 1, "false");
        View open = a.findViewById(R.id.tutorial_frame_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        // Tapping the open panel folds it into the closed one.
        open.performClick();
        assertEquals(View.GONE, open.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tutorial_frame_closed).getVisibility());
        put("settings_tutorial", 1);
        // With settings_tutorial 1 the panel no longer opens on start.
        a = MainActivityTest.start(prefs, 1, 1, "false");
        assertEquals(View.GONE, a.findViewById(R.id.tutorial_frame_open).getVisibility());
    }

    @Test
    public void thePauseDialogOpensTheShopWhosePremiumAppliesBackInThePausedLevel() throws Exception {
        // Frames run only as far as idle moves the clock; the purchase dialog's images move forever.
        ShadowChoreographer.setPaused(true);
        a = MainActivityTest.start(prefs, 1, 4, "false");
        paidInStore("premium");
        a.findViewById(R.id.header_menu).performClick();
        Dialog pause = dialog();
        // The pause dialog's shop entry starts MoreActivity for a result; Robolectric only records
        // the intent, so the shop is built from it by hand.
        pause.findViewById(R.id.dialog_button3_panelx).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        MoreActivity shop = Robolectric.buildActivity(MoreActivity.class, started.intent).setup().get();
        BillingTest.trustTestKey(shop);
        // Opens the premium item and then its buy button; BillingTest.answer returns the purchase
        // for token t, after which premium is stored as 1.
        shop.findViewById(R.id.premium_remove_ads_items).performClick();
        dialog().findViewById(R.id.premium_buy_now).performClick();
        BillingTest.answer(shop, "t", null, true);
        assertEquals(1, prefs.getInt("premium", 0));

        shop.onBackPressed();
        assertTrue(shop.isFinishing());
        // The shop's result is delivered to the level by hand as canceled; the pause dialog is
        // still open and the banner is already gone, so premium takes effect on the way back.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(pause.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unlockedHintsShowTheirWholeTextAtAPhoneWidth() {
        a = MainActivityTest.start(prefs, 1, 4, "false");
        // Both hint kinds are marked unlocked on level 4, so every row shows its full unlocked
        // text.
        put("paket1_level4_hint_tokens", 2);
        put("paket1_level4_hint_moves", 4);
        a.findViewById(R.id.header_hint).performClick();
        Dialog hints = dialog();
        View decor = hints.getWindow().getDecorView();
        // 360 dp in pixels for the test display's density.
        int width = (int) (360 * a.getResources().getDisplayMetrics().density);
        // Exact width but unspecified height: the dialog grows as tall as its text needs, so only
        // text that does not fit the width can end up cut.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        for (int id : new int[] {R.id.hint_token_number_text, R.id.hint_token_detail_text, R.id.hint_first_moves_text,
                R.id.hint_more_help_text, R.id.hint_almost_cheating_text, R.id.hint_perfect_solution_text}) {
            TextView hint = (TextView) hints.findViewById(id);
            // The laid-out text must fit the view's inner height; for example a 100 px view with 8
            // px padding top and bottom leaves 84 px, so a 90 px text layout fails, with the hint
            // text as the message.
            assertTrue(hint.getText().toString(), hint.getLayout().getHeight() <= hint.getHeight() - hint.getTotalPaddingTop() - hint.getTotalPaddingBottom());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlackTokenReadsClearlyOnAnEmptyCell() {
        a = MainActivityTest.start(prefs, 1, 1, "false");
        // Places a pfeil token at column 2, row 2, which findCellView names b2.
        a.placeMove(2, 2, "pfeil", "schwarz", "s");
        idle(100);
        View cell = a.findCellView("b2");
        TextView token = (TextView) ((ViewGroup) a.findCellView("b2_sonder")).getChildAt(0);
        // The cell is drawn with native graphics into a bitmap of its laid-out size, so the pixel
        // behind the token is what the screen shows.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        // What is drawn just inside the token's corner, behind its text, against the text (WCAG contrast).
        float behind = Color.luminance(drawn.getPixel(token.getLeft() + 1, token.getTop() + 1));
        float text = Color.luminance(token.getCurrentTextColor());
        // WCAG ratio with 0.05 added to both luminances: black text (0) on a background of
        // luminance 0.2 gives 0.25 / 0.05 = 5 and passes, on 0.15 it gives 0.2 / 0.05 = 4 and
        // fails.
        assertTrue((Math.max(behind, text) + 0.05f) / (Math.min(behind, text) + 0.05f) >= 4.5f);
    }
}
