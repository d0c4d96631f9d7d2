/*
 * Tests the settings screen as it is reached from the menu. setUp resets singletons, runs
 * AsyncTasks inline, and binds a RecordingMusic service, so each sound, stop, pause and play call
 * that PuzzleManager forwards is logged as a string and exact sequences can be asserted. A dialog
 * is answered by clicking dialog_button_panel or dialog_button2_panel of the latest dialog, and
 * the outcome is checked in RowPreferences keys. tearDown restores the static
 * PuzzleManager.enabled, which one test turns off.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.calvofen.puzzle.billing.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The music service as PuzzleManager drives it, with what it was asked to do. */
    static final class RecordingMusic extends MusicService {
        /**
         * The log is cleared before each step that a test checks, so only the calls that step made
         * remain.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * A sound is logged with its number, for example sound2 for the number 2.
         */
        @Override public void playSound(int sound) { calls.add("sound" + sound); }
        @Override public void pauseMusic() { calls.add("stop"); }
        @Override public void pauseService() { calls.add("pause"); }
        @Override public void resumeMusic() { calls.add("play"); }
    }

    private Application app;
    private RowPreferences prefs;
    private PuzzleManager manager;
    private RecordingMusic music;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = RowPreferences.getInstance(app);
        manager = PuzzleManager.getInstance(app);
        // The menu's background tasks run at once; the music service it binds is this one.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        music = Robolectric.setupService(RecordingMusic.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.onBind(null));
    }

    @After
    public void tearDown() {
        // Set back after every test so that turning it off in one test does not carry over to
        // later ones.
        PuzzleManager.enabled = true;
    }

    /** As the player does: the menu comes up and its settings button opens the screen. */
    private SettingsActivity open() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The button with id menu_button is the one that opens the settings screen.
        menu.findViewById(R.id.menu_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks a view of the dialog on top and returns that dialog. */
    private static Dialog clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void put(String key, int value) {
        prefs.putInt(key, value);
        prefs.save();
    }

    @Test
    public void showsItsRowsAndVersionAndBackReturns() {
        SettingsActivity activity = open();
        assertEquals("version 1.0", ((TextView) activity.findViewById(R.id.settings_shop_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_buy_premium).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_restore_purchases).getVisibility());
        // The option 3 row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.settings_option_3).getVisibility());
        music.calls.clear();
        click(activity, R.id.popup_theme_header_back_button_frame);
        assertTrue(activity.isFinishing());
        // The back button plays sound 2 and finishes the screen.
        assertEquals("[sound2]", music.calls.toString());

        activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving by Back keeps the music playing.
        assertTrue(manager.getActive());
    }

    @Test
    public void rowsOfWhatIsBoughtHide() {
        // With adfree set, only the restore row hides; the buy premium row stays.
        put("adfree", 1);
        SettingsActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_buy_premium).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_restore_purchases).getVisibility());

        // A development build unlocks premium at once, and both rows hide.
        PuzzleManager.enabled = false;
        // With enabled false, the version text gets a dev suffix, and answering the premium dialog
        // with button two sets premium to 1 without a store purchase.
        put("adfree", 0);
        activity = open();
        assertEquals("version 1.0 (dev)", ((TextView) activity.findViewById(R.id.settings_shop_version)).getText().toString());
        click(activity, R.id.settings_buy_premium);
        clickInDialog(R.id.dialog_button2_panel);
        assertEquals(1, prefs.getInt("premium", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.settings_buy_premium).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_restore_purchases).getVisibility());
    }

    @Test
    public void soundOffStoresOneAndSilencesOnStoresZero() {
        SettingsActivity activity = open();
        // The row with id settings_reset_all opens the sound dialog. Button one, labelled Off,
        // stores 1, and then playSound reaches no service.
        click(activity, R.id.settings_reset_all);
        assertEquals("Off", dialogText(R.id.dialog_button));
        Dialog dialog = clickInDialog(R.id.dialog_button_panel);
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs.getInt("settings_sound", 0));
        music.calls.clear();
        manager.playSound(1);
        assertTrue(music.calls.isEmpty());

        click(activity, R.id.settings_reset_all);
        clickInDialog(R.id.dialog_button2_panel);
        // Button two stores 0, and sounds pass through to the service again.
        assertEquals(0, prefs.getInt("settings_sound", 1));
        music.calls.clear();
        manager.playSound(1);
        assertEquals("[sound1]", music.calls.toString());
    }

    @Test
    public void musicOffStopsItAtOnceAndOnPlaysAgain() {
        SettingsActivity activity = open();
        // Option 1 is the music row. Turning music off plays sound 2 and then stops the music at
        // once, and resumeMusic does nothing while it is off.
        click(activity, R.id.settings_option_1);
        music.calls.clear();
        clickInDialog(R.id.dialog_button_panel);
        assertEquals(1, prefs.getInt("settings_music", 0));
        assertEquals("[sound2, stop]", music.calls.toString());
        music.calls.clear();
        manager.resumeMusic();
        assertTrue(music.calls.isEmpty());

        click(activity, R.id.settings_option_1);
        music.calls.clear();
        clickInDialog(R.id.dialog_button2_panel);
        assertEquals(0, prefs.getInt("settings_music", 1));
        // Turning music on plays sound 1 and then resumes the music.
        assertEquals("[sound1, play]", music.calls.toString());
    }

    @Test
    public void tutorialDialogStoresNoAsOneAndYesAsZero() {
        // The row is hidden, but keeps its listener.
        SettingsActivity activity = open();
        // Clicking works even though the row is hidden. Button one, labelled No, stores 1.
        click(activity, R.id.settings_option_3);
        assertEquals("No", dialogText(R.id.dialog_button));
        clickInDialog(R.id.dialog_button_panel);
        assertEquals(1, prefs.getInt("settings_tutorial", 0));
        click(activity, R.id.settings_option_3);
        clickInDialog(R.id.dialog_button2_panel);
        assertEquals(0, prefs.getInt("settings_tutorial", 1));
    }

    @Test
    public void resetWipesProgressAndPurchasesAndLoadsThePackagesAfresh() {
        // Written before the screen opens, so the reset has progress and a purchase to clear.
        put("paket1_level2_access", 1);
        put("premium", 1);
        SettingsActivity activity = open();
        click(activity, R.id.settings_reset_level);
        clickInDialog(R.id.dialog_button_panel);
        // Button one cancels, so progress is kept.
        assertEquals(1, prefs.getInt("paket1_level2_access", 0));

        click(activity, R.id.settings_reset_level);
        clickInDialog(R.id.dialog_button2_panel);
        // Button two wipes progress and the premium flag, then reloads the packages, so package 1
        // and its first level are open again and 401 is locked again.
        assertEquals("Reset successful", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("paket1_level2_access", 0));
        assertEquals(0, prefs.getInt("premium", 0));
        assertEquals(1, prefs.getInt("paket1_access", 0));
        assertEquals(1, prefs.getInt("paket1_level1_access", 0));
        assertEquals(0, prefs.getInt("paket401_access", -1));
        // With premium gone, the buy premium row shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_buy_premium).getVisibility());
    }

    @Test
    public void statisticsNeedPremiumAndShowTheCounters() {
        SettingsActivity activity = open();
        click(activity, R.id.settings_option_2);
        // Without premium, the statistics dialog points to Premium, and its second button opens
        // the premium dialog.
        assertTrue(dialogText(R.id.dialog_text).contains("Premium"));
        clickInDialog(R.id.dialog_button2_panel);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.premium_buy_now));

        put("premium", 1);
        // Written after the screen opened; the counters are read only when the dialog opens.
        put("ga_level_count", 42);
        put("challenge_time_total_hard", 7);
        click(activity, R.id.settings_option_2);
        assertEquals("42", dialogText(R.id.s1));
        assertEquals("7", dialogText(R.id.s12));
        // A counter that was never set shows 0.
        assertEquals("0", dialogText(R.id.s2));
    }

    /** The purchase the last click started: the store screen opened for that product. */
    private void assertPurchaseStarted(SettingsActivity activity, String sku) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Every purchase is started with request code 10001.
        assertEquals(10001, started.requestCode);
        assertEquals(sku, started.intent.getStringExtra("sku"));
        // The store screen never answers here, so the pending purchase is ended by hand.
        prefs.putBoolean("purchasePending", false);
        prefs.save();
    }

    @Test
    public void eachBuyDialogStartsItsPurchase() throws Exception {
        for (String sku : new String[] {"premium", "golden_hints_100", "golden_hints_500", "remove_ads"}) {
            // Marked bought without a purchase token, before the screen opens.
            Store.markBought(app, "{\"productId\":\"" + sku + "\"}", null);
        }
        SettingsActivity activity = open();
        click(activity, R.id.settings_buy_premium);
        clickInDialog(R.id.premium_buy_now);
        assertPurchaseStarted(activity, "premium");
        click(activity, R.id.settings_buy_ads);
        // The ads row opens a dialog with both hint buttons; the second click goes to the latest
        // dialog without opening it again.
        clickInDialog(R.id.hint_buy_100);
        assertPurchaseStarted(activity, "golden_hints_100");
        clickInDialog(R.id.hint_buy_500);
        assertPurchaseStarted(activity, "golden_hints_500");
        click(activity, R.id.settings_restore_purchases);
        // Answering the restore dialog with button two starts the remove_ads purchase.
        clickInDialog(R.id.dialog_button2_panel);
        assertPurchaseStarted(activity, "remove_ads");
    }
}
