package zalranix.smart_applock.password;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running app processes for ForegroundTask from Lollipop on.
 */
public class ProcessUtils {

	/**
	 * A process name is its package name, with ":name" added for a package's extra processes.
	 */
	public static List<ProtectUtilitiesAppProcess> getRunningAppProcesses(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
		List<ProtectUtilitiesAppProcess> processes = new ArrayList<ProtectUtilitiesAppProcess>();
		if (infos == null)
			return processes;
		for (ActivityManager.RunningAppProcessInfo info : infos) {
			processes.add(new ProtectUtilitiesAppProcess(info.processName.split(":")[0],
					info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND));
		}
		return processes;
	}
}
