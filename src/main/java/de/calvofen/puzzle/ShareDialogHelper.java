/*
 * Builds and shows a share picker limited to certain messaging and social apps, then sends the
 * chosen app a prepared text. showShareDialog must run first: it sets tracker, inflater,
 * shareTargets, htmlSharePackages, adapter and dialog, which ShareAppAdapter,
 * ShareDialogCancelListener and onItemClick then read. Picking a grid cell routes to onItemClick,
 * which chooses a text variant for the target, starts it and dismisses the dialog.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareDialogHelper implements AdapterView.OnItemClickListener {
	private static final String TAG = ShareDialogHelper.class.getSimpleName();
	LayoutInflater inflater;
	Activity hostActivity;

	Dialog dialog;
	List<ResolveInfo> shareTargets;
	private Set<String> htmlSharePackages;
	private GridView gridView;
	private int maxColumns;
	private ShareAppAdapter adapter;
	PuzzleManager tracker;

	private String subject;
	private String text;
	private CharSequence htmlText;
	private String twitterText;
	private String facebookText;

	/**
	 * The constructor only stores the texts; no lookup happens until showShareDialog.
	 */
	public ShareDialogHelper(Activity activity, String subject, String text, CharSequence htmlText, String twitterText, String facebookText) {
		this.hostActivity = activity;
		this.subject = subject;
		this.text = text;
		this.htmlText = htmlText;
		this.twitterText = twitterText;
		this.facebookText = facebookText;
	}

	public final void showShareDialog() {



		tracker = PuzzleManager.getInstance(hostActivity);

		inflater = LayoutInflater.from(hostActivity);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		// Lists every activity handling ACTION_SEND with text/plain, then keeps those whose
		// package name contains one of the substrings below.
		List<ResolveInfo> tempShareTargets = hostActivity.getPackageManager().queryIntentActivities(sendIntent, 0);
		shareTargets = new ArrayList<ResolveInfo>();
		for (int i = 0; i < tempShareTargets.size(); i++) {
			ResolveInfo info = tempShareTargets.get(i);
			String packageName = info.activityInfo.packageName;

			// Plain substring matching, so any package whose name contains "mail" or "plus"
			// qualifies, for example.
			if (packageName.contains("twi") ||
					packageName.contains("face") ||
					packageName.contains("mms") ||
					packageName.contains("android.gm") ||
					packageName.contains("plus") ||
					packageName.contains("mail") ||
					packageName.contains("whatsapp")) {

				shareTargets.add(info);
			}
		}


		// When the filter keeps nothing, a Toast is shown instead and no dialog is created.
		if (shareTargets.size() > 0) {
			// Holds the packages that also take text/html; checked only after the facebook and
			// twitter cases.
			htmlSharePackages = new HashSet<String>();
			// The same intent object is retyped only for this query; it is never sent from here.
			sendIntent.setType("text/html");
			for (ResolveInfo rInfo : hostActivity.getPackageManager().queryIntentActivities(sendIntent, 0)) {
				htmlSharePackages.add(rInfo.activityInfo.packageName);
			}

			adapter = new ShareAppAdapter(this);

			View v = inflater.inflate(R.layout.dialog_share, null);
			gridView = (GridView) v.findViewById(R.id.share_app_gridview);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
			// Columns equal the target count, capped at 5: 3 targets give 3 columns, while 8 give
			// 5 columns over two rows.
			gridView.setNumColumns(Math.min(shareTargets.size(), maxColumns = 5));

			dialog = new Dialog(hostActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(v);


			FrameLayout abortButton = (FrameLayout) dialog.findViewById(R.id.share_dialog_cancel_button);
			// The cancel listener reads helper.dialog, so the dialog must already be assigned
			// here.
			abortButton.setOnClickListener(new ShareDialogCancelListener(this));

			dialog.show();

		} else {
			Toast.makeText(hostActivity, "No social apps installed to share Copu - Color Puzzle", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
		tracker.playSound(1);
		// The item index is the adapter position, which indexes shareTargets directly.
		ResolveInfo target = adapter.getResolveInfo(item);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// An explicit component sends the intent straight to the chosen activity, without the
		// system chooser.
		sendIntent.setClassName(target.activityInfo.packageName, target.activityInfo.name);

		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TITLE, subject);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

			// "facebook" and "twitter" are matched more narrowly than the "face" and "twi" filter,
			// so a package containing "face" but not "facebook" falls through to the HTML or plain
			// text.
			if(target.activityInfo.packageName.contains("facebook")){
				sendIntent.putExtra(Intent.EXTRA_TEXT, facebookText);
			} else if(target.activityInfo.packageName.contains("twitter")){
				sendIntent.putExtra(Intent.EXTRA_TEXT, twitterText);
			}else if(htmlSharePackages.contains(target.activityInfo.packageName)){
				sendIntent.putExtra(Intent.EXTRA_TEXT, htmlText);
			}else{
				sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			}

		Log.d(TAG, target.activityInfo.packageName);

			tracker.sendEvent(hostActivity,
					"Social", "Share", "Share-Option '" + target.activityInfo.packageName + "' ausgewählt.", 0);

		// The dialog is dismissed only after the target activity has been started.
		hostActivity.startActivity(sendIntent);

		dialog.dismiss();
	}	

}
