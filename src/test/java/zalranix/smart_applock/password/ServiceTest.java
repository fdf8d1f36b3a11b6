/*
 * Drives ServiceClass and ForegroundTask through a shadow ActivityManager whose process list
 * setForeground replaces before each tick, so the test chooses which package is in front. The
 * cases cover starting the lock screen, keeping an unlock while the app is in front, relocking
 * after the timeout, a second start of the service, and the conditions for a start at boot.
 */
package zalranix.smart_applock.password;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppLockDatabase database = new AppLockDatabase(app);

	/**
	 * Background names get IMPORTANCE_CACHED and are listed first. The named package comes last
	 * with IMPORTANCE_FOREGROUND, which ProcessUtils turns into the foreground flag.
	 */
	private void setForeground(String packageName, String... background) {
		List<ActivityManager.RunningAppProcessInfo> infos = new ArrayList<>();
		for (String name : background) {
			ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
					name, 1001, new String[] { name });
			other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
			infos.add(other);
		}
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
				packageName, 1000, new String[] { packageName });
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		infos.add(info);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(infos);
	}

	@Test
	public void foregroundTaskLocksAndRelocksAfterTheTimeout() throws Exception {
		// Time index 1 is the second timeout choice, which MyApp maps to 30 seconds. The assertion
		// below checks that the service loaded it.
		app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("Time", 1).commit();
		database.insertApp("Beta", "com.example.beta");
		ServiceClass service = Robolectric.buildService(ServiceClass.class).create().startCommand(0, 1).get();
		// The ticks are run here one by one instead of by the service's timer.
		service.timer.cancel();
		Thread.sleep(200);
		assertEquals(30, ServiceClass.app.timeoutSeconds);
		// The foreground notification opens PasswordActivity, so tapping it asks for the master
		// password first.
		assertEquals(PasswordActivity.class.getName(), shadowOf(shadowOf(service).getLastForegroundNotification()
				.contentIntent).getSavedIntent().getComponent().getClassName());
		ForegroundTask task = new ForegroundTask(service);

		setForeground("com.example.beta");
		task.run();
		// Beta has a row and no recorded unlock, so the first tick starts the lock screen naming
		// it.
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(LockPasswordActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("com.example.beta", lock.getStringExtra("Package"));

		// Unlocked as the lock screen records it: left alone while in front.
		database.setLockState("com.example.beta", true);
		task.run();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(database.isLocked("com.example.beta"));

		// Away from the foreground for longer than the timeout: locked again.
		ContentValues old = new ContentValues();
		old.put("LastDateUpdate", "2000-01-01 00:00:00");
		// Moving every row's LastDateUpdate to a fixed old date makes the unlock older than any
		// timeout. The next tick, with another package in front, then clears it.
		database.getWritableDatabase().update("LockAppList", old, null, null);
		setForeground("com.example.other");
		task.run();
		assertFalse(database.isLocked("com.example.beta"));
	}

	@Test
	public void aBackgroundCameraLeavesTheLockedAppGuarded() {
		database.insertApp("Beta", "com.example.beta");
		ServiceClass service = Robolectric.buildService(ServiceClass.class).create().startCommand(0, 1).get();
		service.timer.cancel();
		// Another package sits in the background. Only the foreground flag decides, so the lock
		// screen still opens for beta.
		setForeground("com.example.beta", "com.sec.android.app.camera");
		new ForegroundTask(service).run();
		assertEquals("com.example.beta", shadowOf(app).getNextStartedActivity().getStringExtra("Package"));
	}

	@Test
	public void aSecondStartStopsTheFirstTimerAndDatabase() {
		ServiceController<ServiceClass> controller = Robolectric.buildService(ServiceClass.class).create().startCommand(0, 1);
		Timer first = controller.get().timer;
		// Kept from the first start so the test can check afterwards that the second start closed
		// it.
		SQLiteDatabase firstDatabase = controller.get().database.getWritableDatabase();
		controller.startCommand(0, 2);
		controller.get().timer.cancel();
		assertFalse(firstDatabase.isOpen());
		// Timer.schedule throws IllegalStateException once a timer is cancelled, which shows that
		// the first start's timer was stopped.
		assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
			public void run() {}
		}, 0));
	}

	private Intent boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, which must be idled before the started
		// service can be read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootStartsTheServiceOnlyWithRunBootAndALockList() {
		// With no rows yet, boot starts nothing.
		assertNull(boot());
		database.insertApp("Beta", "com.example.beta");
		Intent started = boot();
		// The intent is resolved through the package manager, so the check holds however the
		// receiver builds it.
		assertEquals(ServiceClass.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
		app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("RunBoot", false).commit();
		// RunBoot set to false stops the start even with a row present. The earlier start happened
		// with no RunBoot value stored.
		assertNull(boot());
	}
}
