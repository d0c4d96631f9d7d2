/*
 * Drives the app's billing through its real screens under Robolectric, with singletons reset and
 * the choreographer paused before each test. A test seeds the store with markBought and starts the
 * menu, so billing setup runs with the app's key. trustTestKey then swaps in a helper that
 * verifies with the test's RSA key, and answer replies to each purchase screen the app opened.
 * Outcomes are read back from RowPreferences keys such as golden_hints, premium, adfree and
 * paket401_access to paket407_access. The order matters: answer expects a purchase screen already
 * started, and trustTestKey needs an activity the app created.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;

import de.calvofen.puzzle.billing.BillingHelper;
import de.calvofen.puzzle.billing.Store;

/**
 * Purchases against the store stand-in, which owns nothing and sells nothing. A test that needs
 * a paid purchase marks it bought there and signs it with its own key, which it hands to the
 * billing helper; the app's own key trusts none of these.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Order matters: entries 9 to 12 are the four hint packs, which eachProductGrantsItsOwn reads
     * as PAID[9 + i] beside its hints array, and entries 0 to 6 are the packages that open
     * paket401 to paket407, as code 403 with package_003 shows.
     */
    private static final String[] PAID = {"package_001", "package_002", "package_003", "package_004",
            "package_005", "package_006", "package_007", "premium", "remove_ads", "golden_hints_100",
            "golden_hints_500", "golden_hints_100_special", "golden_hints_500_special"};

    /**
     * Static and made lazily by keys(), so every test in the run signs with, and trustTestKey
     * hands out, the same pair.
     */
    private static KeyPair keys;

    private Application app;
    /**
     * Values put here are saved before a screen starts, since the screens read what is stored.
     */
    private RowPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before anything in the test calls getInstance, so the managers obtained below start
        // from the reset state.
        Singletons.reset();
        // Frames run only as far as idle() moves the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        prefs = RowPreferences.getInstance(app);
        // The menu binds the music service as the system would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(null));
    }

    /** The test's key pair, made once. */
    private static KeyPair keys() throws Exception {
        // Only the first call generates a key; later calls return the stored pair.
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    /** Runs what is due and a few frames; the purchase dialog's images move forever. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Signs the exact UTF-8 bytes of data with SHA1withRSA and Base64-encodes the result. The
     * caller must send the same string it signed, since any changed character makes verification
     * against the public key fail.
     */
    private static String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys().getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /**
     * Builds the JSON by concatenation without escaping, so sku, token and payload must hold no
     * quote or backslash. Purchase reads the productId, purchaseToken and developerPayload keys
     * written here.
     */
    private static String purchase(String sku, String token, String payload) {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"developerPayload\":\"" + payload + "\"}";
    }

    /**
     * Registers sku as owned, with token "token-" + sku and an empty payload. With signed false
     * the signature is empty, so the start's inventory query unlocks nothing from it, while the
     * token stays known to the store for a later consume.
     */
    private void markBought(String sku, boolean signed) throws Exception {
        String data = purchase(sku, "token-" + sku, "");
        Store.markBought(app, data, signed ? sign(data) : "");
    }

    private MenuActivity startMenu() {
        // setup() runs create, start and resume; idle() then lets what the menu begins at start,
        // such as the billing setup, finish before the test looks.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle();
        return menu;
    }

    /** The app's billing, from then on with a helper that trusts the test's key, set up as the app does. */
    static BillingManager trustTestKey(Activity activity) throws Exception {
        // Returns the app's manager, the same one the menu set up; its billingHelper field is
        // replaced, so the earlier setup is superseded by the new startSetup.
        BillingManager billing = BillingManager.getInstance(activity, activity);
        // The public key is passed as Base64 of its X.509 encoding, the form getEncoded gives for
        // an RSA public key.
        billing.billingHelper = new BillingHelper(activity.getApplication(), Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()));
        // This is the listener the app uses, so a successful setup goes on to query the inventory,
        // now checked with the test's key; idle lets that query and any consumes finish.
        billing.billingHelper.startSetup(new SetupFinishedListener(billing));
        idle();
        return billing;
    }

    /**
     * Answers the purchase screen the app opened as the store would, with the request's product and
     * payload unless a payload is given, signed by the test's key or not.
     */
    static void answer(Activity activity, String token, String payload, boolean signed) throws Exception {
        // Takes the next activity started for a result; there must be one. 10001 is the request
        // code the app's purchase flow is required to use.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        // With payload null, the request's own developerPayload is echoed and the app accepts it.
        // Any other payload makes the app refuse the purchase, as
        // aPurchaseUnsignedOrWithAnotherPayloadIsRefused checks.
        String data = purchase(started.intent.getStringExtra("sku"), token,
                payload != null ? payload : started.intent.getStringExtra("developerPayload"));
        // RESPONSE_CODE 0 marks success. The data and signature extras carry the purchase, and the
        // signature is empty when signed is false.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", signed ? sign(data) : "");
        // Delivers the reply as if the purchase screen had returned it, then idles so
        // verification, consume and granting run.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Every paid key is read with default 0. purchasePending is read with default true, so the
     * check passes only if false was stored.
     */
    private void assertNothingUnlocked() {
        assertEquals(0, prefs.getInt("golden_hints", 0));
        assertEquals(0, prefs.getInt("premium", 0));
        assertEquals(0, prefs.getInt("adfree", 0));
        for (int code = 401; code <= 407; code++) {
            assertEquals(0, prefs.getInt("paket" + code + "_access", 0));
        }
        assertFalse(prefs.getBoolean("purchasePending", true));
    }

    @Test
    public void aPurchaseFromTheMenuTheShopOrTheSettingsMeetsTheRefusingStore() {
        // With special_offer at 3, the latest dialog after the menu starts holds the
        // special_offer_buy_3 button clicked below.
        prefs.putInt("special_offer", 3);
        prefs.save();
        MenuActivity menu = startMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.special_offer_buy_3).performClick();
        assertNothingUnlocked();
        MoreActivity shop = Robolectric.buildActivity(MoreActivity.class).setup().get();
        idle();
        shop.findViewById(R.id.premium_100_gold_items).performClick();
        assertNothingUnlocked();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // The dialog that restore opens is passed through its second button before checking.
        settings.findViewById(R.id.settings_restore_purchases).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2_panel).performClick();
        assertNothingUnlocked();
        // None of the three screens may have started a purchase screen for a result.
        for (Activity screen : new Activity[] {menu, shop, settings}) {
            assertNull(shadowOf(screen).getNextStartedActivityForResult());
        }
    }

    @Test
    public void aBuyInTheShopBroughtBackBeforeTheMenuAfterASetupWasLeftPendingOpensNothing() {
        // The app was closed during the billing setup; the system brings the shop back first.
        prefs.putBoolean("startupPending", true);
        prefs.save();
        // Bound here because the menu, which binds it otherwise, is not started in this test.
        PuzzleManager.getInstance(app).bindMusicService();
        MoreActivity shop = Robolectric.buildActivity(MoreActivity.class).setup().get();
        idle();
        // With startupPending set, the buy neither marks a purchase pending nor opens a purchase
        // screen.
        shop.findViewById(R.id.premium_100_gold_items).performClick();
        assertFalse(prefs.getBoolean("purchasePending", false));
        assertNull(shadowOf(shop).getNextStartedActivityForResult());
    }

    @Test
    public void theStartsInventoryQueryUnlocksOnlyWhatTheGivenKeyVerifies() throws Exception {
        // Every product is signed except premium, so premium must stay locked once the test's key
        // is in place.
        for (String sku : PAID) {
            markBought(sku, !sku.equals("premium"));
        }
        MenuActivity menu = startMenu();
        // Setup at start succeeds and clears startupPending, but the app's own key verifies none
        // of these signatures, so nothing is granted yet.
        assertTrue(BillingManager.getInstance(menu, menu).setupSuccessful);
        assertFalse(prefs.getBoolean("startupPending", true));
        assertNothingUnlocked();

        BillingManager billing = trustTestKey(menu);
        for (int code = 401; code <= 407; code++) {
            assertEquals(1, prefs.getInt("paket" + code + "_access", 0));
        }
        assertEquals(1, prefs.getInt("adfree", 0));
        assertEquals(0, prefs.getInt("premium", 0));
        // Hints from the four packs: 100 + 500 + 200 + 1000 = 1800.
        assertEquals(100 + 500 + 200 + 1000, prefs.getInt("golden_hints", 0));

        // The hint packs were consumed: a second query grants them no more.
        billing.queryInventory();
        idle();
        assertEquals(1800, prefs.getInt("golden_hints", 0));
    }

    @Test
    public void aPaidPurchaseFromTheMenuGrantsItsHintsAfterTheConsumeAndShowsTheDialog() throws Exception {
        // Unsigned at the store, so the start grants nothing; answer later sends back this same
        // token.
        markBought("golden_hints_100_special", false);
        prefs.putInt("special_offer", 3);
        prefs.save();
        MenuActivity menu = startMenu();
        trustTestKey(menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.special_offer_buy_3).performClick();
        // The buy opened a purchase screen and set purchasePending before any answer arrived.
        assertTrue(prefs.getBoolean("purchasePending", false));

        answer(menu, "token-golden_hints_100_special", null, true);
        // golden_hints_100_special grants 200 hints. The pending flag is cleared, and the dialog
        // text names the 200.
        assertEquals(200, prefs.getInt("golden_hints", 0));
        assertFalse(prefs.getBoolean("purchasePending", true));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_purchase_message);
        assertTrue(message.getText().toString().contains("200"));
    }

    @Test
    public void eachProductGrantsItsOwn() throws Exception {
        for (String sku : PAID) {
            markBought(sku, false);
        }
        MenuActivity menu = startMenu();
        BillingManager billing = trustTestKey(menu);
        // Hints per pack, in PAID order from index 9: 100, 500, 200 and 1000.
        int[] hints = {100, 500, 200, 1000};
        for (int i = 0; i < 4; i++) {
            billing.launchPurchase(menu, PAID[9 + i]);
            answer(menu, "token-" + PAID[9 + i], null, true);
            assertEquals(hints[i], prefs.getInt("golden_hints", 0));
            // Reset so that each pack's grant is checked alone; after the loop golden_hints is
            // back at 0.
            prefs.putInt("golden_hints", 0);
        }
        // By code, 403 buys package_003 and opens paket403 only.
        billing.launchPurchaseByCode(menu, 403);
        answer(menu, "token-package_003", null, true);
        assertEquals(1, prefs.getInt("paket403_access", 0));
        assertEquals(0, prefs.getInt("paket404_access", 0));
        billing.launchPurchase(menu, "remove_ads");
        answer(menu, "token-remove_ads", null, true);
        assertEquals(1, prefs.getInt("adfree", 0));
        assertEquals(0, prefs.getInt("premium", 0));
        // Premium also opens package 407 and grants hints. golden_hints was 0 after the loop and
        // the two buys since added none, so all 250 come from premium.
        billing.launchPurchase(menu, "premium");
        answer(menu, "token-premium", null, true);
        assertEquals(1, prefs.getInt("premium", 0));
        assertEquals(1, prefs.getInt("paket407_access", 0));
        assertEquals(250, prefs.getInt("golden_hints", 0));
    }

    @Test
    public void aPurchaseUnsignedOrWithAnotherPayloadIsRefused() throws Exception {
        markBought("premium", false);
        MenuActivity menu = startMenu();
        BillingManager billing = trustTestKey(menu);
        // First an unsigned answer, then a signed one with a payload other than the request's;
        // both leave everything locked.
        billing.launchPurchase(menu, "premium");
        answer(menu, "token-premium", null, false);
        assertNothingUnlocked();
        billing.launchPurchase(menu, "premium");
        answer(menu, "token-premium", "another payload", true);
        assertNothingUnlocked();
    }

    @Test
    public void aSecondPurchaseWaitsForThePendingOne() throws Exception {
        markBought("premium", false);
        markBought("remove_ads", false);
        MenuActivity menu = startMenu();
        BillingManager billing = trustTestKey(menu);
        // The second launch, while the first is pending, starts no screen and shows a toast, so
        // only premium's screen is queued.
        billing.launchPurchase(menu, "premium");
        billing.launchPurchase(menu, "remove_ads");
        assertEquals("premium", shadowOf(menu).getNextStartedActivityForResult().intent.getStringExtra("sku"));
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pending purchase"));
    }

    @Test
    public void aFailedConsumeGrantsNoHints() throws Exception {
        markBought("golden_hints_500", false);
        MenuActivity menu = startMenu();
        BillingManager billing = trustTestKey(menu);
        billing.launchPurchase(menu, "golden_hints_500");
        // The answer's token is not one markBought gave the store, so the consume fails and the
        // 500 hints are not granted.
        answer(menu, "a token the store does not know", null, true);
        assertNothingUnlocked();
    }
}
