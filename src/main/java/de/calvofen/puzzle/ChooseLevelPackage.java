/*
 * Lists the level packages named by PuzzleManager.getUnlockedPackages, packsPerPage tiles to a
 * page. Each tile shows a name, a cycling colour frame, an average-star badge, a "new" ribbon and
 * a lock or premium overlay, and PackageOpenListener opens it. onCreate hides all maxSlots tiles,
 * calls refreshPackages to build the current page with staggered slide-and-fade animations, and
 * calls updateRibbon to mark the "more" button when a locked package is new. The static dialog
 * helpers take this activity as their owner. When a started activity returns, onActivityResult
 * either finishes back to the menu or restarts this activity with the same intent, which rebuilds
 * the tiles.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChooseLevelPackage extends Activity implements
		View.OnClickListener
{

	PuzzleManager helper;

	RowPreferences prefs;

	/**
	 * Slots a1 to a10 are hidden in onCreate; refreshPackages fills only the first packsPerPage
	 * (6) of them.
	 */
	private int maxSlots=10;

	/**
	 * page is 1-based; packCount is the size of the unlocked list and is set on each refresh.
	 */
	int packsPerPage=6, page=1, packCount=0;

	// animation fuer das einschweben der pakete
	private static AnimationSet buildEntryAnimation(int offset)
	{
		AnimationSet set=new AnimationSet(true);

		Animation slide=new TranslateAnimation(-300, 0, 0, 0);
		slide.setStartOffset(offset);
		slide.setDuration(600);
		slide.setInterpolator(new OvershootInterpolator(10));

		Animation fade=new AlphaAnimation(0, 1.0f);
		fade.setStartOffset(offset);
		fade.setDuration(800);
		fade.setInterpolator(new DecelerateInterpolator());

		set.addAnimation(slide);
		set.addAnimation(fade);

		return set;
	}

	private ImageView findImageView(String x)
	{
		int resId=getResources().getIdentifier(x, "id", getPackageName());
		return this.findViewById(resId);
	}

	private FrameLayout findFrameLayout(String x)
	{
		int resId=getResources().getIdentifier(x, "id", getPackageName());
		return this.findViewById(resId);
	}

	private TextView findTextView(String x)
	{
		int resId=getResources().getIdentifier(x, "id", getPackageName());
		return this.findViewById(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.choose_level_package);

		prefs=RowPreferences.getInstance(this);

		helper=PuzzleManager.getInstance(this);

		helper.hideSystemUi(this);

		for (int i=1; i <= maxSlots; i++)
			findFrameLayout("a" + i).setVisibility(View.GONE);

		refreshPackages();

		updateRibbon();

		FrameLayout exit=(FrameLayout)findViewById(R.id.a_exit_layout);
		exit.setOnClickListener(new PackageExitListener(this));

		findViewById(R.id.b_mehr_layout).setOnClickListener(new PackageMoreListener(this));

		findViewById(R.id.a_mehrlayout).setOnClickListener(new PackageMoreOptionListener(this));

		FrameLayout backButton=findViewById(R.id.a_page_left_button);
		FrameLayout nextButton=findViewById(R.id.a_page_right_button);

		nextButton.setOnClickListener(new PackagePageNextListener(this, backButton, nextButton));

		backButton.setOnClickListener(new PackagePagePrevListener(this, nextButton, backButton));

	}

	final void refreshPackages()
	{

		int i, paket, levels, scoresum, access;
		FrameLayout frame;
		String name;

		// startverzoegerung der einschwebe-animationen
		int delay=0;

		// Entries are package numbers held as strings; a non-numeric entry makes Integer.parseInt
		// throw NumberFormatException.
		ArrayList<String> stringList=helper.getUnlockedPackages();

		packCount=stringList.size();

		// With 7 packages, page 3 would start at index 12 >= 7, so it falls back to page 1; an
		// empty list also lands on page 1.
		if (((page - 1) * packsPerPage) >= packCount)
			page=1;

		int frameIndex=0;

		for (i=1; i <= packsPerPage; i++)
		{

			// Slots past the end of the list fall back to package 0 and show only if
			// "paket0_access" is stored as 1.
			paket=0;

			// Index into the unlocked list: page 2, slot 1 gives j = 6.
			int j=i - 1 + ((page - 1) * packsPerPage);

			if (j < stringList.size())
			{
				paket=Integer.parseInt(stringList.get(j));
			}

			name=prefs.getString("paket" + paket + "_name", "");

			access=
					prefs.getInt(
							"paket" + paket + "_access",
							-1);

			levels=
					prefs.getInt(
							"paket" + paket
									+ "_levels",
							0);

			scoresum=
					prefs.getInt(
							"paket" + paket
									+ "_scoresum",
							0);

			// Package 6 keeps a masked name until "reward_paket6_access" is nonzero.
			if ((paket == 6)
					&& (prefs.getInt("reward_paket6_access", 0) == 0))
				name="? ? ?";

			frame=findFrameLayout("a" + i);

			// Only access exactly 1 shows the tile; the default -1 hides it.
			if (access == 1)
			{

				frame.setVisibility(View.VISIBLE);

				// farbiger rahmen der kachel
				ImageView colorView=findImageView("a" + i + "_farbe");

				int color=0;

				// frameIndex counts only shown tiles, so the three frames cycle over visible tiles
				// even when slots in between are hidden.
				if (frameIndex == 0)
					color=R.drawable.main_entry_frameandcolor;
				if (frameIndex == 1)
					color=R.drawable.main_entry_frameandcolor_1;
				if (frameIndex == 2)
					color=R.drawable.main_entry_frameandcolor_2;

				frameIndex++;
				if (frameIndex == 3)
					frameIndex=0;

				colorView.setImageResource(color);

				findTextView("a" + i + "_text").setText(name);

				ImageView starView=findImageView("a" + i + "_stern");
				// With 45 points over 20 levels the average is 2.25, which gives the half-star
				// image. Zero levels gives 0/0 = NaN, which fails every comparison and hides the
				// star; a positive sum over zero levels gives Infinity, which shows full stars.
				float average=(float)scoresum / (float)levels;

				if (average > 0)
				{
					starView.setVisibility(View.VISIBLE);

					if ((average > 0) && (average < 1.5f))
					{
						starView.setImageResource(R.drawable.main_details_star);
					}
					if ((average >= 1.5f) && (average < 3))
					{
						starView.setImageResource(R.drawable.main_details_starhalf);
					}
					if (average >= 3)

						starView.setImageResource(R.drawable.main_details_stars);

				} else
				{
					starView.setVisibility(View.GONE);
				}

				// new-ribbon
				ImageView ribbon=findImageView("a" + i + "_ribbon");
				int isNew;
				isNew=prefs.getInt("paket" + paket + "_new", 0);
				if (isNew == 1)
					ribbon.setVisibility(View.VISIBLE);
				else
					ribbon.setVisibility(View.GONE);


				// ggf. alpha-schutz: weitere pakete erst nach paket 1, level 20
				boolean locked=false;

				// Every package above 1 stays locked until "paket1_level20_access" is nonzero.
				if (paket > 1)
				{
					int level20Access=
							prefs.getInt(
									"paket" + 1
											+ "_level20_access",
									0);

					if (level20Access == 0)
						locked=true;
				}

				ImageView alphaView=findImageView("a" + i
						+ "_alpha");

				// A locked tile shows the overlay with whatever image it has; an unlocked premium
				// package swaps in the premium mask.
				if (locked)
				{
					alphaView.setVisibility(View.VISIBLE);
				} else
				{
					// premium
					String premium=prefs.getString("paket" + paket
							+ "_premium", "");

					if (premium.equals("premium")) {
						alphaView.setImageResource(R.drawable.main_levelmask_premium);
						alphaView.setVisibility(View.VISIBLE);
					} else {
						alphaView.setVisibility(View.GONE);
					}
				}

				// Each visible tile starts 150 ms after the previous one, and the ranking frame
				// uses the final delay, so with 4 visible tiles it starts at 600 ms.
				frame.startAnimation(buildEntryAnimation(delay));
				delay+=150;

				FrameLayout click=findFrameLayout("a" + i
						+ "_klick");

				click.setOnClickListener(new PackageOpenListener(this, paket, ribbon, locked));

				// Evaluated inside the visible-tile branch, so a page with no visible tile leaves
				// the bar and buttons as they were. With 7 packages on page 2, 2 * 6 = 12 >= 7
				// hides the next button.
				FrameLayout pageLayout=findViewById(R.id.a_page_layout);
				if (stringList.size() > packsPerPage)
					pageLayout.setVisibility(View.VISIBLE);
				else
					pageLayout.setVisibility(View.GONE);

				if (stringList.size() > packsPerPage)
				{
					FrameLayout backButton=findViewById(R.id.a_page_left_button);

					FrameLayout nextButton=findViewById(R.id.a_page_right_button);

					if (page == 1)
						backButton.setVisibility(View.GONE);
					if (page * packsPerPage >= packCount)
						nextButton.setVisibility(View.GONE);

				}
			} else
			{
				frame.setVisibility(View.GONE);
				// Stops any entry animation left running on a slot that is now hidden.
				frame.clearAnimation();
			}

		}

		frame=findViewById(R.id.a_ranking);
		frame.startAnimation(buildEntryAnimation(delay));


	}

	// dialog mit html-text
	static void showMessage(ChooseLevelPackage clp, String message)
	{
		// The message is rendered as HTML; the close panel gets the dialog to dismiss.
		View view=((LayoutInflater)clp.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_message, (ViewGroup)clp.findViewById(R.id.layout_dialog));
		Dialog dialog=new Dialog(clp);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		((TextView)dialog.findViewById(R.id.dialog_text)).setText(Html.fromHtml(message));
		dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new PackageDismissListener(clp, dialog));
		dialog.show();
	}

	// zeigt das ribbon an "mehr", wenn ein gesperrtes paket neu ist
	private void updateRibbon()
	{
		final ImageView moreView=findImageView("more_ribbon");

		ArrayList<String> stringList=helper.getLockedPackages();

		int isNew, paket;

		boolean anyNew=false;
		// The loop checks the "_new" flag of every locked package; a single one is enough to show
		// the ribbon.
		for (int i=0; i < stringList.size(); i++)
		{
			paket=Integer.parseInt(stringList.get(i));

			isNew=prefs.getInt("paket" + paket + "_new",
					0);
			if (isNew == 1)
				anyNew=true;
		}

		final boolean anyNew2=anyNew;

		// When this runs on the UI thread, runOnUiThread executes the Runnable at once. INVISIBLE
		// keeps the ribbon's space in the layout.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{

				if (anyNew2 == true)
					moreView.setVisibility(View.VISIBLE);
				else
					moreView.setVisibility(View.INVISIBLE);

			}
		});

	}

	// dialog mit titel, text und zwei knoepfen
	static void showLockedPackage(ChooseLevelPackage clp)
	{
		// Both button listeners receive the dialog: the first button returns, the second leads to
		// the reward area.
		View view=((LayoutInflater)clp.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_choice, (ViewGroup)clp.findViewById(R.id.layout_dialog));
		Dialog dialog=new Dialog(clp);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		((TextView)dialog.findViewById(R.id.dialog_button)).setText(clp.getString(R.string.layout_header_back));
		((TextView)dialog.findViewById(R.id.dialog_button2)).setText(clp.getString(R.string.choosepackage_reward_area));
		((TextView)dialog.findViewById(R.id.dialog_text)).setText(Html.fromHtml(clp.getString(R.string.choosepackage_warning_01)));
		dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new PackageChoiceDialogCloseListener(clp, dialog));
		dialog.findViewById(R.id.dialog_button2_panel).setOnClickListener(new PackageRewardAreaListener(clp, dialog));
		dialog.show();
	}

	@Override
	public void onBackPressed()
	{

		super.onBackPressed();

		helper.playSound(2);

		// Set before the onPause that follows, so the music keeps playing.
		helper.setActive(true);

	}


	@Override
	public void onClick(View v)
	{

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// If the flag is not set, the activity finishes and starts again with its own intent, so a
		// fresh onCreate reads the updated preferences.
		int back_to_menu = prefs.getInt("back_to_menu", 0);

		if ( back_to_menu == 1) {
			helper.setActive(true);
			finish();
		}
		else
		{
			Intent returnIntent = getIntent();
			finish();
			startActivity(returnIntent);
		}

	}

	@Override
	protected void onPause()
	{

		super.onPause();

		// Music pauses only while the active flag is false; onResume clears it again.
		if (helper.getActive() == false) {
			helper.pauseMusic();
		}
	}

	@Override
	protected void onResume()
	{

		super.onResume();

		helper.trackScreen(this);
		helper.hideSystemUi(this);

		helper.setActive(false);

		helper.resumeMusic();

	}
}
