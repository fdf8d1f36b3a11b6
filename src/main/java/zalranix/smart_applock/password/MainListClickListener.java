/*
 * Toggles the lock on the tapped row of the main list and keeps the database and every adapter
 * entry for that package in step. It then starts or stops the checking service as the locked count
 * crosses zero.
 */
package zalranix.smart_applock.password;

import android.view.View;
import android.widget.AdapterView;

class MainListClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	MainListClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		AppInfo appListData = activity.mainListAdapter.apps.get(position);
		// Unlocking deletes the package's row outright, while locking inserts a fresh one; every
		// list entry sharing the package name gets the new flag, not only the tapped one.
		if (appListData.locked == true) {
			appListData.locked = false;
			activity.database.removePackage(appListData.packageName);
			for (int i = 0; i < activity.mainListAdapter.apps.size(); i++) {
				if (activity.mainListAdapter.apps.get(i).packageName
						.equals(appListData.packageName)) {
					activity.mainListAdapter.apps.get(i).locked = false;
				}
			}
		} else {
			activity.database.insertApp(appListData.appName,
					appListData.packageName);
			for (int i = 0; i < activity.mainListAdapter.apps.size(); i++) {
				if (activity.mainListAdapter.apps.get(i).packageName
							.equals(appListData.packageName)) {
							activity.mainListAdapter.apps.get(i).locked = true;
						}
					}
				}
				activity.mainListAdapter.notifyDataSetChanged();
				activity.refresh();
				// The service is started when the first app gets locked and stopped when the last
				// one is unlocked; serviceRunning tracks which state applies, so a start or stop
				// is not repeated.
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
