package zalranix.smart_applock.password;

import android.app.Application;

/**
 * Holds the relock timeout that ForegroundTask reads through ServiceClass.app.
 */
public class MyApp extends Application {
	/**
	 * Seconds an unlock lasts after the app leaves the foreground.
	 */
	public int timeoutSeconds = 0;

	/**
	 * Seconds of each entry of Setting.timeOptions, in the same order.
	 */
	private static final int[] TIMEOUT_SECONDS = {0, 30, 60, 180, 300, 600, 1200, 1800, 3600};

	/**
	 * index is a position in Setting.timeOptions, as saved under "Time".
	 */
	public int getTimeoutSeconds(int index) {
		return TIMEOUT_SECONDS[index];
	}
}
