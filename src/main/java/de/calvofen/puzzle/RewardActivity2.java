package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rewards for perfectly solved puzzles: fourteen rewards, each reached at a border of
 * "perfect_level_count" and claimed once as "reward<i>", the presents among them and the reward
 * puzzles of package 350.
 */
public class RewardActivity2 extends Activity {
	PuzzleManager tracker;
	RowPreferences prefs;
	private ImageView[] rewardImages = new ImageView[14];

	// Perfect puzzles needed for reward 0..13. A constant table, as the menu asks for the borders
	// on an instance that never got a Context.
	private static final int[] BORDERS = {5, 10, 25, 50, 75, 100, 150, 200, 300, 400, 500, 650, 800, 1000};
	// The pref a claimed reward sets to 1. null marks a present, which holds golden hints.
	private static final String[] REWARD_KEYS = {null, "reward_paket6_access", null, "reward_challenge_time_access_hard", null,
			"reward_trophy0", null, "paket351_access", null, null, "reward_trophy1", null, null, "reward_trophy2"};
	private static final int[] PRESENT_HINTS = {5, 0, 10, 0, 15, 0, 20, 0, 25, 30, 0, 40, 50, 0};
	private static final int[] REWARD_NAMES = {R.string.reward_text_present, R.string.reward_text_paket6,
			R.string.reward_text_present, R.string.reward_text_hard, R.string.reward_text_present, R.string.lvl_reward_name100,
			R.string.reward_text_present, R.string.reward_text_bonus, R.string.reward_text_present, R.string.reward_text_present,
			R.string.lvl_reward_name500, R.string.reward_text_present, R.string.reward_text_present, R.string.lvl_reward_name1000};

	static int getBorder(int i) {
		return BORDERS[i];
	}

	static int getRewardImageResource(RewardActivity2 activity, int index) {
		return R.drawable.reward_present_open;
	}

	// A present is unwrapped once: its hints are added and later taps only say it is open.
	static void openPresent(RewardActivity2 activity, int index) {
		activity.tracker.addGoldenHints(activity, PRESENT_HINTS[index]);
		activity.rewardImages[index].setOnClickListener(new RewardItemClickListener(activity, index));
		Dialog dialog = activity.createDialog(activity.getString(R.string.reward_text_present),
				activity.getString(R.string.reward_present_opened, PRESENT_HINTS[index]));
		dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new PresentDialogCloseListener(activity, dialog));
		dialog.show();
	}

	// A reached reward that is not yet claimed is claimed here; any tap tells the reward's state.
	static void handleRewardItemClick(RewardActivity2 activity, int index) {
		String key = REWARD_KEYS[index];
		String text;
		if (activity.prefs.getInt("perfect_level_count", 0) < getBorder(index)) {
			text = activity.getString(R.string.reward_locked, getBorder(index));
		} else if (activity.prefs.getInt("reward" + index, 0) == 0) {
			activity.prefs.putInt("reward" + index, 1);
			if (key != null) {
				activity.prefs.putInt(key, 1);
			}
			// The trophy room shows the day a reward trophy was won.
			if (key != null && key.startsWith("reward_trophy")) {
				activity.prefs.putString(key + "_date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
			}
			activity.prefs.save();
			activity.updateRewardViews();
			text = activity.getString(key == null ? R.string.reward_present_wrapped : R.string.reward_claimed);
		} else {
			text = activity.getString(key == null ? R.string.reward_present_already_claimed : R.string.reward_claimed);
		}
		Dialog dialog = activity.createDialog(activity.getString(REWARD_NAMES[index]), text);
		dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new RewardDialogCloseListener(activity, dialog));
		dialog.show();
	}

	// A locked reward puzzle: the one before it must be solved first.
	void showLevelLocked(int level) {
		Dialog dialog = createDialog(getString(R.string.layout_header_rewards), getString(R.string.reward_warning_01, level));
		dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new RewardDialogDismissListener(this, dialog));
		dialog.show();
	}

	private Dialog createDialog(String title, String text) {
		View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.info_dialog, (ViewGroup) findViewById(R.id.info_dialog_root));
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		((TextView) dialog.findViewById(R.id.info_icon_title)).setText(title);
		((TextView) dialog.findViewById(R.id.info_dialog_text)).setText(Html.fromHtml(text));
		return dialog;
	}

	void updateRewardViews() {
		int perfectCount = prefs.getInt("perfect_level_count", 0);
		int nextBorder = 0;
		LinearLayout rewardList = findViewById(R.id.rewards);
		rewardList.removeAllViews();
		for (int i = 0; i <= 13; i++) {
			if (nextBorder == 0 && perfectCount < getBorder(i)) {
				nextBorder = getBorder(i);
			}
			ImageView image = new ImageView(this);
			rewardImages[i] = image;
			image.setOnClickListener(new RewardItemClickListener(this, i));
			// Not reached, reached, claimed; a claimed present stays wrapped until it is tapped.
			if (perfectCount < getBorder(i)) {
				image.setImageResource(R.drawable.reward_locked);
			} else if (prefs.getInt("reward" + i, 0) == 0) {
				image.setImageResource(R.drawable.reward_open);
			} else if (REWARD_KEYS[i] != null) {
				image.setImageResource(R.drawable.reward_claimed);
			} else if (prefs.getInt("present" + i, 0) == 1) {
				image.setImageResource(getRewardImageResource(this, i));
			} else {
				image.setImageResource(R.drawable.reward_present_wrapped);
				image.setOnClickListener(new PresentOpenListener(this, image, i));
			}
			TextView label = new TextView(this);
			label.setText(getBorder(i) + ": " + getString(REWARD_NAMES[i]));
			LinearLayout row = new LinearLayout(this);
			row.addView(image);
			row.addView(label);
			rewardList.addView(row);
		}
		((TextView) findViewById(R.id.reward_player)).setText(getString(R.string.layout_reward_perfect_puzzles, perfectCount));
		((TextView) findViewById(R.id.reward_next)).setText(nextBorder == 0 ? "" : getString(R.string.layout_reward_next_reward, nextBorder));

		// The reward puzzles, eight a row. Level 1 is always open, each solved one opens the next.
		LinearLayout levelList = findViewById(R.id.reward_levels);
		levelList.removeAllViews();
		LinearLayout levelRow = null;
		int levelCount = PuzzleManager.countLevels(350)[0];
		for (int level = 1; level <= levelCount; level++) {
			if (level % 8 == 1) {
				levelRow = new LinearLayout(this);
				levelList.addView(levelRow);
			}
			int access = prefs.getInt("paket350_level" + level + "_access", 0);
			TextView tile = new TextView(this);
			tile.setText(Integer.toString(level));
			tile.setPadding(8, 16, 8, 16);
			tile.setTextColor(Color.parseColor(access == 1 ? "#000000" : "#D6D6D6"));
			tile.setBackgroundColor(Color.parseColor(access == 1 ? "#FFD740" : "#606060"));
			tile.setOnClickListener(new RewardLevelClickListener(this, level, access));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(4, 4, 4, 4);
			levelRow.addView(tile, params);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from a reward puzzle: back_to_menu closes this screen too, else it shows the new
		// state.
		if (prefs.getInt("back_to_menu", 0) == 1) {
			tracker.setActive(true);
			finish();
		} else {
			updateRewardViews();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		tracker.playSound(2);
		tracker.setActive(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.reward_screen);
		prefs = RowPreferences.getInstance(this);
		tracker = PuzzleManager.getInstance(this);
		PuzzleManager.hideSystemUi(this);

		findViewById(R.id.reward_menu_button).setOnClickListener(new RewardFinishListener(this));
		updateRewardViews();

		if (prefs.getInt("welcome_reward_text", 0) == 0) {
			Dialog dialog = createDialog(getString(R.string.layout_header_rewards), getString(R.string.reward_welcome));
			dialog.findViewById(R.id.info_dialog_close).setOnClickListener(new RewardDialogOkListener(this, dialog));
			dialog.show();
			prefs.putInt("welcome_reward_text", 1);
			prefs.save();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!tracker.getActive()) {
			tracker.pauseMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PuzzleManager.trackScreen(this);
		PuzzleManager.hideSystemUi(this);
		tracker.setActive(false);
		tracker.resumeMusic();
	}
}
