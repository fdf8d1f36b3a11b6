/*
 * Runs on the service's timer once per second to find which app is in front and whether it needs
 * the password screen. From Lollipop on, it scans running processes for a foreground one whose
 * package is in the database; before that, it asks for the top task. When the front app is a
 * stored package whose isLocked result is true, its timestamp is refreshed; otherwise
 * LockPasswordActivity is started for it. lastPackage on the service remembers the previous
 * result, so a change of front app can be told apart from a repeat.
 */
package zalranix.smart_applock.password;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

class ForegroundTask extends TimerTask {

	final ServiceClass service;
	ForegroundTask(ServiceClass service) {
		this.service = service;
	}
	int i = 0;
	int d = 0;
	int k = 1;
	@Override
	public void run() {
		String topPackageName = "";

		ArrayList<String> lockedPackages = service.database.getLockedPackages();

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			List<ProtectUtilitiesAppProcess> processes = ProcessUtils.getRunningAppProcesses(service.getApplicationContext());
			boolean found = false;
			boolean cameraInForeground = false;

	        for (int i = 0; i < processes.size(); i++) {
	            if (processes.get(i).getPackageName().equals("com.sec.android.app.camera") && processes.get(i).foreground)
	            	cameraInForeground = true;
	            if (processes.get(i).foreground == true) {
	                for (int l = 0; l<lockedPackages.size(); l++) {
	                    if (lockedPackages.get(l).equals("com.sec.android.app.camera")) {}
	                    // Keeps the earlier value unless this foreground process matches the
	                    // stored entry, so the last match across both loops wins; with no match
	                    // the name stays empty.
	                    topPackageName = processes.get(i).getPackageName().equals(lockedPackages.get(l)) ? processes.get(i).getPackageName() : topPackageName;
	                    // found becomes true for any foreground process as soon as the stored list
	                    // has an entry, whether or not it matched.
	                    found = true;
	                }
	            }
	        }
	        // If the camera package is in the foreground and found is set, it counts as the top package.
	        if(cameraInForeground && found)
	        	topPackageName = "com.sec.android.app.camera";
		}
		else {
			// Before Lollipop only the single most recent task is requested, and its top activity
			// gives the package name.
			List<ActivityManager.RunningTaskInfo> taskInfo = service.activityManager.getRunningTasks(1);
			topPackageName = (taskInfo.get(0)).topActivity.getPackageName();
		}
		//here you got the name of the package, acting accordingly
		if (!topPackageName.equals(service.lastPackage)) {

			 //new foreground
			for (int j = 0; j < lockedPackages.size(); j++) {
				// The password screen opens only for a stored package whose isLocked result is
				// false; a true result just refreshes LastDateUpdate, which keeps unlockExpired
				// from resetting that row while the app stays in front.
				if (topPackageName.equals(lockedPackages.get(j))){
						if (service.database.isLocked(topPackageName)) {

							service.database.touchPackage(topPackageName);
						} 
						else {
							Intent lockIntent = new Intent(service.getApplicationContext(),
									LockPasswordActivity.class);
							lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							// LockPasswordActivity receives the package name under the "Package"
							// extra; the new-task flag is needed because a service has no activity
							// task to start into.
							lockIntent.putExtra("Package", topPackageName);
							lockIntent.setPackage("zalranix.smart_applock.password");

							service.startActivity(lockIntent);
						}
					}
				}
			
			// Expired rows are reset on every change of front app, using the timeout the service
			// copied into the shared application object.
			service.database.unlockExpired(ServiceClass.app.timeoutSeconds);
			service.lastPackage = topPackageName;
			//old foreground
		} 
		else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

			// locked records whether this tick refreshed the front package, and the expiry pass
			// below is skipped on ticks that did.
			boolean locked = false;

			for (int j = 0; j < lockedPackages.size(); j++) {
				if (topPackageName.equals(lockedPackages.get(j))){
						if (service.database.isLocked(topPackageName)){

							service.database.touchPackage(topPackageName);
							locked = true;
						} 
						else {
							Intent lockIntent = new Intent(service.getApplicationContext(),
									LockPasswordActivity.class);
							lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							lockIntent.putExtra("Package", topPackageName);
							lockIntent.setPackage("zalranix.smart_applock.password");

							service.startActivity(lockIntent);
							service.database.unlockExpired(ServiceClass.app.timeoutSeconds);
						}
					}
				}
			if(!locked)
				service.database.unlockExpired(ServiceClass.app.timeoutSeconds);
		}
		else{
			// Before Lollipop, a repeat of the same front app only refreshes its timestamp and
			// starts nothing.
			for (int j = 0; j < lockedPackages.size(); j++) {
				if (topPackageName.equals(lockedPackages.get(j))) {
						if (service.database.isLocked(topPackageName)) {

							service.database.touchPackage(topPackageName);
						} 
					}
				}
		}
	}
}
