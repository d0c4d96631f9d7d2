/*
 * Robolectric tests that drive the shop screen the way a player reaches it: a menu or
 * package-chooser activity is built, its more button is clicked, and the intent it started is used
 * to build MoreActivity. Each test starts from reset singletons, a bound music service and freshly
 * loaded packages. Preference values written before a start, or between starts, decide which
 * tiles, ribbons and panels appear. Purchases are checked through the sku extra of the activity
 * the shop starts for a result, and the main looper is idled after each click so that posted work
 * settles before any assertion.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.calvofen.puzzle.billing.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private Application app;
    private RowPreferences prefs;
    /**
     * The shop under test; set by start and read by every view helper, so no helper may run before
     * a start.
     */
    private MoreActivity a;

    @Before
    public void setUp() throws Exception {
        // Runs before any getInstance call, so every instance fetched below is obtained after the
        // reset.
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = RowPreferences.getInstance(app);
        // The music service is bound as the menu binds it.
        MusicService service = Robolectric.setupService(MusicService.class);
        // Robolectric hands this binder to any bindService call for the MusicService component, so
        // the bind below connects to the service built on the previous line.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        PuzzleManager.getInstance(app).bindMusicService();
        // Writes the package preferences (access, names, levels) that the shop reads when it
        // builds its tiles.
        PuzzleManager.getInstance(app).loadPackages();
        idle();
    }

    private static void idle() {
        // With Robolectric's paused looper, posted tasks wait in the queue until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the shop with the more button (the given id) of the screen it is on. */
    private void start(Activity from, int moreButton) {
        from.findViewById(moreButton).performClick();
        // The more button must start the shop for a result; a plain start would leave this null
        // and fail on the field access.
        Intent shop = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(MoreActivity.class.getName(), shop.getComponent().getClassName());
        // setup runs the create, start and resume steps, so the tiles are already filled when it
        // returns.
        a = Robolectric.buildActivity(MoreActivity.class, shop).setup().get();
        idle();
    }

    /** Opens the shop from the menu, the app's start. */
    private void start() {
        start(Robolectric.buildActivity(MenuActivity.class).setup().get(), R.id.more_button);
    }

    private View view(String name) {
        // Resolves ids by their string name so that tests can build names such as a3_ribbon from a
        // tile number.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private boolean shown(String name) {
        return view(name).getVisibility() == View.VISIBLE;
    }

    private void click(String name) {
        view(name).performClick();
        idle();
    }

    /** The names on the visible tiles of the page. */
    private List<String> tiles() {
        List<String> names = new ArrayList<>();
        // A page has six tile slots, a1 to a6; hidden slots are skipped, so the list holds only
        // the tiles on the current page, in slot order.
        for (int i = 1; i <= 6; i++) {
            if (shown("a" + i)) names.add(((TextView) view("a" + i + "_text")).getText().toString());
        }
        return names;
    }

    private int tile(String name) {
        // Gives the 1-based slot of a name, or 0 when it is not shown: indexOf returns -1 and
        // adding 1 gives 0. For a name in the third slot, index 2 gives 3, which the tests turn
        // into a3_klick.
        return tiles().indexOf(name) + 1;
    }

    private int image(String name) {
        // The drawable's shadow records the resource it was created from, so frames and ribbons
        // can be compared with R.drawable constants.
        return shadowOf(((ImageView) view(name)).getDrawable()).getCreatedFromResId();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** The SKU of the store's purchase screen that the last purchase opened, or null. */
    private String startedSku() {
        // Robolectric removes the entry it returns, so a second call yields null unless another
        // activity was started in between.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        return started == null ? null : started.intent.getStringExtra("sku");
    }

    /** A purchase the player paid for in the store, unsigned, so only its purchase screen opens. */
    private void paidInStore(String sku) throws Exception {
        // The JSON is built by concatenation, so the SKU must not contain quotes. This must run
        // before start so that the shop already sees the purchase.
        Store.markBought(app, "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", null);
    }

    @Test
    public void shopListsTheLockedPackagesSixToAPageWithFramesAndPages() {
        start();
        List<String> first = tiles();
        // The first page is full with six tiles, and the second page holds one more, so seven
        // packages are locked.
        assertEquals(6, first.size());
        assertTrue(first.contains("Premium 1"));
        // Frame colours repeat every three tiles: blue, green, violet, then blue again at tile
        // four.
        assertEquals(R.drawable.frame_bg_blue, image("a1_farbe"));
        assertEquals(R.drawable.frame_bg_green, image("a2_farbe"));
        assertEquals(R.drawable.frame_bg_violet, image("a3_farbe"));
        assertEquals(R.drawable.frame_bg_blue, image("a4_farbe"));
        assertTrue(shown("premium") && shown("header_all_panel"));
        assertFalse(shown("no_levels"));
        assertTrue(shown("pagebox") && shown("button_page_right"));
        // On the first page only the right page button shows.
        assertFalse(shown("button_page_left"));

        click("button_page_right");
        assertEquals(1, tiles().size());
        // The tile on page two is not one of the six on page one.
        assertFalse(first.contains(tiles().get(0)));
        assertFalse(shown("button_page_right"));
        assertTrue(shown("button_page_left"));

        click("button_page_left");
        // Paging back restores the same tiles in the same order.
        assertEquals(first, tiles());
        assertFalse(shown("button_page_left"));
        assertTrue(shown("button_page_right"));
    }

    @Test
    public void finishAndBackLeaveTheShop() {
        start();
        click("button_finish");
        assertTrue(a.isFinishing());
        // Finishing the shop leaves the music service active.
        assertTrue(PuzzleManager.getInstance(app).getActive());

        // The package chooser opens the shop through its own more button, b_mehr_layout.
        start(Robolectric.buildActivity(ChooseLevelPackage.class).setup().get(), R.id.b_mehr_layout);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shopListsNeitherOpenedNorBonusPackagesAndShowsNoLevelsOnceBought() {
        // Opening Premium 1 removes it from the shop, and the remaining six fit on one page, so
        // the page box hides.
        prefs.putInt("paket401_access", 1);
        prefs.save();
        start();
        assertEquals(6, tiles().size());
        assertFalse(tiles().contains("Premium 1"));
        // The Bonus package is never offered in the shop.
        assertFalse(tiles().contains("Bonus"));
        assertFalse(shown("pagebox"));

        prefs.putInt("premium", 1);
        prefs.save();
        // Loaded again so that the premium flag is turned into package access before the second
        // start.
        PuzzleManager.getInstance(app).loadPackages();
        start();
        assertEquals(0, tiles().size());
        assertFalse(shown("premium") || shown("header_all_panel"));
        // With premium bought nothing is left to sell, so the premium panels hide and the
        // no_levels note shows instead.
        assertTrue(shown("no_levels"));
    }

    @Test
    public void ribbonsShowSaleBeforeNewAndTappingClearsTheNewOne() {
        // Set after the menu's start, whose inventory query takes the sale flags from the store.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        prefs.putInt("paket401_sale", 1);
        prefs.putInt("paket401_new", 1);
        prefs.putInt("paket402_new", 1);
        // Package 403 has no sale flag and its new flag is 0, so it serves as the tile without a
        // ribbon.
        prefs.putInt("paket403_new", 0);
        prefs.save();
        start(menu, R.id.more_button);
        // Tiles are found by name, so the test does not depend on their order on the page.
        int sale = tile("Premium 1"), isNew = tile("Premium 2"), plain = tile("Premium 3");
        // Premium 1 is flagged both sale and new, and it shows the blue ribbon, so sale wins over
        // new.
        assertEquals(R.drawable.ribbon_blue, image("a" + sale + "_ribbon"));
        assertEquals(R.drawable.ribbon_red, image("a" + isNew + "_ribbon"));
        assertFalse(shown("a" + plain + "_ribbon"));

        click("a" + isNew + "_klick");
        // Tapping a tile sets its new flag to 2, which hides the red ribbon.
        assertEquals(2, prefs.getInt("paket402_new", 0));
        assertFalse(shown("a" + isNew + "_ribbon"));
        click("a" + sale + "_klick");
        assertEquals(2, prefs.getInt("paket401_new", 0));
        // The sale tile's new flag also becomes 2, but its sale ribbon stays.
        assertTrue(shown("a" + sale + "_ribbon"));
    }

    @Test
    public void packageDialogShowsThePackageAndBuyStartsItsPurchase() throws Exception {
        paidInStore("package_002");
        start();
        click("a" + tile("Premium 2") + "_klick");
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("Premium 2", ((TextView) d.findViewById(R.id.buy_name)).getText().toString());
        // The level count and description come from the preferences that loadPackages wrote.
        assertEquals(String.valueOf(prefs.getInt("paket402_levels", -1)), ((TextView) d.findViewById(R.id.buy_levels)).getText().toString());
        assertEquals(prefs.getString("paket402_description", "x"), ((TextView) d.findViewById(R.id.buy_text)).getText().toString());
        // The dialog title is the package name followed by " Trophy".
        assertEquals("Premium 2 Trophy", ((TextView) d.findViewById(R.id.buy_title)).getText().toString());

        clickIn(d, R.id.dialog_button_panel);
        assertFalse(d.isShowing());
        // The panel closes the dialog without starting a purchase.
        assertNull(startedSku());

        click("a" + tile("Premium 2") + "_klick");
        d = dialog();
        clickIn(d, R.id.buy_now);
        assertFalse(d.isShowing());
        assertEquals("package_002", startedSku());
        // Access stays 0 because the purchase screen never answers in this test.
        assertEquals(0, prefs.getInt("paket402_access", -1));
    }

    @Test
    public void premiumPanelOpensThePremiumDialogWhoseBuyStartsPremium() throws Exception {
        paidInStore("premium");
        start();
        // The premium panel opens the premium dialog, not a purchase directly.
        click("premium_remove_ads_items");
        Dialog d = dialog();
        assertTrue(d.isShowing());
        clickIn(d, R.id.premium_buy_now);
        assertFalse(d.isShowing());
        assertEquals("premium", startedSku());
        // Starting the premium purchase does not set the premium flag.
        assertEquals(0, prefs.getInt("premium", 0));
    }

    @Test
    public void goldenHintButtonsStartTheirPurchasesAndAResultRefreshesTheList() throws Exception {
        paidInStore("golden_hints_100");
        paidInStore("golden_hints_500");
        start();
        click("premium_100_gold_items");
        // This call takes the entry off the queue; the same intent is handed back as the result
        // below.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("golden_hints_100", started.intent.getStringExtra("sku"));

        // The player opened Premium 1 elsewhere; the store's answer (cancelled) refreshes the list.
        prefs.putInt("paket401_access", 1);
        prefs.save();
        // Changing preferences alone does not redraw the tiles, so Premium 1 is still shown until
        // a result arrives.
        assertTrue(tiles().contains("Premium 1"));
        // Delivering any result, even a cancelled one, rebuilds the list from the current
        // preferences.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(tiles().contains("Premium 1"));
        // A cancelled purchase adds no golden hints.
        assertEquals(0, prefs.getInt("golden_hints", 0));

        click("premium_500_gold_items");
        assertEquals("golden_hints_500", startedSku());
    }
}
