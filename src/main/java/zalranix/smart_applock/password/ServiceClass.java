/*
 * Foreground service that keeps the app checker running. Each start reads the chosen timeout index
 * from preferences and stores the converted seconds on the shared application object. It posts an
 * ongoing notification that opens PasswordActivity and replaces any earlier timer and database
 * with fresh ones, then schedules ForegroundTask every 1000 ms. ForegroundTask reads database,
 * activityManager, lastPackage and the static app through this object.
 */
package zalranix.smart_applock.password;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.View;

import java.util.Timer;

public class ServiceClass extends Service {
	Timer timer;
	ActivityManager activityManager = null;
	String lastPackage = "";
	AppLockDatabase database = null;
	private int startId;
	/**
	 * Static, so ForegroundTask can read the timeout as ServiceClass.app; it is set on each start
	 * command.
	 */
	public static MyApp app;
	private View.OnClickListener clickListener = new ToastClickListener(ServiceClass.this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
		if (database != null)
			database.close();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		app = (MyApp) this.getApplication();
		
		//optain time
		SharedPreferences sp = this.getApplicationContext().getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
		// "Time" holds an index into Setting.timeOptions, default 0, which getTimeoutSeconds turns
		// into seconds.
		int n = sp.getInt("Time", 0);
		app.timeoutSeconds = app.getTimeoutSeconds(n);
		this.startId = startId;

		Intent passwordIntent = new Intent(this, PasswordActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				passwordIntent, 0);

		Notification notification = new Notification.Builder(this)
				.setContentIntent(pendingIntent)
				.setContentTitle(getText(R.string.app_name)).setSmallIcon(R.drawable.icon_applock)
				.setOngoing(true).build();
		// The start id doubles as the notification id.
		startForeground(startId, notification);

		// A repeated start replaces the checker of the one before.
		if (timer != null)
			timer.cancel();
		if (database != null)
			database.close();
		database = new AppLockDatabase(ServiceClass.this);

		activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Create a new timer that checks the foreground app every second
		timer = new Timer();
		// A zero delay runs the first check at once; fixed-rate scheduling measures each run from
		// the start, so a late run is followed by quicker ones to catch up.
		timer.scheduleAtFixedRate(new ForegroundTask(ServiceClass.this), 0, 1000);

		// Asks the system to restart the service after it is killed, in the compatibility form of
		// sticky start.
		return START_STICKY_COMPATIBILITY;
	}

}
