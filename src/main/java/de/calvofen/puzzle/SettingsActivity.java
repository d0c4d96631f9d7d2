/*
 * Settings screen that connects each settings row to its own listener object and builds a small
 * modal dialog for each option. Each dialog inflates a layout, fills its texts and attaches
 * listener objects that receive the activity and usually the dialog. The billing, preference and
 * puzzle managers are fetched in onCreate and kept in fields that the static dialog builders,
 * listeners and lifecycle methods read. Music is coordinated through the tracker's active flag:
 * onResume clears it and resumes music, a back press sets it, and onPause pauses music only while
 * it is clear.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsActivity
  extends Activity
  implements View.OnClickListener
{
  /**
   * Set in onCreate; buyProduct and onActivityResult dereference it, so both rely on onCreate
   * having run.
   */
  BillingManager billing;
  /**
   * Used for sounds, music pause and resume, system UI hiding and the active flag that onPause
   * checks.
   */
  PuzzleManager tracker;
  /**
   * Read for the premium and adfree flags and the statistics counters, each with default 0.
   */
  RowPreferences prefs;
  
  /**
   * Asks whether sound effects play. Dialogs on this shared layout fill the same three text views
   * and two click frames; only the strings, theme and listeners differ.
   */
  static void showSoundDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    // Uses the default dialog theme, unlike the music, premium offer and ad-free dialogs, which
    // pass R.style.dialog.
    Dialog dialog = new Dialog(activity);
    // The no-title feature has to be requested before setContentView on the next line; requesting
    // it once content exists throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_button)).setText(activity.getString(R.string.layout_header_off));
    ((TextView) dialog.findViewById(R.id.dialog_button2)).setText(activity.getString(R.string.layout_header_on));
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(activity.getString(R.string.settings_sound));
    // Clicks are taken on the surrounding panel frames rather than the labelled text views, and
    // each listener is handed this dialog instance.
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new SoundOffListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new SoundOnListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Sends a purchase of productId through the billing manager when PuzzleManager.enabled is true;
   * the same flag decides the (dev) suffix on the version label in onCreate.
   */
  static void buyProduct(SettingsActivity activity, String productId)
  {
    if (PuzzleManager.enabled)
    {
      activity.billing.launchPurchase(activity, productId);
    }
    else
    {
      // Development build: the product is granted without going through billing
      // The manager is attached to this activity before granting; the grant always passes 1,
      // whatever productId was asked for.
      activity.billing.setActivity(activity);
      activity.billing.addGoldenHints(1);
    }
  }
  
  /**
   * Asks whether music plays. Same as showSoundDialog except for the dialog theme, the message
   * string and the listener classes.
   */
  static void showMusicDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity, R.style.dialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_button)).setText(activity.getString(R.string.layout_header_off));
    ((TextView) dialog.findViewById(R.id.dialog_button2)).setText(activity.getString(R.string.layout_header_on));
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(activity.getString(R.string.settings_music));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new MusicOffListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new MusicOnListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Asks whether the tutorial is shown. Differs from showSoundDialog only in its three strings and
   * listener classes.
   */
  static void showTutorialDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_button)).setText(activity.getString(R.string.layout_header_no));
    ((TextView) dialog.findViewById(R.id.dialog_button2)).setText(activity.getString(R.string.layout_header_yes));
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(activity.getString(R.string.settings_tutorial));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new TutorialOffListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new TutorialOnListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Tells that the statistics need premium. The second button's label is the literal "Premium",
   * and the message string is rendered as HTML.
   */
  static void showPremiumOfferDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity, R.style.dialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_button)).setText(activity.getString(R.string.layout_header_back));
    ((TextView) dialog.findViewById(R.id.dialog_button2)).setText("Premium");
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(Html.fromHtml(activity.getString(R.string.settings_statistics_warning)));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new PremiumOfferCloseListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new PremiumOfferBuyListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Shows twelve stored counters, s1 to s12, each read with default 0 and turned into decimal text
   * by string concatenation, so a counter never written shows "0".
   */
  static void showStatisticsDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_statistics, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    // System UI is hidden again on the activity window, not the dialog's, after the dialog content
    // is set.
    activity.tracker.hideSystemUi(activity);
    ((TextView) dialog.findViewById(R.id.s1)).setText("" + activity.prefs.getInt("ga_level_count", 0));
    ((TextView) dialog.findViewById(R.id.s2)).setText("" + activity.prefs.getInt("perfect_level_count", 0));
    ((TextView) dialog.findViewById(R.id.s3)).setText("" + activity.prefs.getInt("ga_perfect_package_count", 0));
    ((TextView) dialog.findViewById(R.id.s4)).setText("" + activity.prefs.getInt("statistics_trophy_count", 0));
    ((TextView) dialog.findViewById(R.id.s5)).setText("" + activity.prefs.getInt("statistics_present_count", 0));
    ((TextView) dialog.findViewById(R.id.s6)).setText("" + activity.prefs.getInt("ga_challenges_count", 0));
    ((TextView) dialog.findViewById(R.id.s7)).setText("" + activity.prefs.getInt("challenge_time_best_easy", 0));
    ((TextView) dialog.findViewById(R.id.s8)).setText("" + activity.prefs.getInt("challenge_time_total_easy", 0));
    ((TextView) dialog.findViewById(R.id.s9)).setText("" + activity.prefs.getInt("challenge_time_best_medium", 0));
    ((TextView) dialog.findViewById(R.id.s10)).setText("" + activity.prefs.getInt("challenge_time_total_medium", 0));
    ((TextView) dialog.findViewById(R.id.s11)).setText("" + activity.prefs.getInt("challenge_time_best_hard", 0));
    ((TextView) dialog.findViewById(R.id.s12)).setText("" + activity.prefs.getInt("challenge_time_total_hard", 0));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new StatisticsCloseListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Asks to confirm a progress reset with a fixed English message; the button labels are not set
   * here, so they keep whatever dialog_choice defines.
   */
  static void showResetProgressDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText("This will reset your progress of all puzzles. However, you will NOT lose any of your bought level packages. Are you sure you want to reset now? ");
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new ResetProgressCloseListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new ResetProgressConfirmListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Offers premium through the dialog_premium layout, reporting an opening event through
   * PuzzleManager.sendEvent before the dialog is built.
   */
  static void showPremiumDialog(SettingsActivity activity)
  {
    PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Premium-Dialog ge\u00f6ffnet (Settings)", 0);
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_premium, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new SettingsPremiumDialogCloseListener(activity, dialog));
    FrameLayout buyButton = dialog.findViewById(R.id.dialog_button2_panel);
    buyButton.setOnClickListener(new PremiumDialogBuyListener(activity, dialog));
    // The buy-now view's listener is given the buy panel frame rather than the dialog.
    dialog.findViewById(R.id.premium_buy_now).setOnClickListener(new PremiumBuyNowListener(activity, buyButton));
    dialog.show();
  }
  
  /**
   * Offers golden hint packs: the listeners for the 100 and 500 views hold only the activity,
   * while the close panel's listener holds the dialog as well.
   */
  static void showGoldenHintsDialog(SettingsActivity activity)
  {
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_hints, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(Html.fromHtml(activity.getString(R.string.settings_helpers)));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new GoldenHintsCloseListener(activity, dialog));
    dialog.findViewById(R.id.hint_buy_100).setOnClickListener(new GoldenHints100Listener(activity));
    dialog.findViewById(R.id.hint_buy_500).setOnClickListener(new GoldenHints500Listener(activity));
    dialog.show();
  }
  
  /**
   * Like showPremiumDialog, reports an opening event before building the dialog; the message
   * string is rendered as HTML.
   */
  static void showAdfreeDialog(SettingsActivity activity)
  {
    PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Adfree-Dialog ge\u00f6ffnet (Settings)", 0);
    View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choice, activity.findViewById(R.id.layout_dialog));
    Dialog dialog = new Dialog(activity, R.style.dialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    ((TextView) dialog.findViewById(R.id.dialog_button)).setText(activity.getString(R.string.layout_header_back));
    ((TextView) dialog.findViewById(R.id.dialog_button2)).setText(activity.getString(R.string.layout_header_buy));
    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(Html.fromHtml(activity.getString(R.string.settings_adfree)));
    dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new AdfreeDialogCloseListener(activity, dialog));
    dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new AdfreeDialogBuyListener(activity, dialog));
    dialog.show();
  }
  
  /**
   * Shows or hides the premium and ad-free rows from the stored flags; only the value 1 counts as
   * set, so any other stored number acts like 0.
   */
  public final void updatePremiumViews()
  {
	LinearLayout buttonPremium = findViewById(R.id.settings_buy_premium);
    LinearLayout buttonAdfree = findViewById(R.id.settings_restore_purchases);
    
    // Premium is checked first, so it wins when both flags are 1. Example: premium 0 and adfree 1
    // leaves the premium button visible and hides the ad-free one.
    if (this.prefs.getInt("premium", 0) == 1)
    {
      buttonPremium.setVisibility(View.GONE);
      buttonAdfree.setVisibility(View.GONE);
    }
    else if (this.prefs.getInt("adfree", 0) == 1)
    {
      buttonPremium.setVisibility(View.VISIBLE);
      buttonAdfree.setVisibility(View.GONE);
    }
    else
    {
      buttonPremium.setVisibility(View.VISIBLE);
      buttonAdfree.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Required by View.OnClickListener; the views wired in onCreate each get their own listener
   * object, and this handler does nothing.
   */
  public void onClick(View view) {}
  
  /**
   * Gives a returning activity result to the billing helper first; only results it does not handle
   * reach the default Activity handling.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.d("Billing", "SETTINGS --------------- onActivityResult(" + requestCode + "," + resultCode + "," + data);
    // With no helper the method returns at once, so the result is neither handled nor passed to
    // super.
    if (this.billing.billingHelper == null) {
      return;
    }
    if (!this.billing.billingHelper.handleActivityResult(requestCode, resultCode, data))
    {
      Log.d("Billing", "SETTINGS --------------- onActivityResult NOT handled by IABUtil.");
      super.onActivityResult(requestCode, resultCode, data);
    }
    else
    {
      Log.d("Billing", "SETTINGS --------------- onActivityResult handled by IABUtil.");
    }
  }
  
  /**
   * The default handler finishes the screen, then sound 2 plays and the tracker is marked active;
   * the onPause that follows sees the flag set and leaves the music playing.
   */
  public void onBackPressed()
  {
    super.onBackPressed();
    this.tracker.playSound(2);
    this.tracker.setActive(true);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Must come before setContentView below, since requesting a window feature after content is
    // added throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    // Keeps the display from turning off while this window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    


    setContentView(R.layout.activity_settings);
    
    // Managers are fetched before any listener is created and before hideSystemUi, which needs
    // tracker; the static dialog builders read these fields later.
    this.billing = BillingManager.getInstance(this, this);
    this.prefs = RowPreferences.getInstance(this);
    this.tracker = PuzzleManager.getInstance(this);
    this.tracker.hideSystemUi(this);
    
    // Each row gets its own listener object holding this activity; trace a click by the view id
    // and listener class paired on each line.
    findViewById(R.id.settings_reset_level).setOnClickListener(new SettingsResetPromptListener(this));
    findViewById(R.id.settings_reset_all).setOnClickListener(new SettingsSoundListener(this));
    findViewById(R.id.settings_option_1).setOnClickListener(new SettingsMusicListener(this));
    findViewById(R.id.settings_option_2).setOnClickListener(new SettingsStatisticsListener(this));
    findViewById(R.id.settings_option_3).setOnClickListener(new SettingsTutorialListener(this));
    findViewById(R.id.settings_buy_premium).setOnClickListener(new SettingsPremiumListener(this));
    findViewById(R.id.settings_buy_ads).setOnClickListener(new SettingsGoldenHintsListener(this));
    findViewById(R.id.settings_restore_purchases).setOnClickListener(new SettingsAdfreeListener(this));
    findViewById(R.id.popup_theme_header_back_button_frame).setOnClickListener(new SettingsExitListener(this));
    


    Context context = getApplicationContext();
    PackageManager manager = context.getPackageManager();
    String appPackageName = context.getPackageName();
    // Stays empty if the package lookup throws, which later blanks the version label.
    String versionName = "";
    
      PackageInfo packageInfo;
	try {
		packageInfo = manager.getPackageInfo(appPackageName, 0);
		versionName = packageInfo.versionName;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
      
    
    
    
    

    
    TextView textView = findViewById(R.id.settings_shop_version);
    String text = "version " + versionName;
    // Example: versionName X with PuzzleManager.enabled false gives "version X (dev)"; with it
    // true, "version X".
    if (!PuzzleManager.enabled) {
      text = text + " (dev)";
    }
      // An empty versionName clears the label instead of showing a bare "version " prefix.
      if (!versionName.equals("")) {
        textView.setText(text);
      } else {
        textView.setText("");
      }






      // The tutorial row is hidden every time, so its listener set above is never reached through
      // this row.
      findViewById(R.id.settings_option_3).setVisibility(View.GONE);




    // Runs last, after setContentView and prefs are ready, since it looks up both rows and reads
    // the stored flags.
    updatePremiumViews();
  }
  
  protected void onPause()
  {
    super.onPause();
    // Music pauses only when the tracker is not marked active; onResume clears the flag and
    // onBackPressed sets it, so leaving by back keeps music playing while a pause with the flag
    // still clear stops it.
    if (!this.tracker.getActive()) {
      this.tracker.pauseMusic();
    }
  }

  
  protected void onResume()
  {
    super.onResume();
    // Each return to this screen reports it to the tracker, hides system UI again, clears the
    // active flag so a later pause stops music unless it is set first, and resumes music.
    this.tracker.trackScreen(this);
    this.tracker.hideSystemUi(this);
    this.tracker.setActive(false);
    this.tracker.resumeMusic();
  }
}
