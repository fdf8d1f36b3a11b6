/*
 * Guards MainActivity by comparing the typed text with the "Password" preference. It opens the
 * main screen only on an exact match and finishes itself on that path.
 */
package zalranix.smart_applock.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher screen: the master password opens MainActivity. With no password saved yet,
 * LoginActivity opens instead.
 */
public class PasswordActivity extends Activity {
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning before setContentView means no layout is loaded. The screen hands on to
		// LoginActivity and closes at once.
		if (!getSharedPreferences("MyPrefsFile", MODE_PRIVATE).contains("Password")) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_password);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
	}

	public void onOk(View v) {
		String password = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("Password", null);
		if (passwordEdit.getText().toString().equals(password)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			Toast.makeText(this, R.string.wrong_password_text, Toast.LENGTH_SHORT).show();
		}
	}
}
