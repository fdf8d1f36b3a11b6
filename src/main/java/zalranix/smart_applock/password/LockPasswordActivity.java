package zalranix.smart_applock.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Lock screen that ForegroundTask opens over a locked app, named by the extra "Package". The
 * master password records the unlock and uncovers the app.
 */
public class LockPasswordActivity extends Activity {
	private AppLockDatabase database;
	private EditText passwordEdit;
	private String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_password);
		database = new AppLockDatabase(this);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		showPackage(getIntent());

		LinearLayout banner = (LinearLayout) findViewById(R.id.banner_layout);
		AdView adView = new AdView(this);
		banner.addView(adView);
		adView.setAdListener(new LockPasswordAdListener(this, banner));
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * ForegroundTask starts this screen with SINGLE_TOP, so a later locked app arrives here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showPackage(intent);
	}

	private void showPackage(Intent intent) {
		packageName = intent.getStringExtra("Package");
		((TextView) findViewById(R.id.txt_app_name)).setText(database.getAppName(packageName));
	}

	public void onOk(View v) {
		String password = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("Password", null);
		if (passwordEdit.getText().toString().equals(password)) {
			database.setLockState(packageName, true);
			database.touchPackage(packageName);
			finish();
		} else {
			Toast.makeText(this, R.string.wrong_password_text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Back leaves to the home screen, not into the locked app.
	 */
	@Override
	public void onBackPressed() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		finish();
	}
}
