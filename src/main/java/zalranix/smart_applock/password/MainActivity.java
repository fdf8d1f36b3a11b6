package zalranix.smart_applock.password;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the launchable apps twice, by app name and by activity label. Tapping an entry locks or
 * unlocks its package through the list click listeners.
 */
public class MainActivity extends Activity {
	AppLockDatabase database;
	AppListAdapter mainListAdapter;
	AppListAdapter secondListAdapter;
	boolean serviceRunning = false;
	Intent serviceIntent;
	private ExitHandler exitHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		database = new AppLockDatabase(this);
		serviceIntent = new Intent(this, ServiceClass.class);
		exitHandler = new ExitHandler(this, this);

		// One entry per launcher activity, so a package with two of them has two entries.
		PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (ResolveInfo ri : pm.queryIntentActivities(launcher, 0)) {
			AppInfo app = new AppInfo();
			app.appName = ri.activityInfo.applicationInfo.loadLabel(pm).toString();
			app.label = ri.loadLabel(pm).toString();
			app.icon = ri.loadIcon(pm);
			app.packageName = ri.activityInfo.packageName;
			apps.add(app);
		}
		ArrayList<AppInfo> byLabel = new ArrayList<AppInfo>(apps);
		Collections.sort(apps, AppInfo.NAME_COMPARATOR);
		Collections.sort(byLabel, AppInfo.LABEL_COMPARATOR);

		mainListAdapter = new AppListAdapter(this, apps, false);
		secondListAdapter = new AppListAdapter(this, byLabel, true);
		ListView mainList = (ListView) findViewById(R.id.main_list);
		mainList.setAdapter(mainListAdapter);
		mainList.setOnItemClickListener(new MainListClickListener(this));
		ListView secondList = (ListView) findViewById(R.id.second_list);
		secondList.setAdapter(secondListAdapter);
		secondList.setOnItemClickListener(new SecondListClickListener(this));
		refresh();

		// The listeners start and stop the service from serviceRunning, so it must hold from the
		// first tap.
		if (database.getLockedPackages().size() != 0) {
			startService(serviceIntent);
			serviceRunning = true;
		}

		LinearLayout banner = (LinearLayout) findViewById(R.id.banner_layout);
		AdView adView = new AdView(this);
		banner.addView(adView);
		adView.setAdListener(new MainAdListener(this, banner));
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Sets every entry's lock mark in both lists from the database.
	 */
	public void refresh() {
		ArrayList<String> lockedPackages = database.getLockedPackages();
		for (AppInfo app : mainListAdapter.apps)
			app.locked = lockedPackages.contains(app.packageName);
		for (AppInfo app : secondListAdapter.apps)
			app.locked = lockedPackages.contains(app.packageName);
		mainListAdapter.notifyDataSetChanged();
		secondListAdapter.notifyDataSetChanged();
	}

	public void onSetting(View v) {
		startActivity(new Intent(this, Setting.class));
	}

	@Override
	public void onBackPressed() {
		exitHandler.handleBackPress();
	}
}
