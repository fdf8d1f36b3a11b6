/*
 * Reads two password fields and saves the text under "Password" in MyPrefsFile when both hold the
 * same non-empty value. PasswordActivity and the lock screen compare against that same key.
 * Whether this is the first save is fixed in onCreate, before onOk can add the key.
 */
package zalranix.smart_applock.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the master password, typed twice. On the first run it goes on to MainActivity; opened from
 * Setting, it goes back.
 */
public class LoginActivity extends Activity {
	private EditText passwordEdit;
	private EditText passwordAgainEdit;
	private boolean firstRun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		passwordAgainEdit = (EditText) findViewById(R.id.edit_password_again);
		// Checked once at creation. Once onOk has saved, the key exists, so checking it after the
		// save would always read as not first.
		firstRun = !getSharedPreferences("MyPrefsFile", MODE_PRIVATE).contains("Password");
	}

	public void onOk(View v) {
		String password = passwordEdit.getText().toString();
		// An empty first field is refused even when both fields match. For example, "" and ""
		// gives the mismatch toast and saves nothing.
		if (password.length() == 0 || !password.equals(passwordAgainEdit.getText().toString())) {
			Toast.makeText(this, R.string.password_mismatch_text, Toast.LENGTH_SHORT).show();
			return;
		}
		getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putString("Password", password).commit();
		if (firstRun)
			startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
