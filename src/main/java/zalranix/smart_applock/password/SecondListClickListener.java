/*
 * Does the same toggle as the main list for taps on the second list, updating the second adapter's
 * entries and the database.
 */
package zalranix.smart_applock.password;

import android.view.View;
import android.widget.AdapterView;

class SecondListClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	SecondListClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppInfo appListData = activity.secondListAdapter.apps.get(position);
		// The tapped entry's current flag decides the action: a locked entry loses its database
		// row, an unlocked one gains a row, and every entry with the same package name is set
		// alike.
		if (appListData.locked == true) {
			appListData.locked = false;
			activity.database.removePackage(appListData.packageName);
			for (int i = 0; i < activity.secondListAdapter.apps.size(); i++) {
				if (activity.secondListAdapter.apps.get(i).packageName
						.equals(appListData.packageName)) {
					activity.secondListAdapter.apps.get(i).locked = false;
				}
			}
		} else {
			activity.database.insertApp(appListData.appName,
					appListData.packageName);
			for (int i = 0; i < activity.secondListAdapter.apps.size(); i++) {
				if (activity.secondListAdapter.apps.get(i).packageName
						.equals(appListData.packageName)) {
					activity.secondListAdapter.apps.get(i).locked = true;
				}
			}
		}
		activity.secondListAdapter.notifyDataSetChanged();
		activity.refresh();
		// The start or stop decision reads the main list's locked count after refresh(), so the
		// service follows the main adapter's state.
		if (activity.serviceRunning == false) {
			if (activity.mainListAdapter.getLockedCount() != 0) {
				activity.startService(activity.serviceIntent);
				activity.serviceRunning = true;
			}
		} else {
			if (activity.mainListAdapter.getLockedCount() == 0) {
				activity.stopService(activity.serviceIntent);
				activity.serviceRunning = false;
			}
		}
	}
}
