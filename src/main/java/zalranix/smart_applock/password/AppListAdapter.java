/*
 * Feeds a ListView from a list of AppInfo entries, one app_row per entry. Each row shows the
 * entry's icon, then its label or its appName as showLabel picks, then an on or off check image
 * from its locked flag. The adapter only reads the entries. MainActivity.refresh rewrites their
 * locked flags and then calls notifyDataSetChanged so the rows redraw.
 */
package zalranix.smart_applock.password;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of MainActivity's lists: icon, name and lock mark. The main list shows appName, the second
 * list shows label.
 */
public class AppListAdapter extends BaseAdapter {
	/**
	 * Public so that MainActivity.refresh and the tests walk the same list the rows are drawn
	 * from. The constructor keeps the caller's list itself, so changes made to it show after
	 * notifyDataSetChanged.
	 */
	public ArrayList<AppInfo> apps;
	private final Context context;
	private final boolean showLabel;

	public AppListAdapter(Context context, ArrayList<AppInfo> apps, boolean showLabel) {
		this.context = context;
		this.apps = apps;
		this.showLabel = showLabel;
	}

	/**
	 * Counts entries, so a package with two launcher activities counts twice.
	 */
	public int getLockedCount() {
		int count = 0;
		for (AppInfo app : apps) {
			if (app.locked)
				count++;
		}
		return count;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only points at the same entry while the list
		// order stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row arrives non-null and is reused. All three views are set on every call, so
		// nothing from the row's earlier entry is left behind.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.app_row, parent, false);
		AppInfo app = apps.get(position);
		((ImageView) convertView.findViewById(R.id.row_icon)).setImageDrawable(app.icon);
		((TextView) convertView.findViewById(R.id.row_name)).setText(showLabel ? app.label : app.appName);
		((ImageView) convertView.findViewById(R.id.row_lock)).setImageResource(
				app.locked ? R.drawable.btn_custom_check_on : R.drawable.btn_custom_check_off);
		return convertView;
	}
}
