/*
 * Shows a trophy screen with up to twenty package trophy slots and three reward trophies. Each is
 * drawn from a drawable pair named design_<prefix>_sichtbar or design_<prefix>_unsichtbar.
 * onCreate hides every slot, then updateTrophyViews shows the slots that packages map to, and
 * setupRewardViews sets the reward images. Both read their state from RowPreferences and attach a
 * tap listener per state. The two static builders, showTrophyDialog and showRewardDialog, fill one
 * shared info layout either with full details or with a locked warning. The progress manager's
 * active flag decides whether leaving the screen pauses the music.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TrophyActivity extends Activity implements View.OnClickListener {
	/**
	 * Preferences wrapper from which trophy states, picture specs, names and dates are read, keyed
	 * by package id.
	 */
	RowPreferences prefs;
	/**
	 * App-wide manager used here for sounds, music and the active flag that onPause consults.
	 */
	PuzzleManager progress;
	/**
	 * Number of package slots, trophy_1 to trophy_20; the layout must contain a view for each,
	 * since onCreate hides them all by name.
	 */
	private int trophyCount = 20;

	/**
	 * Returns a press pulse that scales to 90% and back. It runs three 50 ms passes (shrink, grow,
	 * shrink), 150 ms in all. Without fillAfter the view returns to full size at the end. The
	 * arguments are not read: every caller gets this same pulse.
	 */
	public static Animation createPressAnimation(int duration, float fromX, float toX, float fromY, float toY, int repeatCount) {
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes makes the view shrink
		// toward its own centre.
		ScaleAnimation animation = new ScaleAnimation(1, 0.9f, 1, 0.9f, 1, 0.5f, 1, 0.5f);
		animation.setDuration(50);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setRepeatCount(2);
		return animation;
	}

	/**
	 * Resolves a view id from its resource name at run time, so slots can be addressed by building
	 * names like trophy_7 or reward_trophy_2.
	 */
	private ImageView findImageByName(String targetName) {
		return findViewById(getResources().getIdentifier(targetName, "id", getPackageName()));
	}

	/**
	 * Walks the package ids in list order and fills the slot each package maps to. The package's
	 * trophy state then chooses the drawable and the tap behaviour.
	 */
	private void updateTrophyViews() {
		ArrayList<String> packageList = PuzzleManager.getPackageIds();
		int packageCount = packageList.size();

		for (int i = 1; i <= packageCount; i++) {
			int packageId = 0;
			if (i - 1 < packageCount) {
				packageId = Integer.parseInt(packageList.get(i - 1));
			}

			int trophyState = prefs.getInt("paket" + packageId + "_trophy", 0);
			String trophyData = prefs.getString("paket" + packageId + "_picture", "");
			// The picture value is comma-separated, with field 1 the slot number and field 2 the
			// drawable prefix, so it must hold at least three fields. Example: "x,5,gold" selects
			// trophy_5 and the pair design_gold_sichtbar or design_gold_unsichtbar.
			String trophyPrefix = trophyData.split(",")[2];
			String positionValue = trophyData.split(",")[1];
			int trophyIndex = Integer.parseInt(positionValue);
			// A slot number of 0 skips the package; package 351 is the one exception and takes
			// slot 13 once its paket351_access flag is 1.
			if (trophyIndex == 0) {
				if (packageId != 351 || prefs.getInt("paket351_access", 0) != 1) {
					continue;
				}
				trophyIndex = 13;
			}

			ImageView trophyImage = findImageByName("trophy_" + trophyIndex);
			trophyImage.setVisibility(View.VISIBLE);

			int visibleResId = getResources().getIdentifier("design_" + trophyPrefix + "_sichtbar", "drawable", getPackageName());
			int hiddenResId = getResources().getIdentifier("design_" + trophyPrefix + "_unsichtbar", "drawable", getPackageName());
			// State 0 shows the hidden drawable with a locked listener. State 1 shows the visible
			// drawable and, instead of a listener, posts a reveal on a new Handler one second
			// later. State 2 shows the visible drawable with a tap listener. Any other value
			// leaves the slot visible with its layout image.
			if (trophyState == 0) {
				trophyImage.setImageResource(hiddenResId);
				trophyImage.setOnClickListener(new TrophyLockedClickListener(this, packageId));
			}

			if (trophyState == 1) {
				trophyImage.setImageResource(visibleResId);
				new Handler().postDelayed(new TrophyRevealRunnable(this, trophyImage, packageId), 1000);
			}

			if (trophyState == 2) {
				trophyImage.setImageResource(visibleResId);
				trophyImage.setOnClickListener(new TrophyVisibleTapListener(this, packageId));
			}
		}
	}

	// Shows the detail dialog of a package trophy, with full details once it is unlocked.
	static void showTrophyDialog(TrophyActivity activity, boolean unlocked, int packageId) {
		View dialogView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_trophy_info, activity.findViewById(R.id.info_dialog_root));
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		ImageView trophyImage = dialog.findViewById(R.id.trophy_picture);
		LinearLayout detailsLayout = dialog.findViewById(R.id.trophy_container);
		TextView titleText = dialog.findViewById(R.id.trophy_title);
		TextView nameText = dialog.findViewById(R.id.trophy_package);
		TextView dateText = dialog.findViewById(R.id.trophy_date);
		TextView descriptionText = dialog.findViewById(R.id.trophy_text);
		// All texts come from keys paket<id>_name, _title, _titledescription and _trophy_date; an
		// absent key yields an empty string, so a missing date shows only the label.
		String packageLabel = activity.prefs.getString("paket" + packageId + "_name", "");
		String trophyTitle = activity.prefs.getString("paket" + packageId + "_title", "");
		String trophyDescription = activity.prefs.getString("paket" + packageId + "_titledescription", "");
		String trophyDate = activity.prefs.getString("paket" + packageId + "_trophy_date", "");
		// This reads the same picture value as updateTrophyViews and needs its third field here
		// too.
		String trophyPrefix = activity.prefs.getString("paket" + packageId + "_picture", "").split(",")[2];
		int visibleResId = activity.getResources()
				.getIdentifier("design_" + trophyPrefix + "_sichtbar", "drawable", activity.getPackageName());
		int hiddenResId = activity.getResources()
				.getIdentifier("design_" + trophyPrefix + "_unsichtbar", "drawable", activity.getPackageName());
		// When unlocked, the visible drawable, the details block and all four texts are shown.
		// Otherwise the details block is removed from the layout and only the description shows a
		// warning.
		if (unlocked) {
			trophyImage.setImageResource(visibleResId);
			detailsLayout.setVisibility(View.VISIBLE);
			titleText.setText(trophyTitle);
			nameText.setText(activity.getString(R.string.trophy_awarded_for) + " '" + packageLabel + "'");
			dateText.setText(activity.getString(R.string.trophy_achieved_on) + " " + trophyDate);
			descriptionText.setText(trophyDescription);
		}

		if (!unlocked) {
			trophyImage.setImageResource(hiddenResId);
			detailsLayout.setVisibility(View.GONE);
			// trophy_warning_01 is formatted with the package name and then parsed as HTML, so
			// markup in the resource is rendered.
			descriptionText.setText(Html.fromHtml(activity.getString(R.string.trophy_warning_01, packageLabel)));
		}

		dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new TrophyInfoCloseListener(activity, dialog));
		dialog.show();
	}

	// Shows the detail dialog of a reward trophy, with full details once it is earned.
	static void showRewardDialog(TrophyActivity activity, boolean unlocked, String rewardTitle, String rewardName,
			String rewardText, String rewardDate, String trophyName) {
		View dialogView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_trophy_info, activity.findViewById(R.id.info_dialog_root));
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		ImageView trophyImage = dialog.findViewById(R.id.trophy_picture);
		LinearLayout detailsLayout = dialog.findViewById(R.id.trophy_container);
		TextView titleText = dialog.findViewById(R.id.trophy_title);
		TextView nameText = dialog.findViewById(R.id.trophy_package);
		TextView dateText = dialog.findViewById(R.id.trophy_date);
		TextView descriptionText = dialog.findViewById(R.id.trophy_text);
		// Unlike showTrophyDialog, every text arrives from the caller and trophyName is the
		// drawable prefix itself, so this needs no preferences.
		int visibleResId = activity.getResources()
				.getIdentifier("design_" + trophyName + "_sichtbar", "drawable", activity.getPackageName());
		int hiddenResId = activity.getResources()
				.getIdentifier("design_" + trophyName + "_unsichtbar", "drawable", activity.getPackageName());
		if (unlocked) {
			trophyImage.setImageResource(visibleResId);
			detailsLayout.setVisibility(View.VISIBLE);
			titleText.setText(rewardName);
			nameText.setText(activity.getString(R.string.trophy_awarded_for) + " '" + rewardTitle + "'");
			dateText.setText(activity.getString(R.string.trophy_achieved_on) + " " + rewardDate);
			descriptionText.setText(rewardText);
		}

		if (!unlocked) {
			trophyImage.setImageResource(hiddenResId);
			detailsLayout.setVisibility(View.GONE);
			descriptionText.setText(Html.fromHtml(activity.getString(R.string.trophy_warning_02, rewardTitle)));
		}

		dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new RewardInfoCloseListener(activity, dialog));
		dialog.show();
	}

	private void setupRewardViews() {
		// There are three fixed rewards, indices 0 to 2, each with its own state key
		// reward_trophy<i>, date key and image view reward_trophy_<i>.
		for (int rewardIndex = 0; rewardIndex <= 2; rewardIndex++) {
			int rewardState = 0;
			String trophyName = "";
			String rewardTitle = "";
			String rewardName = "";
			String rewardText = "";
			String rewardDate = "";
			int visibleResId = 0;
			int hiddenResId = 0;
			ImageView rewardImage = new ImageView(this);

			if (rewardIndex == 0) {
				rewardState = prefs.getInt("reward_trophy0", 0);
				// The drawable does not follow the index: reward 0 uses trophy_02, reward 1 uses
				// trophy_01 and reward 2 uses trophy_03.
				trophyName = "trophy_02";
				visibleResId = getResources().getIdentifier("design_" + trophyName + "_sichtbar", "drawable", getPackageName());
				hiddenResId = getResources().getIdentifier("design_" + trophyName + "_unsichtbar", "drawable", getPackageName());
				rewardImage = findImageByName("reward_trophy_0");
				rewardTitle = "100 Puzzles";
				rewardName = getString(R.string.lvl_reward_name100);
				rewardText = getString(R.string.lvl_reward_text100);
				rewardDate = prefs.getString("reward_trophy0_date", "");
			}

			if (rewardIndex == 1) {
				rewardState = prefs.getInt("reward_trophy1", 0);
				trophyName = "trophy_01";
				visibleResId = getResources().getIdentifier("design_" + trophyName + "_sichtbar", "drawable", getPackageName());
				hiddenResId = getResources().getIdentifier("design_" + trophyName + "_unsichtbar", "drawable", getPackageName());
				rewardImage = findImageByName("reward_trophy_1");
				rewardTitle = "500 Puzzles";
				rewardName = getString(R.string.lvl_reward_name500);
				rewardText = getString(R.string.lvl_reward_text500);
				rewardDate = prefs.getString("reward_trophy1_date", "");
			}

			if (rewardIndex == 2) {
				rewardState = prefs.getInt("reward_trophy2", 0);
				trophyName = "trophy_03";
				visibleResId = getResources().getIdentifier("design_" + trophyName + "_sichtbar", "drawable", getPackageName());
				hiddenResId = getResources().getIdentifier("design_" + trophyName + "_unsichtbar", "drawable", getPackageName());
				rewardImage = findImageByName("reward_trophy_2");
				rewardTitle = "1000 Puzzles";
				rewardName = getString(R.string.lvl_reward_name1000);
				rewardText = getString(R.string.lvl_reward_text1000);
				rewardDate = prefs.getString("reward_trophy2_date", "");
			}

			// State 0 shows the hidden drawable and state 1 the visible one, each with a listener
			// that carries all reward texts for the dialog. Any other value leaves the image and
			// its click handling as the layout set them.
			if (rewardState == 0) {
				rewardImage.setImageResource(hiddenResId);
				rewardImage.setOnClickListener(new TrophyRewardLockedListener(this, rewardIndex, rewardTitle, rewardName, rewardText, rewardDate, trophyName));
			}

			if (rewardState == 1) {
				rewardImage.setImageResource(visibleResId);
				rewardImage.setOnClickListener(new TrophyRewardVisibleListener(this, rewardIndex, rewardTitle, rewardName, rewardText, rewardDate, trophyName));
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The screen finishes first; then sound 2 plays and active is set true, so the onPause
		// that follows the finish leaves the music running.
		super.onBackPressed();
		progress.playSound(2);
		progress.setActive(true);
	}

	/**
	 * This is left empty; taps are handled by the per-view listeners this class attaches.
	 */
	@Override
	public void onClick(View clickedView) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.trophy_screen);
		// Preferences and manager are obtained before the trophy and reward views are built,
		// because both read from them.
		prefs = RowPreferences.getInstance(this);
		progress = PuzzleManager.getInstance(this);
		PuzzleManager.hideSystemUi(this);

		// Every slot starts invisible, so only slots that updateTrophyViews maps a package to end
		// up shown.
		for (int i = 1; i <= trophyCount; i++) {
			findImageByName("trophy_" + i).setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.trophy_menu_button).setOnClickListener(new TrophyExitListener(this));
		updateTrophyViews();
		setupRewardViews();

		// welcome_trophy_text 0 shows the welcome dialog, 2 is turned into 1 without a dialog, and
		// 1 needs nothing. Example: a stored 2 becomes 1 here and no dialog appears.
		int welcomeState = prefs.getInt("welcome_trophy_text", 0);
		if (welcomeState == 0 || welcomeState == 2) {
			if (welcomeState == 0) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.info_dialog, findViewById(R.id.info_dialog_root));
				Dialog welcomeDialog = new Dialog(this);
				welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				welcomeDialog.setContentView(dialogView);
				((TextView) welcomeDialog.findViewById(R.id.info_icon_title)).setText(Html.fromHtml(getString(R.string.trophy_place)));
				((TextView) welcomeDialog.findViewById(R.id.info_dialog_text)).setText(Html.fromHtml(getString(R.string.trophy_text)));
				welcomeDialog.findViewById(R.id.info_dialog_close).setOnClickListener(new TrophyWelcomeCloseListener(this, welcomeDialog));
				welcomeDialog.show();
			}

			// The flag is saved as soon as the dialog opens, so leaving with the dialog still open
			// will not show it again.
			prefs.putInt("welcome_trophy_text", 1);
			prefs.save();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music pauses only while active is false. onResume clears the flag, so only code that
		// sets it true before leaving keeps the music playing.
		if (!progress.getActive()) {
			progress.pauseMusic();
		}
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen: it records the screen, hides the system UI again,
		// clears active so a later onPause pauses music, and resumes the music.
		super.onResume();
		PuzzleManager.trackScreen(this);
		PuzzleManager.hideSystemUi(this);
		progress.setActive(false);
		progress.resumeMusic();
	}
}
