/*
 * Tests the three password screens through their real layouts. Each case types into edit_password,
 * and also edit_password_again for LoginActivity, then clicks btn_ok. It checks the toasts, the
 * next started activity, finishing, and the stored "Password" or the lock database.
 */
package zalranix.smart_applock.password;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

	/**
	 * passwords[0] goes to the first field. A second value goes to the repeat field, which is only
	 * typed when given.
	 */
	private static void submit(Activity activity, String... passwords) {
		((EditText) activity.findViewById(R.id.edit_password)).setText(passwords[0]);
		if (passwords.length > 1)
			((EditText) activity.findViewById(R.id.edit_password_again)).setText(passwords[1]);
		activity.findViewById(R.id.btn_ok).performClick();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call uses up one start. Null
	 * means nothing was started since the last call.
	 */
	private static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void passwordScreenOpensMainOnlyWithThePassword() {
		Activity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
		// With no password saved, PasswordActivity hands straight on to LoginActivity and
		// finishes.
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());

		prefs.edit().putString("Password", "1234").commit();
		activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
		// The empty text and the wrong text each give a toast, hence the count of two, and neither
		// one starts MainActivity.
		submit(activity, "");
		submit(activity, "0000");
		assertEquals(activity.getString(R.string.wrong_password_text), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(nextStarted(activity));
		assertFalse(activity.isFinishing());
		submit(activity, "1234");
		assertEquals(MainActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginScreenSavesOnlyTwoEqualValues() {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The empty pair and the differing pair are both refused with the mismatch toast, and
		// nothing is saved.
		submit(activity, "", "");
		submit(activity, "1234", "1243");
		assertEquals(activity.getString(R.string.password_mismatch_text), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(prefs.contains("Password"));
		submit(activity, "1234", "1234");
		assertEquals("1234", prefs.getString("Password", null));
		// This first save, made with no password stored before, goes on to MainActivity.
		assertEquals(MainActivity.class.getName(), nextStarted(activity));

		// A change from Setting goes back instead of opening another main screen.
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit(activity, "5678", "5678");
		assertEquals("5678", prefs.getString("Password", null));
		assertNull(nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockScreenRecordsTheUnlock() {
		prefs.edit().putString("Password", "1234").commit();
		AppLockDatabase database = new AppLockDatabase(RuntimeEnvironment.getApplication());
		database.insertApp("Beta", "com.example.beta");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockPasswordActivity.class)
				.putExtra("Package", "com.example.beta");
		Activity activity = Robolectric.buildActivity(LockPasswordActivity.class, intent).setup().get();
		// The shown name comes from the database row for the Package extra.
		assertEquals("Beta", ((TextView) activity.findViewById(R.id.txt_app_name)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.banner_layout).getVisibility());
		submit(activity, "");
		submit(activity, "0000");
		assertEquals(activity.getString(R.string.wrong_password_text), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		// Wrong attempts leave beta's state as it was and keep the screen open.
		assertFalse(database.isLocked("com.example.beta"));
		assertFalse(activity.isFinishing());
		submit(activity, "1234");
		// The right password records the unlock, which isLocked reports as true, and closes the
		// screen.
		assertTrue(database.isLocked("com.example.beta"));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(LockPasswordActivity.class, intent).setup().get();
		activity.onBackPressed();
		// Back starts a HOME intent and finishes even though no password was typed.
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}
}
