/*
 * Builds MainActivity under Robolectric after registering three launcher activities in the shadow
 * package manager. The tests then tap list rows and check the database, both adapters' lock marks,
 * the service start and stop intents, and the double-back exit. Beta has two launcher entries, so
 * it appears twice in each list, and the locked-count and both-lists checks depend on that.
 */
package zalranix.smart_applock.password;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// com.example.beta has two launcher activities, so it is listed twice.
		addLauncher("com.example.alpha", "Main");
		addLauncher("com.example.beta", "Mail");
		addLauncher("com.example.beta", "Calendar");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Each call adds one component with a MAIN/LAUNCHER filter, so the query in
	 * MainActivity.onCreate returns it as an entry of its own.
	 */
	private static void addLauncher(String packageName, String name) throws Exception {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName component = new ComponentName(packageName, packageName + "." + name);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/**
	 * Returns the first row of the package, or -1 if there is none. For beta either of its two
	 * rows works, since a tap marks every entry of the package.
	 */
	private static int positionOf(AppListAdapter adapter, String packageName) {
		for (int i = 0; i < adapter.apps.size(); i++)
			if (adapter.apps.get(i).packageName.equals(packageName))
				return i;
		return -1;
	}

	/**
	 * Every entry in both lists must be marked exactly when locked is true and the entry belongs
	 * to beta. Alpha must never be marked.
	 */
	private void assertBetaLocked(boolean locked) {
		for (AppListAdapter adapter : new AppListAdapter[] { activity.mainListAdapter, activity.secondListAdapter })
			for (AppInfo app : adapter.apps)
				assertEquals(locked && app.packageName.equals("com.example.beta"), app.locked);
	}

	@Test
	public void tapLocksAndUnlocksAndDrivesTheService() {
		assertEquals(View.GONE, activity.findViewById(R.id.banner_layout).getVisibility());
		ListView mainList = (ListView) activity.findViewById(R.id.main_list);
		int position = positionOf(activity.mainListAdapter, "com.example.beta");
		// Passing position as both position and id drives the list's click listener as a real tap
		// would.
		mainList.performItemClick(null, position, position);
		assertEquals(java.util.Arrays.asList("com.example.beta"), activity.database.getLockedPackages());
		assertBetaLocked(true);
		// A lock list of one entry starts ServiceClass. The second tap below empties the list and
		// must stop the service and clear serviceRunning.
		assertEquals(ServiceClass.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		mainList.performItemClick(null, position, position);
		assertTrue(activity.database.getLockedPackages().isEmpty());
		assertBetaLocked(false);
		assertEquals(ServiceClass.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertFalse(activity.serviceRunning);
	}

	@Test
	public void lockInSecondListCountsInMainList() {
		int position = positionOf(activity.secondListAdapter, "com.example.beta");
		((ListView) activity.findViewById(R.id.second_list)).performItemClick(null, position, position);
		// The count is two rather than one because the main list holds beta's two launcher entries
		// and getLockedCount counts entries.
		assertEquals(2, activity.mainListAdapter.getLockedCount());
		assertBetaLocked(true);
		assertTrue(activity.serviceRunning);
		// Opening again with a lock list starts the service at once.
		MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(reopened.serviceRunning);
	}

	@Test
	public void backTwiceCloses() {
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.finish_text), ShadowToast.getTextOfLatestToast());
		// The first back only shows the finish toast; the second one finishes the activity.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
