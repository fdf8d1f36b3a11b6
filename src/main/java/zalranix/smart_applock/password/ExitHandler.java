/*
 * Requires two back presses within two seconds to finish the activity, showing a toast on the
 * first.
 */
package zalranix.smart_applock.password;

import android.app.Activity;
import android.widget.Toast;

public class ExitHandler {
	final MainActivity mainActivity;
	private Toast toast;
	private Activity activity;
	private long lastBackTime;

	public ExitHandler(MainActivity mainActivity, Activity activity) {
		this.mainActivity = mainActivity;
		lastBackTime = 0;
		this.activity = activity;
	}

	private void showExitToast() {
		toast = Toast.makeText(activity,
				mainActivity.getString(R.string.finish_text),
				Toast.LENGTH_SHORT);
		toast.show();
	}

	// A second back press within two seconds finishes the activity
	public void handleBackPress() {

		// lastBackTime starts at 0, so the first press always lands here and creates the toast
		// that the other branch cancels. After a press at time t, a press at t+1500 ms finishes
		// the activity, while one at t+2500 ms shows the toast again and restarts the window.
		if (System.currentTimeMillis() > (lastBackTime + 2000)) {
			lastBackTime = System.currentTimeMillis();
			showExitToast();
		}
		else if (System.currentTimeMillis() <= (lastBackTime + 2000)) {
			activity.finish();
			toast.cancel();
		}
	}
}
