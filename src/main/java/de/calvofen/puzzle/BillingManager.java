/*
 * Runs the app's in-app purchases. A single shared instance creates the billing helper, starts its
 * asynchronous setup and launches purchase flows with a fresh nonce as developer payload. It turns
 * completed or restored purchases into unlocked packages, premium, ad-free status and golden
 * hints, all stored in RowPreferences. The listener objects it owns receive the helper's
 * callbacks, read its package-private fields directly and call back into its methods. Two
 * persisted flags order the steps: startupPending is set before setup and cleared by the setup
 * listener, and purchasePending is set when a flow launches and cleared by each unlock method, by
 * addGoldenHints and by reportError.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.calvofen.puzzle.billing.BillingHelper;
import de.calvofen.puzzle.billing.ConsumeListener;
import de.calvofen.puzzle.billing.Purchase;
import de.calvofen.puzzle.billing.PurchaseFinishedListener;
import de.calvofen.puzzle.billing.QueryInventoryListener;

public final class BillingManager {

	/**
	 * Assigned only in the constructor, so a manager built while startupPending was true keeps no
	 * helper for its whole life.
	 */
	BillingHelper billingHelper;

	/**
	 * Used for toasts, dialogs, analytics and the class-name checks after unlocking. getInstance
	 * keeps the activity from its first call, so setActivity and both launch methods replace it.
	 */
	Activity activity;

	/**
	 * Holds all purchase state. Package keys are "paket" + package code + a suffix (_access, _new,
	 * _sale, _bought_time, _name, _originalname); other keys are flat, such as premium, adfree,
	 * golden_hints, startupPending and purchasePending.
	 */
	final RowPreferences preferences;

	PuzzleManager analytics;

	/**
	 * Created by the first getInstance call; later calls return it and ignore their arguments.
	 */
	private static BillingManager instance;
	/**
	 * Set only by the setup listener after a successful setup; queryInventory does nothing while
	 * it is false.
	 */
	boolean setupSuccessful = false;

	private Context appContext;

	/**
	 * Parallel to packageCodes: the SKU at index i maps to the code at index i, e.g. "package_003"
	 * to 403. Both lists must keep the same length and order. This list is also the SKU list sent
	 * with each inventory query.
	 */
	List<String> packageIds = Arrays.asList("package_001", "package_002", "package_003", "package_004", "package_005", "package_006", "package_007");

	private List<Integer> packageCodes = Arrays.asList(401, 402, 403, 404, 405, 406, 407);

	private NonceGenerator nonceGenerator = new NonceGenerator(this, 36);

	/**
	 * Payload of the latest launched flow. It is empty until the first launch, and verifyPayload
	 * rejects an empty value, so a purchase result that arrives before any launch fails
	 * verification.
	 */
	private String nonce = "";

	private String base64PublicKey = "MIIBIj"
			+ "ANBgkqhkiG9w0BAQEFAAOCAQ8AMII"
			+ "BCgKCAQEArVQAqNtU9NR8zUYiBzOVC"
			+ "XYe8JoqV/eKgWAzmKlHhmwsWEiuhuHt"
			+ "h2s6Bm6F8h3qYHwl2AcfLRXn8p8AW2m4"
			+ "zdyUBXP4itt6lBDnRnTJJGsmceLwfH+Ri"
			+ "ZoG+HYnjQraRbyMMfQIjwdWutDXGPLr+k1"
			+ "2CgtMqVzbFEri6SLmYUce9VwDePHZGHT+9e"
			+ "3L3tyGjHpcs1IN2PPbkWUoHOL/X0wLvyCH4b"
			+ "eHbW8HTTlXJb4BfF9JgPCwR8U1zGmMQ86kgmR"
			+ "tTYUKMmWdiU5q3pDWulDmu3rjG3kfdNMTmVwoe"
			+ "ALx486JU0kcT8EPLlx51knR7t9Ni2xP7H924SwXCIa3KQIDAQAB";

	/**
	 * Each listener keeps a reference to this manager and calls back into it; this one applies the
	 * first inventory query after setup and any later queryInventory call.
	 */
	QueryInventoryListener queryListener = new InventoryQueryListener(this);

	private QueryInventoryListener restoreListener = new RestoreInventoryListener(this);
	private PurchaseFinishedListener purchaseListener = new PurchaseFlowListener(this);
	ConsumeListener consumeListener = new ConsumeFinishedListener(this);

	/**
	 * The application context backs preferences, analytics and the helper; the activity is kept
	 * separately for UI work.
	 */
	private BillingManager(Context context, Activity activity) {

		this.appContext = context.getApplicationContext();
		this.activity = activity;
		this.preferences = RowPreferences.getInstance(appContext);
		this.analytics = PuzzleManager.getInstance(appContext);

		// If startup is pending, just wait
		if(preferences.getBoolean("startupPending", false)) {
			// In this branch no helper is created and billingHelper stays null; queryInventory, the
			// launch methods and the listeners check for that.
			Toast toast = Toast.makeText(activity, Html.fromHtml("<small>Startup in progress. Please wait.</small>"), Toast.LENGTH_SHORT);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 20);
			toast.show();
		}
		else {
			// Persisted before setup starts. SetupFinishedListener clears it when setup completes,
			// whether or not setup succeeded.
			preferences.putBoolean("startupPending", true);
			preferences.save();

			// Create the helper, passing it our context and the public key to verify signatures with
			Log.d("Billing", "Creating IAB helper.");
			billingHelper = new BillingHelper(appContext, base64PublicKey);

			// enable debug logging
			if(!PuzzleManager.enabled) {
				billingHelper.enableDebugLogging(true);
			}
			else {
				billingHelper.enableDebugLogging(false);
			}

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			Log.d("Billing", "Starting setup.");
			// When setup completes, the listener clears startupPending, sets setupSuccessful and
			// runs the first inventory query with queryListener.
			billingHelper.startSetup(new SetupFinishedListener(this));
		}
	}

	/** Reads the developer payload of a purchase and compares it with the nonce issued for the purchase flow. */
	boolean verifyPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		String expectedPayload = nonce;
		// False when no flow has been launched yet, or when the payload belongs to an earlier
		// flow, because each launch replaces nonce.
		return expectedPayload != null && !expectedPayload.isEmpty() && expectedPayload.equals(payload);
	}

	public static BillingManager getInstance(Context context, Activity activity) {
		if(instance == null) {
			instance = new BillingManager(context, activity);
		}
		return instance;
	}

	public final int getCodeForPackage(String packageId) {
		int index = packageIds.indexOf(packageId);
		if (index != -1) {
			return packageCodes.get(index);
		}
		// Lookup is by index in packageIds, e.g. "package_001" gives 401. An unknown SKU such as
		// "premium" gives 1, so callers then use keys such as paket1_access.
		return 1;
	}

	/**
	 * Reverse lookup: 405 gives "package_005". An unknown code gives an empty string, which
	 * launchPurchaseByCode passes on as the SKU.
	 */
	public final String getPackageIdForCode(Integer code) {
		String packageId = "";
		int index = packageCodes.indexOf(code);
		if (index != -1) {
			packageId = packageIds.get(index);
		}
		return packageId;
	}

	public final void queryInventory() {
		Log.d("Billing", "startQueryInventory ----- setupSuccessful = " + setupSuccessful);
		Log.d("Billing", "startQueryInventory ----- startupPending = " + preferences.getBoolean("startupPending", false));

		if ((billingHelper != null) && (setupSuccessful)) {
			billingHelper.queryInventoryAsync(true, packageIds, queryListener);
		}
	}

	// Shows the animated dialog for a finished purchase of the given type
	private void showPurchaseDialog(String type, int value) {

		// create new inflater
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflate layout from XML we created
		View layout = inflater.inflate(R.layout.purchase_dialog, activity.findViewById(R.id.dialog_purchase_container));

		// The close frame's listener plays a sound and dismisses the dialog.
		Dialog purchaseDialog = new Dialog(activity, R.style.dialog);
		purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		purchaseDialog.setContentView(layout);

		ImageView imageView1 = layout.findViewById(R.id.dialog_purchase_image1);
		ImageView imageView2 = layout.findViewById(R.id.dialog_purchase_image2);
		ImageView imageView3 = layout.findViewById(R.id.dialog_purchase_image3);
		ImageView imageView4 = layout.findViewById(R.id.dialog_purchase_image4);
		// Two images drift left and two drift right, one of each pair up and one down. The second
		// image of each pair starts 300 ms later.
		imageView1.startAnimation(createAnimationSet(-300, -30, 0));
		imageView2.startAnimation(createAnimationSet(-300, 30, 300));
		imageView3.startAnimation(createAnimationSet(300, -30, 0));
		imageView4.startAnimation(createAnimationSet(300, 30, 300));

		// The type picks the message, and an unknown type leaves it empty. For "package", value is
		// the package code used to read the display name, e.g. 402 reads paket402_name.
		String purchaseText = "";

		if (type.equals("adfree")) {
			purchaseText = activity.getString(R.string.adfree_purchased);
		}
		if (type.equals("premium")) {
			purchaseText = activity.getString(R.string.premium_purchased);
		}
		if (type.equals("helpers")) {
			purchaseText = activity.getString(R.string.premium_purchased_2, value);
		}
		if (type.equals("package")) {
			purchaseText = activity.getString(R.string.paket_purchased, preferences.getString("paket" + value + "_name", ""));
		}

		TextView purchaseTextView = (TextView) purchaseDialog.findViewById(R.id.dialog_purchase_message);
		purchaseTextView.setText(Html.fromHtml(purchaseText));

		FrameLayout purchaseClose = (FrameLayout) purchaseDialog.findViewById(R.id.dialog_purchase_close);
		purchaseClose.setOnClickListener(new PurchaseDialogCloseListener(this, purchaseDialog));

		purchaseDialog.show();
	}

	/**
	 * Shows the dialog, credits num hints, sends analytics and clears purchasePending. The
	 * special-offer amounts 200 and 1000 are reported at half, e.g. 1000 logs "500 Golden Hints
	 * als Special Offer gekauft". The 250 hints from premium send only the running-total event.
	 */
	public final void addGoldenHints(int num) {

		showPurchaseDialog("helpers", num);

		if (num == 100 || num == 500) {
			this.analytics.sendEvent(activity, "Kaufverhalten", "Käufe", num + " Golden Hints gekauft", 0);
		}
		if (num == 200 || num == 1000) {
			this.analytics.sendEvent(activity, "Kaufverhalten", "Käufe", num/2 + " Golden Hints als Special Offer gekauft", 0);
		}

		preferences.putInt("golden_hints", preferences.getInt("golden_hints", 0) + num);
		// The spendable balance and the lifetime total both rise by num. For example, buying 100
		// with 200 already recorded sends and stores 300.
		int hintsBought = preferences.getInt("ga_golden_hints_bought", 0);
		hintsBought += num;
		this.analytics.sendEvent(activity, "User-Statistiken", "Golden Hints", hintsBought + " Golden Hints gekauft", 0);

		preferences.putInt("ga_golden_hints_bought", hintsBought);
		preferences.save();

		//Buttons, skipped for the 250 hints that come with premium
		if (activity.getClass().getSimpleName().equals("MainActivity") && num != 250) {
			((MainActivity) activity).refreshGoldenHints();
		}

		//Inappkäufe reseten
		preferences.putBoolean("purchasePending", false);
		preferences.save();
	}

	/**
	 * Builds an endlessly repeating set. After delay, each 1500 ms cycle moves the view translateX
	 * pixels sideways and translateY pixels vertically while alpha rises from 0 to 0.7, then
	 * restarts. A 300 ms wobble between -10 and 10 pixels runs without the delay and reverses each
	 * time.
	 */
	private static AnimationSet createAnimationSet(final int translateX, final int translateY, final int delay) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new TranslateAnimation(0, translateX, 0, 0);
		animation.setStartOffset(delay);
		animation.setDuration(1500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		set.addAnimation(animation);

		animation = new AlphaAnimation(0, 0.7f);
		animation.setStartOffset(delay);
		animation.setDuration(1500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		set.addAnimation(animation);

		animation = new TranslateAnimation(0, 0, -10, 10);
		animation.setDuration(300);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);

		animation = new TranslateAnimation(0, 0, 0, translateY);
		animation.setStartOffset(delay);
		animation.setDuration(1500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		set.addAnimation(animation);

		return set;
	}

	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Same flow as launchPurchase, after the code is turned into its SKU.
	 */
	public final void launchPurchaseByCode(Activity activity, Integer code) {
		this.activity = activity;
		String packageId = getPackageIdForCode(code);
		Log.d("Billing", "Launching purchase flow for package with id " + packageId);

		// If purchase is pending, just wait
		if(preferences.getBoolean("purchasePending", false)) {
			Toast toast = Toast.makeText(activity, Html.fromHtml("<small>Pending purchase. Please wait.</small>"), Toast.LENGTH_SHORT);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 20);
			toast.show();
		}
		// Without a helper (a startup was pending when this manager was made) no flow starts.
		else if (billingHelper != null) {
			// Marked before the flow starts. Until an unlock, addGoldenHints or reportError clears
			// the flag, every further launch only shows the toast.
			preferences.putBoolean("purchasePending", true);
			preferences.save();

			// A new nonce for each launch; PurchaseFlowListener compares the returned payload
			// against it.
			nonce = nonceGenerator.generate();

			billingHelper.launchPurchaseFlow(activity, packageId, 10001, purchaseListener, nonce);
			Log.d("Billing", "END Launching purchase flow for package with id " + packageId);
		}
	}

	/**
	 * Takes any SKU directly, including ones not in packageIds.
	 */
	public final void launchPurchase(Activity activity, String packageId) {
		this.activity = activity;
		Log.d("Billing", "Launching purchase flow for package with id " + packageId);

		// If purchase is pending, just wait
		if(preferences.getBoolean("purchasePending", false)) {
			Toast toast = Toast.makeText(activity, Html.fromHtml("<small>Pending purchase. Please wait.</small>"), Toast.LENGTH_SHORT);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 20);
			toast.show();
		}
		// Without a helper (a startup was pending when this manager was made) no flow starts.
		else if (billingHelper != null) {
			preferences.putBoolean("purchasePending", true);
			preferences.save();

			nonce = nonceGenerator.generate();

			billingHelper.launchPurchaseFlow(activity, packageId, 10001, purchaseListener, nonce);
			Log.d("Billing", "END Launching purchase flow for package with id " + packageId);
		}
	}

	//Premium freischalten
	public final void unlockPremium() {

		showPurchaseDialog("premium", 0);

		//Alle Pakete vom Premium- Purchase freischalten
		ArrayList<String> packageIds = this.analytics.getPackageIds();
		int paketId = -1;
		for (int i = 0; i < packageIds.size(); i++) {
			// IDs arrive as strings and must parse as integers, or NumberFormatException is
			// thrown.
			paketId = Integer.parseInt(packageIds.get(i));
			if(preferences.getInt("paket" + paketId + "_access", -1) != 2) {
				if ((preferences.getInt("paket" + paketId + "_new", 0) == 0) && (preferences.getInt("paket" + paketId + "_access", 0) == 0)) {
					preferences.putInt("paket" + paketId + "_new", 1);
				}
				preferences.putInt("paket" + paketId + "_access", 1);
			}
		}

		// addGoldenHints also shows its own dialog, saves and clears purchasePending before
		// premium and adfree are written below.
		addGoldenHints(250);
		preferences.putInt("premium", 1);
		preferences.putInt("adfree", 1);
		this.analytics.sendEvent(activity, "Kaufverhalten", "Käufe", "Premium-Paket gekauft", 0);

		//Inappkäufe reseten
		preferences.putBoolean("purchasePending", false);
		preferences.save();

		String name = activity.getClass().getSimpleName();
		if(name.equals("SettingsActivity")) {
			((SettingsActivity) activity).updatePremiumViews();
		}
		if(name.equals("MainActivity")) {
			((MainActivity) activity).onAdFreeChanged();
		}
	}

	/**
	 * Converts the SKU to its code, e.g. "package_006" to 406, and writes that package's access,
	 * purchase time and new flag under the code.
	 */
	public final void unlockPackage(String packageId) {
		int packageID = getCodeForPackage(packageId);

		showPurchaseDialog("package", packageID);

		//Paket freischalten
		preferences.putInt("paket" + packageID + "_access", 1);
		// The moment of this purchase, in seconds.
		preferences.putLong("paket" + packageID + "_bought_time", System.currentTimeMillis() / 1000L);
		preferences.putInt("paket" + packageID + "_new", 1);
		// Counts every call, including unlocks from an inventory query; those only happen while
		// the package's access is 0.
		int boughtPackages = preferences.getInt("ga_bought_package_count", 0);
		boughtPackages += 1;
		preferences.putInt("ga_bought_package_count", boughtPackages);
		String paketName = preferences.getString("paket" + packageID + "_originalname", "");
		this.analytics.sendEvent(activity, "Kaufverhalten", "Käufe", "Paket '" + paketName + "' gekauft", 0);
		this.analytics.sendEvent(activity, "User-Statistiken", "Fortschritt", boughtPackages + " Pakete gekauft", 0);
		//Inappkäufe reseten
		preferences.putBoolean("purchasePending", false);
		preferences.save();
	}

	/**
	 * Sets adfree, clears purchasePending and lets SettingsActivity or MainActivity refresh their
	 * views.
	 */
	public final void unlockAdFree() {

		showPurchaseDialog("adfree", 0);

		preferences.putInt("adfree", 1);
		preferences.save();
		this.analytics.sendEvent(activity, "Kaufverhalten", "Käufe", "Adfree gekauft", 0);
		//Inappkäufe reseten
		preferences.putBoolean("purchasePending", false);
		preferences.save();

		String name = activity.getClass().getSimpleName();
		if(name.equals("SettingsActivity")) {
			((SettingsActivity) activity).updatePremiumViews();
		}
		if(name.equals("MainActivity")) {
			((MainActivity) activity).onAdFreeChanged();
		}
	}

	// Takes back what a consumed purchase had unlocked
	final void lockConsumedItem(String sku) {
		// Like unlockPremium, this skips packages at access 2. It leaves the _new flags and the
		// credited golden hints unchanged.
		if (sku.equals("premium")) {
			//Premium Paket für alle
			ArrayList<String> arrPackages = this.analytics.getPackageIds();
			for (int i = 0; i < arrPackages.size(); i++) {
				int paket = Integer.parseInt(arrPackages.get(i));
				if(preferences.getInt("paket" + paket + "_access", -1) != 2) {
					preferences.putInt("paket" + paket + "_access", 0);
				}
			}
			preferences.putInt("premium", 0);
			preferences.putInt("adfree", 0);
			preferences.save();
		}
		else if (sku.equals("remove_ads")) {
			preferences.putInt("adfree", 0);
			preferences.save();
		}
		else {
			int packageID = getCodeForPackage(sku);
			preferences.putInt("paket" + packageID + "_access", 0);
			preferences.save();
		}
	}

	/**
	 * Clears purchasePending so that a later launch can start a flow again.
	 */
	final void reportError(String errorMessage) {
		//Inappkäufe reseten
		preferences.putBoolean("purchasePending", false);
		preferences.save();
	}

	/**
	 * 36 characters shared with NonceGenerator: codes 48 to 57 give '0' to '9', and codes 97 to
	 * 122 give 'a' to 'z'.
	 */
	static final char[] alphabet = new char[36];
	static {
		for (int i = 0; i < 10; i++) {
			alphabet[i] = (char) (48 + i);
		}
		for (int i = 10; i < 36; i++) {
			alphabet[i] = (char) (97 + (i-10));
		}
	}

}
