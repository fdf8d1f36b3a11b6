/*
 * Applies a chosen timeout: updates the in-memory seconds on the shared application, saves the
 * list position as Time, refreshes the settings label and dismisses the dialog.
 */
package zalranix.smart_applock.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class TimeoutItemClickListener implements AdapterView.OnItemClickListener {
	final TimeoutDialog dialog;
	final Setting setting;

	TimeoutItemClickListener(TimeoutDialog dialog, Setting setting) {
		this.dialog = dialog;
		this.setting = setting;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// There is one application object per process, and ServiceClass.app holds the same one, so
		// a running service uses the new timeout on its next check.
		setting.app.timeoutSeconds = setting.app.getTimeoutSeconds(position);
		SharedPreferences sharedPref = dialog.context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("Time", position);
		// Saved before refreshTimeText, because that method reads the preference back.
		editor.commit();
		dialog.setting.refreshTimeText();
		dialog.dismiss();
	}
	
}
