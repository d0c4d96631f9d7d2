/*
 * Feeds the share dialog's grid from ShareDialogHelper.shareTargets, which it reads afresh on each
 * call, so the list the helper builds decides the count and the cells. Each cell shows the target
 * app's label and icon.
 */
package de.calvofen.puzzle;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShareAppAdapter extends BaseAdapter {
	private ShareDialogHelper helper;

	public ShareAppAdapter(ShareDialogHelper helper) {
		this.helper = helper;
	}

	public final ResolveInfo getResolveInfo(int position) {
		return this.helper.shareTargets.get(position);
	}

	@Override
	public final int getCount() {
		// Reports 0 while shareTargets is still null, so a grid attached before the list exists
		// shows nothing.
		return this.helper.shareTargets != null ? this.helper.shareTargets.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getResolveInfo(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Recycled views are reused; only a null view inflates grid_item.
		if (view == null)
			view = this.helper.inflater.inflate(R.layout.grid_item, parent, false);

		ResolveInfo target = this.helper.shareTargets.get(position);

		TextView label = ((TextView) view.findViewById(android.R.id.text1));
		ImageView icon = ((ImageView) view.findViewById(android.R.id.icon));

		// The label and icon come from the owning application, not the specific activity, so two
		// targets of one app look alike.
		label.setText(target.activityInfo.applicationInfo.loadLabel(this.helper.hostActivity.getPackageManager()).toString());
		icon.setImageDrawable(target.activityInfo.applicationInfo.loadIcon(this.helper.hostActivity.getPackageManager()));

		return view;
	}
}
