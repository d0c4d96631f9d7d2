/*
 * Robolectric tests start MenuActivity and check its start-up work, the daily login bonus, the
 * play modes, the buttons that open other screens, sharing, the feedback and rating prompts,
 * trophies and the special offer, the reward notice, ads and music on return, and the sound
 * settings. setUp resets the singletons, runs background tasks inline and registers the
 * MusicService binding; tests then write preferences with set, which saves at once, before start
 * builds and resumes a fresh menu that reads them. back stands for the player returning from
 * another screen, which is when the menu checks trophies, offers, ratings and ads again. The
 * latest dialog and the next started intent are what the tests inspect.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import de.calvofen.puzzle.billing.Store;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * Long, so products such as 500 * HOUR are computed as long milliseconds.
     */
    private static final long HOUR = 3600 * 1000L;
    private Application app;
    private RowPreferences prefs;
    private MusicService music;
    /**
     * Kept so a test can pause and resume the same menu.
     */
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = RowPreferences.getInstance(app);
        // The menu's background tasks run at once, so each step can be checked when it returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Android creates the music service that the menu binds.
        music = Robolectric.setupService(MusicService.class);
        // Binding to MusicService returns the binder of the service created here, so the menu and
        // the test share one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.onBind(null));
        // Cleared so a contains check sees only hits recorded in this test.
        GoogleAnalytics.getInstance(app).hits.clear();
    }

    private void start() {
        // Builds and resumes a new menu on each call; a test that calls it again drops the
        // previous activity.
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
    }

    private void tap(int id) {
        menu.findViewById(id).performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Removes the next started intent from Robolectric's queue; null when none is left.
        return shadowOf(menu).getNextStartedActivity();
    }

    private String startedScreen() {
        // Throws NullPointerException if no screen was started.
        return started().getComponent().getClassName();
    }

    /** The player comes back from the trophy room, as from any screen the menu opened. */
    private void back() {
        // Opens the trophy screen only to have an intent to answer; the canceled result brings the
        // menu back, and idle runs what that posts.
        tap(R.id.menu_social_button_trophy);
        shadowOf(menu).receiveResult(started(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void set(String key, long value) {
        prefs.putLong(key, value);
        prefs.save();
    }

    private void set(String key, int value) {
        prefs.putInt(key, value);
        prefs.save();
    }

    private ShadowSoundPool pool(String name) throws Exception {
        // Reads the named private SoundPool of the music service by reflection, so its shadow can
        // tell which sounds were played.
        Field field = MusicService.class.getDeclaredField(name);
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(music));
    }

    @Test
    public void startShowsTheMenuLoadsThePackagesAndStartsMusicBillingAdsAndFont() throws Exception {
        // Kept to show that start replaces Typeface.SERIF with the app's own font, which the Play
        // text then uses.
        Typeface serif = Typeface.SERIF;
        start();
        TextView play = (TextView) menu.findViewById(R.id.menu_offer_text);
        assertEquals("Play", play.getText().toString());
        assertEquals("More", ((TextView) menu.findViewById(R.id.menu_more_text)).getText().toString());
        assertNotSame(serif, Typeface.SERIF);
        assertSame(Typeface.SERIF, play.getTypeface());
        assertEquals("Starter", prefs.getString("paket1_name", ""));
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(music, PuzzleManager.getInstance(app).musicService);
        // The music plays only once its sound is reported as loaded.
        shadowOf(music.musicPool).notifyResourceLoaded(R.raw.game_music_05, true);
        assertTrue(pool("musicPool").wasResourcePlayed(R.raw.game_music_05));
        assertNotNull(menu.billing.billingHelper);
        // startupPending reads false after start, while an unset key would give the default true
        // and fail.
        assertFalse(prefs.getBoolean("startupPending", true));
        assertTrue(AdBuddiz.isReadyToShowAd(menu));
        assertNull(dialog());
        // The first start counts as login 1 and shows no dialog.
        assertEquals(1, prefs.getInt("login_count", 0));
    }

    @Test
    public void loginBonusComesAfter22HoursRisesTo10AndStartsAgainAfter46() {
        // Last login 30 hours ago with bonus 8: the start grants the bonus raised to 9.
        long now = System.currentTimeMillis();
        set("login_first", now - 500 * HOUR);
        set("login_last", now - 30 * HOUR);
        set("login_bonus", 8);
        start();
        assertEquals(9, prefs.getInt("golden_hints", 0));
        assertTrue(text(dialog(), R.id.dialog_body).contains("9 golden hints"));
        tap(dialog(), R.id.dialog_button);
        assertFalse(dialog().isShowing());

        start(); // the same day: nothing
        // Only the first bonus dialog has been shown in this test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        set("login_last", now - 23 * HOUR);
        // After 23 and after 45 hours the bonus rises to 10 and stays there: 9 + 10 + 10 = 29
        // golden hints.
        start();
        set("login_last", now - 45 * HOUR);
        start();
        assertEquals(9 + 10 + 10, prefs.getInt("golden_hints", 0));
        assertEquals(10, prefs.getInt("login_bonus", 0));

        set("login_last", now - 46 * HOUR);
        // After 46 hours the bonus starts again: 3 hints are granted and the text welcomes the
        // player back.
        start();
        assertEquals(29 + 3, prefs.getInt("golden_hints", 0));
        assertTrue(text(dialog(), R.id.dialog_body).startsWith("Welcome back"));
    }

    @Test
    public void playOpensThePuzzlesOrTheChallengeOnceLevel20IsOpen() {
        start();
        tap(R.id.offer_button);
        Dialog modes = dialog();
        // Puzzles opens the package chooser and sets challenge_mode to 0.
        tap(modes, R.id.social_first_button);
        assertEquals(ChooseLevelPackage.class.getName(), startedScreen());
        assertEquals(0, prefs.getInt("challenge_mode", -1));

        // Before level 20 of package 1 is open, the challenge entry explains the condition and
        // stays folded.
        tap(modes, R.id.social_more_button);
        assertTrue(text(dialog(), R.id.dialog_body).contains("level 20 of the package Starter"));
        assertEquals(View.GONE, modes.findViewById(R.id.social_more_layout).getVisibility());
        set("paket1_level20_access", 1);
        // With the level-20 access stored, the same tap unfolds the challenge options.
        tap(modes, R.id.social_more_button);
        assertEquals(View.VISIBLE, modes.findViewById(R.id.social_more_layout).getVisibility());
        // The medium entry starts MainActivity with reward_level "false" in challenge mode,
        // difficulty 2.
        tap(modes, R.id.social_more_second_button);
        Intent game = started();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("false", game.getStringExtra("reward_level"));
        assertEquals(1, prefs.getInt("challenge_mode", 0));
        assertEquals(2, prefs.getInt("challenge_difficulty", 0));

        // The modes dialog is tapped through its own reference while other dialogs open over it.
        tap(modes, R.id.social_more_third_button); // hard is still a reward
        assertNull(started());
        // The locked hard entry offers the reward screen through the dialog's second button.
        tap(dialog(), R.id.dialog_button2);
        assertEquals(RewardActivity2.class.getName(), startedScreen());
        set("reward_challenge_time_access_hard", 1);
        // Once its reward access key is stored, hard starts a challenge with difficulty 3.
        tap(modes, R.id.social_more_third_button);
        assertEquals(MainActivity.class.getName(), startedScreen());
        assertEquals(3, prefs.getInt("challenge_difficulty", 0));
    }

    @Test
    public void buttonsOpenTheirScreensAndTheRibbonShowsWhileALockedPackageIsNew() {
        start();
        // Packages 406 and 407 are locked and new after the first load.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_more_ribbon).getVisibility());
        tap(R.id.menu_button);
        assertEquals(SettingsActivity.class.getName(), startedScreen());
        tap(R.id.more_button);
        assertEquals(MoreActivity.class.getName(), startedScreen());
        tap(R.id.menu_social_button_trophy);
        assertEquals(TrophyActivity.class.getName(), startedScreen());
        tap(R.id.menu_social_button_reward);
        assertEquals(RewardActivity2.class.getName(), startedScreen());

        set("paket406_new", 2);
        set("paket407_new", 2);
        // With both packages marked 2, updateMoreRibbon hides the ribbon.
        menu.updateMoreRibbon();
        assertEquals(View.GONE, menu.findViewById(R.id.menu_more_ribbon).getVisibility());
    }

    private static ResolveInfo sharer(String pkg) {
        // A share target whose activity, package and label all derive from pkg, so the started
        // component reads pkg + ".Send".
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.nonLocalizedLabel = pkg;
        return info;
    }

    @Test
    public void shareSendsTheTextToTheTappedAppOrSaysNoneIsThere() {
        start();
        tap(R.id.menu_action_button_share);
        // With no ACTION_SEND target registered, sharing shows a toast instead of a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No social apps installed"));

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sharer("com.example.game"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sharer("com.whatsapp"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sharer("com.twitter.android"));
        tap(R.id.menu_action_button_share);
        GridView grid = (GridView) dialog().findViewById(R.id.share_app_gridview);
        // Three targets are registered but the grid lists two, so one of the registered packages
        // is left out.
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping an entry starts that target's Send activity directly with the share text and
        // closes the dialog.
        grid.performItemClick(null, 1, 1);
        Intent sent = started();
        assertEquals("com.twitter.android.Send", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Great puzzle game"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void improveSendsFeedbackOrOpensTheStoreAndTimesTheVisit() {
        start();
        tap(R.id.menu_action_button_slogan);
        Dialog improve = dialog();
        tap(improve, R.id.improve_first_option);
        // The feedback option starts a chooser, with the mail intent inside it as EXTRA_INTENT.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(improve, R.id.improve_second_option);
        assertEquals("market://details?id=de.calvofen.puzzle", started().getDataString());
        // Opening the store records the current time in seconds; the check allows one second of
        // drift.
        long seconds = System.currentTimeMillis() / 1000;
        assertTrue(seconds - prefs.getLong("ga_social_rate_duration", 0) <= 1);

        set("ga_social_rate_duration", seconds - 45);
        // With the time set 45 seconds back, the next resume finds more than 30 seconds passed,
        // logs that hit and clears the key to 0.
        controller.pause().resume();
        assertTrue(GoogleAnalytics.getInstance(app).hits.toString().contains("Rate-Dauer > 30s"));
        assertEquals(0, prefs.getLong("ga_social_rate_duration", -1));
    }

    @Test
    public void aPerfectedPackageGetsItsTrophyAndHintsBySize() {
        start();
        // Pairs of package size and reward: 50 levels give 20 hints, 80 give 25, 100 give 30, 150
        // give 40, 200 give 50, and 7 give 20.
        int[][] sizes = {{50, 20}, {80, 25}, {100, 30}, {150, 40}, {200, 50}, {7, 20}};
        int hints = 0;
        for (int[] size : sizes) {
            set("paket1_trophy", 0);
            set("paket1_levels", size[0]);
            set("paket1_scoresum", 3 * size[0] - 1); // one star short
            // One star short of 3 per level, for example 149 of 150, earns nothing; exactly 3
            // times the level count awards the trophy and its hints.
            back();
            assertEquals(0, prefs.getInt("paket1_trophy", 0));
            set("paket1_scoresum", 3 * size[0]);
            back();
            hints += size[1];
            assertEquals(hints, prefs.getInt("golden_hints", 0));
        }
        assertEquals(1, prefs.getInt("paket1_trophy", 0));
        // The trophy flag is reset before each size, so six awards are counted and the hints add
        // up to 20 + 25 + 30 + 40 + 50 + 20 = 185.
        assertEquals(6, prefs.getInt("statistics_trophy_count", 0));
        assertEquals(2, prefs.getInt("welcome_trophy_text", 0));
        // The latest dialog belongs to the last award, the one with 7 levels and 20 hints.
        Dialog perfect = dialog();
        assertEquals("Starter Trophy", text(perfect, R.id.perfect_package_title));
        assertEquals("20 golden hints", text(perfect, R.id.perfect_package_reward));
        tap(perfect, R.id.dialog_button2);
        assertEquals(TrophyActivity.class.getName(), startedScreen());
    }

    @Test
    public void theSpecialOfferFollowsEveryThirdPerfectPackageAndBuysItsHints() throws Exception {
        start();
        set("paket1_levels", 50);
        set("paket1_scoresum", 150);
        set("special_offer", 1);
        // With special_offer preset to 1, the first award shows no offer once its dialog is
        // closed.
        back();
        tap(dialog(), R.id.dialog_button);
        assertNull(dialog().findViewById(R.id.special_offer_buy_3));
        set("paket1_trophy", 0);
        // Resetting the trophy lets the same package be awarded again; this time the offer follows
        // and the counter reads 0.
        back();
        tap(dialog(), R.id.dialog_button);
        Dialog offer = dialog();
        assertEquals("Special offer", text(offer, R.id.dialog_headline));
        assertEquals(0, prefs.getInt("special_offer", -1));

        // Both special SKUs are recorded as bought without a signature, so each buy button opens
        // its purchase screen.
        Store.markBought(app, "{\"productId\":\"golden_hints_100_special\"}", null);
        Store.markBought(app, "{\"productId\":\"golden_hints_500_special\"}", null);
        tap(offer, R.id.special_offer_buy_3);
        assertEquals("golden_hints_100_special", started().getStringExtra("sku"));
        // Cleared between the two taps so the second purchase starts from the same state as the
        // first.
        prefs.putBoolean("purchasePending", false);
        prefs.save();
        tap(offer, R.id.special_offer_buy_5);
        assertEquals("golden_hints_500_special", started().getStringExtra("sku"));
    }

    @Test
    public void aReachedRewardIsAnnounced() {
        start();
        back();
        assertEquals(View.GONE, menu.findViewById(R.id.menu_reward_text).getVisibility());
        set("perfect_level_count", 1227);
        // 1227 perfect levels make the menu show the reward notice on return.
        back();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_reward_text).getVisibility());
    }

    @Test
    public void theRatingPromptComesAfter5DaysAnd10LoginsAndRemindsAfter3Days() {
        long now = System.currentTimeMillis();
        set("login_first", now - 121 * HOUR);
        set("login_last", now - HOUR);
        set("login_count", 8);
        // First login 121 hours ago, more than 5 days, and 8 logins: after the first start no
        // prompt comes back, after the second the rating prompt does.
        start();
        back();
        assertNull(dialog());
        start();
        back();
        Dialog rating = dialog();
        tap(rating, R.id.dialog_button); // close is "later"
        assertFalse(rating.isShowing());
        // Later stores the current time in login_later; within 3 days back opens no new dialog, so
        // the latest is still the closed one.
        assertTrue(now - prefs.getLong("login_later", 0) < HOUR);
        back();
        assertSame(rating, dialog());

        set("login_later", now - 73 * HOUR);
        // 73 hours after later, more than 3 days, the prompt returns.
        back();
        Dialog never = dialog();
        // Never stores 2 in login_later, and no prompt follows.
        tap(never, R.id.options_third_option);
        assertEquals(2, prefs.getLong("login_later", 0));
        back();
        assertSame(never, dialog());
        set("login_later", 0L);
        back();
        // Rating now opens the store page and stores 1.
        tap(dialog(), R.id.options_first_option);
        assertEquals("market://details?id=de.calvofen.puzzle", started().getDataString());
        assertEquals(1, prefs.getLong("login_later", 0));

        // With no app store on the device nothing opens, and the rating still counts as given.
        set("login_later", 0L);
        back();
        // checkActivities(true) makes Robolectric throw when no activity handles a started intent.
        shadowOf(app).checkActivities(true);
        tap(dialog(), R.id.options_first_option);
        assertEquals(1, prefs.getLong("login_later", 0));
    }

    @Test
    public void backToTheMenuShowsAnAdUnlessAdFreeAndPlaysTheMenuMusicAgain() throws Exception {
        start();
        // Switches to a game track, as a finished level leaves it.
        PuzzleManager.getInstance(app).playMusic(R.raw.game_music_06); // the game's track
        set("back_to_menu", 1);
        // With back_to_menu 1 the return shows an ad, so AdBuddiz is no longer ready; the location
        // is stored as Menu and the flag is cleared.
        back();
        assertFalse(AdBuddiz.isReadyToShowAd(menu));
        assertEquals("Menu", prefs.getString("adBuddizLocation", ""));
        assertEquals(0, prefs.getInt("back_to_menu", -1));
        // Once loaded, the menu track plays again.
        shadowOf(music.musicPool).notifyResourceLoaded(R.raw.game_music_05, true);
        assertTrue(pool("musicPool").wasResourcePlayed(R.raw.game_music_05));

        start();
        set("adfree", 1);
        set("back_to_menu", 1);
        // adfree skips the ad, so AdBuddiz stays ready.
        back();
        assertTrue(AdBuddiz.isReadyToShowAd(menu));
    }

    @Test
    public void theSettingsMuteTheTapsAndTheMusic() throws Exception {
        set("settings_music", 1);
        // settings_music 1 keeps both the menu track and the game track silent.
        start();
        shadowOf(music.musicPool).notifyResourceLoaded(R.raw.game_music_05, true);
        PuzzleManager.getInstance(app).playMusic(R.raw.game_music_06);
        set("back_to_menu", 1);
        back();
        assertFalse(pool("musicPool").wasResourcePlayed(R.raw.game_music_05));
        assertFalse(pool("musicPool").wasResourcePlayed(R.raw.game_music_06));

        // Without settings_sound a tap plays the click; clearPlayed forgets it before the second
        // tap.
        tap(R.id.more_button);
        assertTrue(pool("effectsPool").wasResourcePlayed(R.raw.game_click_01));
        pool("effectsPool").clearPlayed();
        set("settings_sound", 1);
        // settings_sound 1 silences the click.
        tap(R.id.more_button);
        assertFalse(pool("effectsPool").wasResourcePlayed(R.raw.game_click_01));
    }
}
