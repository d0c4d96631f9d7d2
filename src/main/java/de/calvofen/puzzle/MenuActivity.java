/*
 * Builds the game's main menu screen: it sets up the window, font, preferences, music service,
 * billing and ads, then runs the daily login bonus and wires each menu button to its own listener
 * object. The many preference keys are the shared state between visits: login timestamps and
 * counters, package data stored under "paket<ID>_..." keys, and badge and offer flags. Dialogs are
 * inflated from layouts and handed to listener classes that receive this activity and the dialog.
 * Checks that may run off the UI thread, such as trophies, ribbon and rating, post their view
 * changes through runOnUiThread. onCreate must run first, because every other method relies on
 * prefs, helper and billing being set there.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Clicks are handled by the dedicated listener objects attached in onCreate and in the dialog
 * builders, each given a reference to this activity.
 */
public class MenuActivity extends Activity implements View.OnClickListener {
	/********* DEFINITIONEN ***************/
	PuzzleManager helper;
	/**
	 * Assigned in onCreate from the shared instance; every counter and flag below is read and
	 * written through it, and each change is persisted with save().
	 */
	RowPreferences prefs; // Einstellungen (Werte)
	/**
	 * Obtained in onCreate; onActivityResult reads its billingHelper, so it must exist before any
	 * purchase result arrives.
	 */
	BillingManager billing;
	
	/**
	 * The same Intent is used to start the music service in onCreate and onResume and to stop it
	 * in onDestroy, so all three address the same service class.
	 */
	private Intent musicIntent = new Intent();
	
	/**
	 * Shared flag: checkForTrophies clears it and sets it when a trophy is awarded, and
	 * checkForReward also sets it when an unclaimed reward exists.
	 */
	boolean hasNewTrophy = false;
	
	/**
	 * Builds a short "press" pulse: the view shrinks to 95% and springs back, starting 50 ms
	 * before the given offset.
	 */
	private static Animation createPressAnimation(int startOffset) {
		Animation anim;
		// Pivot type 1 is RELATIVE_TO_SELF with 0.5, so the scale centres on the view itself
		// rather than its top-left corner.
		anim = new ScaleAnimation(1, 0.95f, 1, 0.95f, 1, 0.5f, 1, 0.5f);
		// One repeat in REVERSE mode plays 150 ms shrinking and then 150 ms growing back, 300 ms
		// in total; with 600 the pulse starts at 550 ms.
		anim.setStartOffset(startOffset - 50);
		anim.setDuration(150);
		anim.setRepeatCount(1);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setInterpolator(new AnticipateOvershootInterpolator());
		return anim;
	}
	
	/**
	 * Returns a fade-in combined with a slide from the right; both parts share the same delay and
	 * 600 ms duration, so they finish together.
	 */
	private static AnimationSet createSlideInSet(int startOffset, int delay){
		// Erzeuge das Animations-Set
		AnimationSet set = new AnimationSet(true);
		
		// Erstelle die Translationsbewegung
		Animation animation;
		// Starts 100 pixels right of the view's final position and moves it back to 0 on the x
		// axis only.
		animation = new TranslateAnimation(100, 0, 0, 0);
		animation.setStartOffset(delay);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Erzeuge die alpha Animation
		Animation animation2;
		animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setStartOffset(delay);
		animation2.setDuration(600);
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Fuege diese an das Animations-Set an
		set.addAnimation(animation);
		set.addAnimation(animation2);
		
		return set;
	}
	
	/**
	 * Shows the "more" ribbon when at least one locked package has its "_new" flag set to 1.
	 * Package IDs come back as strings and are parsed with parseInt, so a non-numeric entry would
	 * throw.
	 */
	final void updateMoreRibbon() {
		ImageView ribbon = (ImageView)findViewById(R.id.menu_more_ribbon);
		
		boolean hasNew = false;
		// An empty list leaves hasNew false, so the ribbon is hidden.
		ArrayList<String> lockedPakete = helper.getLockedPackages();
		for(int i = 0; i < lockedPakete.size(); i++) {
			int paketID = Integer.parseInt(lockedPakete.get(i));
			if(prefs.getInt("paket"+paketID+"_new", 0) == 1) {
				hasNew = true;
			}
		}
		
		// The visibility change is posted to the UI thread, so this method can be called from any
		// thread.
		runOnUiThread(new VisibilityRunnable(this, hasNew, ribbon));
	}
	
	
	/**
	 * Shows the daily login-bonus dialog and credits as many golden hints as the level value
	 * passed in. The text shows the current bonus and a next bonus capped at 10: level 9 shows 10,
	 * and level 10 also shows 10.
	 */
	private void showLevelDialog (final int level, String text) {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_levelup, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		TextView headline = (TextView)builder.findViewById(R.id.dialog_headline);
		headline.setText(getString(R.string.title_levelup));
		TextView body = (TextView)builder.findViewById(R.id.dialog_body);
		// The two string resources are formatted with the arguments and concatenated, then parsed
		// as HTML, so the resources may contain markup.
		String message = getString(R.string.message_login_bonus1, text, level) + getString(R.string.message_login_bonus2, Math.min(10, (level+1)));
		body.setText(Html.fromHtml(message));
		// Goldene Tipps gutschreiben
		helper.addGoldenHints(this, level);
			
		// The hints were already credited above, before the dialog is shown, so dismissing the
		// dialog in any way keeps the reward.
		FrameLayout dialogbutton = (FrameLayout)builder.findViewById(R.id.dialog_button);
		dialogbutton.setOnClickListener(new DismissDialogClickListener(this, builder));
		
		builder.show();
	}
	
	/**
	 * Sends analytics events when the login count hits a milestone and when the hours since the
	 * first login pass a threshold. The hour index already reported is stored, so each hour
	 * threshold is reported at most once.
	 */
	private void trackLoginStatistics(long hoursSinceFirstLogin, int countLogin) {
		// Google Analytics Event: Nach bestimmt vielen Logins
		List<Integer> loginCounts = Arrays.asList(1, 5, 10, 20, 30, 40, 50, 75, 100, 150, 200, 250, 300, 400, 500, 600, 700, 800, 900, 1000, 1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000);
	    // Only exact matches count: the event fires on the 10th login but not on the 11th.
	    if (loginCounts.contains(countLogin)) {
	        helper.sendEvent(this, "User-Statistiken", "Login", countLogin + " Logins", 0);
	    }
	    
		// Google Analytics: Nach bestimmt langem Benutzen
		List<Integer> hourThresholds =  Arrays.asList(1, 5, 10, 24, 48, 72, 120, 168, 240, 480, 720, 960, 1200, 1680, 2400, 3600, 4800, 6000, 7200, 8760, 17520, 26280);
		List<String> hourLabels =  Arrays.asList("1h", "5h", "10h", "1d", "2d", "3d", "5d", "7d", "10d", "20d", "30d", "40d", "50d", "70d", "100d", "150d", "200d", "250d", "300d", "1years", "2years", "3years");
		// The two lists are parallel: hourLabels.get(i) is the text for hourThresholds.get(i), so
		// both must keep the same length and order.
		int reachedIndex = -1;
		int firstIndex = prefs.getInt("ga_statistics_login_date", 0);
		// The scan starts after the last reported index and keeps the highest threshold reached.
		// Example: with 30 hours and a stored index of 0, thresholds 1, 5, 10 and 24 match, so
		// index 3 ("1d") is sent and 4 is stored. Thresholds that are skipped over in one jump are
		// never sent.
		for(int i = firstIndex; i < hourThresholds.size(); i++) {
			if(hoursSinceFirstLogin >= hourThresholds.get(i)) {
				reachedIndex = i;
			}
		}
		if(reachedIndex >= 0) {
			helper.sendEvent(this, "User-Statistiken", "Login", "Nach " + hourLabels.get(reachedIndex), 0);
			// Storing index+1 moves the start of the next scan past this threshold, so the next
			// event needs a higher one.
			prefs.putInt("ga_statistics_login_date", reachedIndex + 1);
			prefs.save();
		}
	}
	
	/**
	 * Handles a fully perfected package: it counts towards the special offer, sends analytics
	 * events, shows the package's design and title, and credits golden hints based on its level
	 * count.
	 */
	void showPerfectPackageDialog(int paketID) {
		int goldenHints = 50;
		int minutes = prefs.getInt("paket" + paketID + "_time", 0) / 60;
		// This counter is read by onResume, which shows the special-offer dialog once it reaches
		// 3; showSpecialOfferDialog resets it to 0.
		prefs.putInt("special_offer", prefs.getInt("special_offer", 0) + 1);
		prefs.save();
		helper.sendEvent(this, "Ingame", "Paket '" + prefs.getString("paket" + paketID + "_originalname", "") + "'", "Perfektioniert", minutes);
		// A running total of perfected packages, read back, incremented and stored, so each call
		// reports the new count.
		int perfectCount = prefs.getInt("ga_perfect_package_count", 0) + 1;
		prefs.putInt("ga_perfect_package_count", perfectCount);
		prefs.save();
		helper.sendEvent(this, "User-Statistiken", "Fortschritt", perfectCount + " Pakete perfekt abgeschlossen", 0);
		
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_perfect_package, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		ImageView image = (ImageView)builder.findViewById(R.id.perfect_package_image);
		TextView title = (TextView)builder.findViewById(R.id.perfect_package_title);
		TextView reward = (TextView)builder.findViewById(R.id.perfect_package_reward);
		String paketTitle = prefs.getString("paket" + paketID + "_title", "");
		// The picture value is a comma-separated list and the third field names the design. The
		// drawable is then looked up by name as "design_<field>_sichtbar"; if no such drawable
		// exists, getIdentifier returns 0.
		String design = prefs.getString("paket" + paketID + "_picture", "").split(",")[2];
		int imageID = getResources().getIdentifier("design_" + design + "_sichtbar", "drawable", getPackageName());
		
		// Goldene Tipps je nach Anzahl der Level
		int levels = prefs.getInt("paket" + paketID + "_levels", 0);
		// Maps the package size to a reward: 50→20, 80→25, 100→30, 150→40. Only 200 keeps the
		// initial 50, and any other count, including 0, falls back to 20.
		if (levels == 50) {
			goldenHints = 20;
		} else if (levels == 80) {
			goldenHints = 25;
		} else if (levels == 100) {
			goldenHints = 30;
		} else if (levels == 150) {
			goldenHints = 40;
		} else if (levels != 200) {
			goldenHints = 20;
		}
		
		image.setImageResource(imageID);
		title.setText(paketTitle);
		reward.setText(Integer.toString(goldenHints) + " " + getString(R.string.perfect_golden_hints));
		helper.addGoldenHints(this, goldenHints);
		
		FrameLayout closebutton = (FrameLayout)builder.findViewById(R.id.dialog_button);
		closebutton.setOnClickListener(new PerfectDialogCloseListener(this, builder));
		FrameLayout actionbutton = (FrameLayout)builder.findViewById(R.id.dialog_button2);
		actionbutton.setOnClickListener(new PerfectDialogTrophyListener(this, builder));
		builder.setOnCancelListener(new PerfectDialogCancelListener(this, closebutton));
		
		builder.show();
	}
	
	/**
	 * Starts a purchase through the billing manager when the static PuzzleManager.enabled flag is
	 * set. Otherwise it credits one golden hint directly, so no purchase flow is shown.
	 */
	void buyProduct(String productID) {
		if (PuzzleManager.enabled) {
			billing.launchPurchase(this, productID);
		} else {
			// Ohne Billing gibt es ersatzweise einen goldenen Tipp
			prefs.putInt("golden_hints", prefs.getInt("golden_hints", 0) + 1);
			// Persisted immediately so the extra hint survives if the app is closed right away.
			prefs.save();
		}
	}
	
	/**
	 * Deletes a file, or a directory depth-first with all of its children, and stops at the first
	 * child that cannot be deleted. It returns false in that case, leaving the directory itself in
	 * place.
	 */
	private static boolean deleteRecursive(File fileOrDirectory) {
    	if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
    		String[] children = fileOrDirectory.list();
    		for (int i = 0; i < children.length; i++) {
    			File child = new File(fileOrDirectory, children[i]);
    			if(!deleteRecursive(child)) {
    				return false;
    			}
    		}
    	}
    	
    	return fileOrDirectory.delete();
    }
	
	/**
	 * Same fade-and-slide set as createSlideInSet, but the view enters from 300 pixels to the
	 * left; used to stagger the play dialog's buttons.
	 */
	static AnimationSet createSlideFromLeft(int delay){
		// Erzeuge das Animations-Set
		AnimationSet set = new AnimationSet(true);
		
		// Erstelle die Translationsbewegung
		Animation animation;
		animation = new TranslateAnimation(-300, 0, 0, 0);
		animation.setStartOffset(delay);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Erzeuge die alpha Animation
		Animation animation2;
		animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setStartOffset(delay);
		animation2.setDuration(600);
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Fuege diese an das Animations-Set an
		set.addAnimation(animation);
		set.addAnimation(animation2);
		
		return set;
	}	
	
	/**
	 * Fade plus a slide down from 100 pixels above, with the same 600 ms timing as the other slide
	 * sets.
	 */
	AnimationSet createSlideFromTop(int delay){
		// Erzeuge das Animations-Set
		AnimationSet set = new AnimationSet(true);
		
		// Erstelle die Translationsbewegung
		Animation animation;
		animation = new TranslateAnimation(0, 0, -100, 0);
		animation.setStartOffset(delay);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Erzeuge die alpha Animation
		Animation animation2;
		animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setStartOffset(delay);
		animation2.setDuration(600);
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Fuege diese an das Animations-Set an
		set.addAnimation(animation);
		set.addAnimation(animation2);
		
		return set;
	}

	/**
	 * Shows the golden-hint special offer with two buy buttons and records an analytics event for
	 * the display.
	 */
	final void showSpecialOfferDialog() {
		helper.sendEvent(this, "Kaufverhalten", "Dialoge", "SpecialOffer-Dialog angezeigt", 0);
		// Resetting the counter first means onResume will not show the offer again until three
		// more packages are perfected.
		prefs.putInt("special_offer", 0);
		prefs.save();
		
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_special_offer, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		TextView headline = (TextView)builder.findViewById(R.id.dialog_headline);
		headline.setText(getString(R.string.special_offer_headline));
		TextView screen2_text1 = (TextView)builder.findViewById(R.id.special_offer_screen2_text1);
		screen2_text1.setVisibility(View.VISIBLE);
		TextView body = (TextView)builder.findViewById(R.id.dialog_body);
		String message = getString(R.string.special_offer_text1) + getString(R.string.special_offer_text2);
		body.setText(Html.fromHtml(message));
		
		FrameLayout closebutton = (FrameLayout)builder.findViewById(R.id.dialog_button);
		closebutton.setOnClickListener(new MenuDialogDismissListener(MenuActivity.this, builder));
		
		FrameLayout buybutton3 = (FrameLayout)builder.findViewById(R.id.special_offer_buy_3);
		buybutton3.setOnClickListener(new MenuGoldenHints100Listener(MenuActivity.this));
		
		FrameLayout buybutton5 = (FrameLayout)builder.findViewById(R.id.special_offer_buy_5);
		buybutton5.setOnClickListener(new MenuGoldenHints500Listener(MenuActivity.this));
		
		builder.show();
	}
	
	/**
	 * Awards a trophy to each unlocked package that has none yet, when its average score per level
	 * is at least 3.0. Example: 50 levels with a score sum of 150 gives 3.0 and earns the trophy;
	 * a sum of 149 does not.
	 */
	void checkForTrophies() {
		ArrayList<String> pakete = helper.getUnlockedPackages();
		// The flag is cleared before the scan, so after the loop it reflects only trophies awarded
		// in this call. The reward check is posted first and may set it to true again on the UI
		// thread.
		hasNewTrophy = false;
		runOnUiThread(new RewardCheckRunnable(this));
		TextView trophyText = (TextView)findViewById(R.id.menu_trophy_text);
		for(int i = 0; i < pakete.size(); i++) {
			int paketID = Integer.parseInt(pakete.get(i));
			if (prefs.getInt("paket" + paketID + "_trophy", 0) == 0) {
				int levels = prefs.getInt("paket" + paketID + "_levels", 0);
				// Trophaee bei durchschnittlich 3 Punkten pro Level
				if ((float) prefs.getInt("paket" + paketID + "_scoresum", 0) / levels >= 3.0f) {
					// Each award stores its date, marks the package as having a trophy so it is
					// not awarded twice, and increments the trophy count. It also sets the welcome
					// flag to 2, which onResume turns into the "new" trophy icon.
					hasNewTrophy = true;
					String date = new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());
					// The date uses the device's current time and default locale, in
					// year/month/day form.
					prefs.putInt("welcome_trophy_text", 2);
					prefs.putString("paket" + paketID + "_trophy_date", date);
					prefs.putInt("paket" + paketID + "_trophy", 1);
					prefs.putInt("statistics_trophy_count", prefs.getInt("statistics_trophy_count", 0) + 1);
					prefs.save();
					runOnUiThread(new NewTrophyRunnable(this, paketID, trophyText));
				}
			}
		}
		// The "no trophy" text is posted only when this call found none, so one new trophy
		// suppresses it.
		if (!hasNewTrophy) {
			runOnUiThread(new NoTrophyRunnable(this, trophyText));
		}
	}
	
	/**
	 * Reuses the level-up layout but sets only the body, parsed as HTML, so the caller's text may
	 * contain markup.
	 */
	void showInfoDialog(String text) {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_levelup, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		TextView body = (TextView)builder.findViewById(R.id.dialog_body);
		body.setText(Html.fromHtml(text));
		
		FrameLayout dialogbutton = (FrameLayout)builder.findViewById(R.id.dialog_button);
		dialogbutton.setOnClickListener(new InfoDialogCloseListener(this, builder));
		
		builder.show();
	}
	
	/**
	 * Advances the stored login-bonus level and returns it: 0 becomes 3, 3 through 9 go up by one,
	 * and 10 stays at 10. Any other stored value, such as 1 or 2, leaves value at 0, and 0 is
	 * stored.
	 */
	private int getNextLoginBonus () {
		int value = 0;
		
		// Pruefe ob Bonus-Level
		int loginLevel = prefs.getInt("login_bonus", 0);
		if (loginLevel == 0) {
			value = 3;
		}
		if(loginLevel == 3) {
			value = 4;
		}
		if(loginLevel == 4) {
			value = 5;
		}
		if(loginLevel == 5) {
			value = 6;
		}
		if(loginLevel == 6) {
			value = 7;
		}
		if(loginLevel == 7) {
			value = 8;
		}
		if(loginLevel == 8) {
			value = 9;
		}
		if(loginLevel == 9) {
			value = 10;
		}
		if(loginLevel == 10) {
			value = 10;
		}
		// Saving here also persists any login_last value the caller put just before calling.
		prefs.putInt("login_bonus", value);
		prefs.save();
		return value;
	}
	
	/**
	 * Decides whether to post the rating dialog or its reminder, based on the time since the first
	 * login, the login count and the "later" timestamp. The first call on a fresh install only
	 * records the first and last login times.
	 */
	void checkRating() {
		long current_login = new Date().getTime();
		long first_login = prefs.getLong("login_first", 0);
		// Times are in milliseconds, so dividing by 1000 gives seconds; 432000 s is 5 days and
		// 259200 s is 3 days.
		long first_login_sec = (current_login - first_login) / 1000;
		if (first_login == 0) {
			prefs.putLong("login_last", current_login);
			prefs.putLong("login_first", current_login);
			prefs.save();
		} else {
			int countLogin = prefs.getInt("login_count", 0);
			long later = prefs.getLong("login_later", 0);
			// Mindestens 5 Tage seit dem ersten Login und 10 Logins
			if (first_login_sec >= 432000 && countLogin >= 10 && later == 0) {
				// Requires login_later to be 0, so once the user has picked a "later" option the
				// first-time dialog is no longer posted.
				runOnUiThread(new RatingDialogRunnable(this));
			}
			// Mindestens 3 Tage seit login_later
			if (later > 2 && (current_login - later) / 1000 >= 259200) {
				// Values of login_later from 0 to 2 skip the reminder; only a larger value is
				// treated as a timestamp and compared against now.
				runOnUiThread(new RatingReminderRunnable(this));
			}
		}
	}
	
	/**
	 * Clears the app's private data directory on each call, keeping only the "lib" and
	 * "shared_prefs" entries so native libraries and preferences survive.
	 */
	private void deleteAppData () {
		File cache = this.getCacheDir();
	    // The data directory is found as the parent of the cache directory, which sits directly
	    // inside it.
	    File appDir = new File(cache.getParent());
	    if (appDir.exists()) {
			String[] children = appDir.list();
			for (String s : children) {
				// Failures of deleteRecursive are ignored here, so entries that cannot be removed
				// simply stay.
				if (!s.equals("lib") && !s.equals("shared_prefs")) {
					deleteRecursive(new File(appDir, s));
				}
			}
	    }
	}
	
	/**
	 * Shows the play dialog: two main buttons slide in 100 ms apart, and the three difficulty
	 * buttons inside the "more" layout start hidden.
	 */
	void showPlayDialog() {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_social, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		builder.findViewById(R.id.social_first_button).startAnimation(createSlideFromLeft(0));
		builder.findViewById(R.id.social_more_button).startAnimation(createSlideFromLeft(100));
		LinearLayout moreLayout = (LinearLayout)builder.findViewById(R.id.social_more_layout);
		// Hidden with GONE so the dialog opens compact; the challenge button's listener receives
		// this layout to reveal it.
		moreLayout.setVisibility(View.GONE);
		
		builder.findViewById(R.id.social_first_button).setOnClickListener(new PlayDialogPuzzlesListener(this, builder));
		// The easy, medium and hard buttons live inside moreLayout, so they can only be tapped
		// after the challenge listener makes it visible.
		builder.findViewById(R.id.social_more_button).setOnClickListener(new PlayDialogChallengeListener(this, moreLayout, builder));
		builder.findViewById(R.id.social_more_first_button).setOnClickListener(new PlayDialogEasyListener(this, builder));
		builder.findViewById(R.id.social_more_second_button).setOnClickListener(new PlayDialogMediumListener(this, builder));
		builder.findViewById(R.id.social_more_third_button).setOnClickListener(new PlayDialogHardListener(this, builder));
		FrameLayout dialogbutton = (FrameLayout)builder.findViewById(R.id.dialog_button);
		dialogbutton.setOnClickListener(new PlayDialogCloseListener(this, builder));
		
		builder.show();
	}
	
	/**
	 * Shows a two-option dialog whose listeners lead to feedback and rating; only the close
	 * listener is given the dialog, to dismiss it.
	 */
	void showImproveDialog() {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_improve, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		builder.findViewById(R.id.improve_first_option).setOnClickListener(new ImproveDialogFeedbackListener(this));
		builder.findViewById(R.id.improve_second_option).setOnClickListener(new ImproveDialogRateListener(this));
		builder.findViewById(R.id.dialog_button).setOnClickListener(new ImproveDialogCloseListener(this, builder));
		
		builder.show();
	}
	
	/**
	 * Opens the system chooser for a mail app with a fixed recipient and subject and an empty
	 * body. The "message/rfc822" type limits the list to email clients.
	 */
	void sendFeedbackMail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Copu - Color Puzzle");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.setType("message/rfc822");
		startActivity(Intent.createChooser(intent, "Select Email Client"));
	}
	
	/**
	 * Checks the 14 reward tiers, indices 0 to 13, and marks the reward button as "new" when the
	 * perfect-level count has reached a tier's border and that tier's reward flag is still 0.
	 */
	void checkForReward() {
		int perfectCount = prefs.getInt("perfect_level_count", 0);
		boolean hasReward = false;
		// The upper bound 13 must match the number of borders RewardActivity2.getBorder can
		// return.
		for (int i = 0; i <= 13; i++) {
			// Grenze erreicht, aber Belohnung noch nicht abgeholt
			if (perfectCount >= RewardActivity2.getBorder(i) && prefs.getInt("reward" + i, 0) == 0) {
				// Setting hasNewTrophy here lets a pending reward count as news in the same flag
				// the trophy check uses.
				hasReward = true;
			}
		}
		ImageView reward = (ImageView)findViewById(R.id.menu_social_button_reward);
		TextView rewardText = (TextView)findViewById(R.id.menu_reward_text);
		if (hasReward) {
			reward.setImageResource(R.drawable.menu_button_rewards_new);
			rewardText.setText(getString(R.string.reward_available));
			rewardText.setVisibility(View.VISIBLE);
			hasNewTrophy = true;
		} else if (prefs.getInt("welcome_reward_text", 0) == 1) {
			// The normal icon is restored only when welcome_reward_text is 1; otherwise the icon
			// and text set elsewhere are left unchanged.
			reward.setImageResource(R.drawable.menu_button_rewards);
			rewardText.setText("");
			rewardText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the rate, later and never options. The close button and a cancel, such as back or an
	 * outside tap, both receive the "later" option, so leaving the dialog runs the same handling
	 * as that option.
	 */
	void showRatingDialog() {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_options, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		builder.findViewById(R.id.options_first_option).setOnClickListener(new RatingDialogRateListener(this, builder));
		LinearLayout laterOption = (LinearLayout)builder.findViewById(R.id.options_second_option);
		laterOption.setOnClickListener(new RatingDialogLaterListener(this, builder));
		builder.findViewById(R.id.options_third_option).setOnClickListener(new RatingDialogNeverListener(this, builder));
		builder.findViewById(R.id.dialog_button).setOnClickListener(new RatingDialogCloseListener(this, laterOption));
		
		builder.show();
		// The cancel listener is attached after show(), which still applies to cancels that happen
		// later.
		builder.setOnCancelListener(new RatingDialogCancelListener(this, laterOption));
	}
	
	/**
	 * Shows a confirmation before the hard challenge: the first button declines, and the second
	 * button's listener gets the dialog to continue.
	 */
	void showHardChallengeDialog() {
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_confirm, (ViewGroup) findViewById(R.id.layout_root));
		Dialog builder = new Dialog(MenuActivity.this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(layout);
		
		TextView headline = (TextView)builder.findViewById(R.id.dialog_headline);
		headline.setText(getString(R.string.confirm_headline));
		TextView buttonText = (TextView)builder.findViewById(R.id.dialog_button2_text);
		buttonText.setText(getString(R.string.confirm_button));
		TextView body = (TextView)builder.findViewById(R.id.dialog_body);
		body.setText(Html.fromHtml(getString(R.string.confirm_text)));
		
		builder.findViewById(R.id.dialog_button).setOnClickListener(new MenuDialogNotNowListener(this, builder));
		builder.findViewById(R.id.dialog_button2).setOnClickListener(new HardChallengeRewardsListener(this, builder));
		
		builder.show();
	}
	
	@Override
	public void onClick(View arg0) {
	}
	
	/**
	 * Sets up the screen in a fixed order: window flags and font before the layout is inflated,
	 * then prefs and helper, which later steps use, then music, data cleanup, billing, ads, the
	 * async load, the login bonus, the listeners and the entrance animations.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Immer ein Bild
		// Lade fonts/playtime.ttf als SERIF Font
		Context context = getApplicationContext();
		// Overwrites the static Typeface.SERIF field via reflection, so any view that asks for
		// serif gets the asset font. If the asset or field cannot be read, the exception is
		// swallowed and the system serif stays.
		try {
	        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/playtime.ttf");
	        Field field = Typeface.class.getDeclaredField("SERIF");
	        field.setAccessible(true);
	        field.set(null, customFont);
	    } catch (Exception e) {
	        // Can't load custom fonts
	    }
		// Inflated after the font swap so views created from the layout already resolve serif to
		// the custom font.
		setContentView(R.layout.activity_menu);
		
		// Both singletons must exist before any pref read, helper call or dialog below runs.
		prefs = RowPreferences.getInstance(this);
		
		helper = PuzzleManager.getInstance(this);
		
		/** Google Analytics Logger auf VERBOSE **/ 
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		
		
		// Starte den Musik-Dienst
		helper.bindMusicService();
		// The service is bound and also started, so it keeps running on its own until onDestroy
		// stops it with the same intent.
		musicIntent.setClass(this, MusicService.class);	    	
    	startService(musicIntent);
		helper.setActive(true);
		
		// Runs on every launch, so files, databases and cache outside shared_prefs and lib do not
		// persist between launches.
		deleteAppData();
		
		/********* SystemUI verstecken ****************************************
		 *                                                                    *
		 **********************************************************************/
		
		PuzzleManager.hideSystemUi(this);
		
		/***********************************************************************
		 * VARIABLEN NULLEN                                                    *
		 ***********************************************************************/
		
		prefs.putBoolean("purchasePending", false); // User hat nicht vor zu kaufen
		// Both pending flags are cleared together and persisted at once, before billing is set up.
		prefs.putBoolean("startupPending", false);
		prefs.save();
		
		// Lade Billing
		billing = BillingManager.getInstance(this, this);
		
		/********* ADBUDDIZ ***********************************/
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		// The publisher key must be set before ads are cached for later display in
		// onActivityResult.
		AdBuddiz.cacheAds(this);
		
		// Loading continues in a background task while the rest of onCreate runs.
		new MenuLoadTask(this).execute((Void[])null);
		
		/** LOGIN BONUS PRUEFEN **/
		long current_login = new Date().getTime();
		// A stored value of 0 means no previous login, which triggers the first-login branch
		// below.
		long last_login = prefs.getLong("login_last", 0);
		long last_login_sec = (current_login - last_login) / 1000;
		int countLogin = prefs.getInt("login_count", 0);
		// The count is incremented on every activity creation and saved before the bonus checks,
		// so milestones see this login included.
		countLogin++;
		prefs.putInt("login_count", countLogin);
		prefs.save();
		// Pruefe ob okay
		if (last_login == 0) {
			// Setze Login Werte
			prefs.putLong("login_last", current_login);
			// The first login sets both timestamps to now, so later bonus windows and rating ages
			// are measured from this point.
			prefs.putLong("login_first", current_login);
			prefs.save();
		} else {
			// Hours since the first login are passed to the statistics as seconds/60/60, rounded
			// down by integer division.
			long first_login = prefs.getLong("login_first", 0);
			long first_login_sec = (current_login - first_login) / 1000;
			
			// GA-Login Stats
			trackLoginStatistics(first_login_sec/60/60, countLogin);
			
			// LEVEL-UP DIALOG
			if (last_login_sec > (86400 - 7200) && last_login_sec < ((86400 * 2) - 7200)) {
				// Erhoehe den Login-Counter
				prefs.putLong("login_last", current_login);
				// Between 22 and 46 hours after the last rewarded login (79200 < s < 165600), the
				// streak continues. Earlier logins change nothing, and login_last is not updated,
				// so the window keeps counting from the last rewarded login.
				int next = getNextLoginBonus();
				showLevelDialog(next, "");
			} else if (last_login_sec >= ((86400 * 2) - 7200)) {
				// Setze neu an
				prefs.putInt("login_bonus", 0);
				// At 46 hours or more the streak resets: the bonus level is set to 0 so
				// getNextLoginBonus returns 3.
				prefs.putLong("login_last", current_login);
				prefs.save();
				
				// The reset dialog passes an extra title string, which is inserted into the bonus
				// message.
				int next = getNextLoginBonus();
				showLevelDialog(next, getString(R.string.title_levelup2));
			}
		}
		
		// Every listener receives this activity, so it can call back into the dialog and purchase
		// methods defined here.
		findViewById(R.id.offer_button).setOnClickListener(new MenuPlayListener(MenuActivity.this));
		findViewById(R.id.menu_button).setOnClickListener(new OpenSettingsClickListener(this));
		findViewById(R.id.more_button).setOnClickListener(new MenuMoreListener(MenuActivity.this));
		
		// SOCIAL BUTTONS
		findViewById(R.id.menu_action_button_share).setOnClickListener(new MenuShareListener(MenuActivity.this));
		findViewById(R.id.menu_action_button_slogan).setOnClickListener(new MenuImproveListener(MenuActivity.this));
					
		ImageView trophy = (ImageView)findViewById(R.id.menu_social_button_trophy);
		trophy.setOnClickListener(new MenuTrophyListener(MenuActivity.this));
		ImageView reward = (ImageView)findViewById(R.id.menu_social_button_reward);
		reward.setOnClickListener(new MenuRewardListener(MenuActivity.this));
		
		// Evtl. Ribbon anzeigen
		updateMoreRibbon();
		
		// ANIMATIONEN
		TextView offer = (TextView)findViewById(R.id.menu_offer_text);
		// The three texts slide in 100 ms apart (0, 100, 200 ms); the first argument does not
		// change the timing.
		offer.startAnimation(createSlideInSet(100, 0));
		TextView slogan = (TextView)findViewById(R.id.menu_action_slogan_text);
		slogan.startAnimation(createSlideInSet(100, 100));
		TextView more = (TextView)findViewById(R.id.menu_more_text);
		more.startAnimation(createSlideInSet(100, 200));
		
		FrameLayout offer_button = (FrameLayout)findViewById(R.id.menu_offer);
		// The pulses start at 550, 650 and 750 ms, after the slide-ins, so each button pulses once
		// in turn.
		offer_button.startAnimation(createPressAnimation(600));
		FrameLayout slogan_button = (FrameLayout)findViewById(R.id.menu_action_button);
		slogan_button.startAnimation(createPressAnimation(700));
		FrameLayout more_button = (FrameLayout)findViewById(R.id.menu_more_button);
		more_button.startAnimation(createPressAnimation(800));
	}
	
	/**
	 * Stops the music, unbinds and then stops the service started in onCreate, using the same
	 * intent.
	 */
	@Override
	protected void onDestroy() {
		// Musik-Dienst stoppen und entbinden
		helper.stopMusic(); // Stoppe die Musik
		helper.unbindMusicService(); // Gib den Dienst frei
		
		// Stopping after unbinding lets the service end, since neither a binding nor a start keeps
		// it alive afterwards.
		stopService(musicIntent); // Stoppe den Dienst, wenn aktiv
		
		finish(); // Beende
		super.onDestroy();
	}
	
	/**
	 * Runs after any child activity returns. It starts the post-load task, may show an
	 * interstitial when returning from a game, and hands the result to the billing helper.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Billing", "MENUACTIVITY --------------- onActivityResult("+requestCode+","+resultCode+","+data);
		

		// Nach dem laden
		new MenuPostLoadTask(this).execute((Void[])null);
	
		// ADBUDDIZ
		if (prefs.getInt("back_to_menu", 0) == 1) {
			// Lade dazwischenprogramme
			if (prefs.getInt("adfree", 0) == 0) {
				// An ad is shown only when the user has no ad-free flag and an ad is already
				// cached; the location is saved first so the display can be attributed to the
				// menu.
				if (AdBuddiz.isReadyToShowAd(this)) {
					prefs.putString("adBuddizLocation", "Menu");
					prefs.save();
					AdBuddiz.showAd(this);
				}
			}
			// Spiele die Musik weiter
			helper.playMusic(R.raw.game_music_05);
			// Clearing the flag makes the ad and music restart happen once per return to the menu.
			prefs.putInt("back_to_menu", 0);
			prefs.save();
		}
		
		// IN APP BILLING BY GOOGLE
		if(billing.billingHelper != null) {
			// Results the billing helper does not handle go to super; when billingHelper is null,
			// super is not called.
			if (!billing.billingHelper.handleActivityResult(requestCode,
					resultCode, data)) {
				Log.d("Billing", "MENUACTIVITY --------------- onActivityResult NOT handled by IABUtil.");
				super.onActivityResult(requestCode, resultCode, data);
			}
			else {
				Log.d("Billing", "MENUACTIVITY --------------- onActivityResult handled by IABUtil.");
			}
		}
	}
	
	/**
	 * Music pauses only while the helper's active flag is false; onResume sets it to false, so
	 * this pause applies unless something sets the flag again in between.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The flag is read after super.onPause(), so it reflects whatever the helper holds at that
		// moment.
		if (helper.getActive() == false) {
			helper.pauseMusic();
	    }
	}
	
	/**
	 * Refreshes the screen each time it becomes visible: analytics, system UI, the badge icons,
	 * any pending special offer, the rate-duration event and the music state.
	 */
	@Override
	protected void onResume() {	
		super.onResume();
		
		// GOOGLE ANALYTICS
		helper.trackScreen(this);
		
		/********* SystemUI verstecken ****************************************
		 *                                                                    *
		 **********************************************************************/
		
		PuzzleManager.hideSystemUi(this);
		
		/**************************
		 * UPDATE WELCOME TEXTURE *
		 **************************/
		ImageView trophy = (ImageView)findViewById(R.id.menu_social_button_trophy);
		// Values 0 and 2 both show the "new" trophy icon; 2 is set by checkForTrophies when a
		// trophy is awarded.
		int trophy_welcome = prefs.getInt("welcome_trophy_text", 0);
		if ((trophy_welcome == 0) || (trophy_welcome == 2)) {
			trophy.setImageResource(R.drawable.menu_button_trophies_new);
		} else {
			trophy.setImageResource(R.drawable.menu_button_trophies);	
		}
		
		ImageView reward = (ImageView)findViewById(R.id.menu_social_button_reward);
		int reward_welcome = prefs.getInt("welcome_reward_text", 0);
		if (reward_welcome == 0) {
			reward.setImageResource(R.drawable.menu_button_rewards_new);
		} else {
			reward.setImageResource(R.drawable.menu_button_rewards);	
		}
		
		/** Special Offer Dialog **/
		int specialoffer = prefs.getInt("special_offer", 0);
		// Triggered by three or more perfected packages, counted in showPerfectPackageDialog;
		// showing the dialog resets the counter.
		if (specialoffer >= 3) {
			showSpecialOfferDialog();
		}
		
		/** GA **/
		long rateTimestamp = prefs.getLong("ga_social_rate_duration", 0);
		// The stored value is a timestamp in seconds, compared with
		// System.currentTimeMillis()/1000.
		if (rateTimestamp > 0) {
			long current_time = System.currentTimeMillis() / 1000;
			long duration = current_time - rateTimestamp;
			// The last matching threshold wins: 25 s gives "> 20s" and 3 s stays "< 5s". The raw
			// duration is sent as the event value.
			String timelabel = "< 5s";
			if(duration >= 5) {
				timelabel = "> 5s";
			}
			if(duration >= 10) {
				timelabel = "> 10s";
			}
			if(duration >= 20) {
				timelabel = "> 20s";
			}
			if(duration >= 30) {
				timelabel = "> 30s";
			}
			if(duration >= 60) {
				timelabel = "> 60s";
			}
			helper.sendEvent(this, "Social", "Rate", "Rate-Dauer " + timelabel, (int)duration);
			// Zeroing the timestamp makes each rate visit report only once.
			prefs.putLong("ga_social_rate_duration", 0);
			prefs.save();
		}
		
		/********* MUSIK LOOP *************************************************
		 *                                                                    *
		 **********************************************************************/
		
		if (helper.musicBounded) {
			// When the service is bound, paused music is resumed unless the active flag is set,
			// and the flag is then cleared for the next onPause.
			if (helper.getActive() == false) {
				helper.resumeMusic();
			}
			// Clearing the flag here means the next onPause pauses the music unless it is set
			// again before then.
			helper.setActive(false);
	    }
	    else {
	    	// Without a binding, the service is bound and started again with the shared intent
	    	// instead of resuming playback here.
	    	helper.bindMusicService();
	    	startService(musicIntent);
	    }
	}
}
