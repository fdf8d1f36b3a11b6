/*
 * On boot completion, starts the checking service when RunBoot is on (default true) and the
 * database holds at least one stored package.
 */
package zalranix.smart_applock.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class StartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		  if ( intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) ) 
		  {
			  	SharedPreferences sp = context.getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
			    boolean run = sp.getBoolean("RunBoot", true);
			    AppLockDatabase database = new AppLockDatabase(context);
			    ArrayList<String> lockedPackages = database.getLockedPackages();                              
				
			    if (run && (lockedPackages.size() != 0)) { 
		  			// The service is addressed by action name, and setPackage limits the match to
		  			// this app's own components.
		  			Intent serviceIntent = new Intent("zalranix.smart_applock.password.ServiceClass");
		  			serviceIntent.setPackage("zalranix.smart_applock.password");
		  			context.getApplicationContext().startService(serviceIntent);
			    }
		  }
	}
}
