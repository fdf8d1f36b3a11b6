/*
 * Opens Setting from MainActivity's settings button and clicks each row. The timeout dialog saves
 * an index under "Time" and updates MyApp and the shown text, and the boot row flips "RunBoot".
 * The other rows start LoginActivity, link and mail intents, the about dialog, a share chooser,
 * and the back action.
 */
package zalranix.smart_applock.password;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private Setting setting;

	@Before
	public void setUp() {
		// Opened as the main screen's settings button opens it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_setting).performClick();
		setting = Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Clicks a view and returns the next started activity intent, or null when the click only
	 * opened a dialog.
	 */
	private Intent click(int id) {
		setting.findViewById(id).performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void timeoutChoiceIsSavedAndShown() {
		assertEquals("None", setting.timeText.getText().toString());
		click(R.id.setting_lock_timeout);
		TimeoutDialog dialog = (TimeoutDialog) ShadowDialog.getLatestDialog();
		// With no Time saved, the dialog checks index 0, which matches the None text.
		assertEquals(0, dialog.listView.getCheckedItemPosition());
		// Index 3 maps to 180 seconds in MyApp and shows as 3 minutes.
		dialog.listView.performItemClick(null, 3, 3);
		assertEquals(3, setting.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("Time", 0));
		assertEquals(180, Setting.app.timeoutSeconds);
		assertEquals("3 minutes", setting.timeText.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bootRowFlipsRunBootAndItsCheck() {
		ImageView check = (ImageView) setting.findViewById(R.id.setting_runboot_check);
		// RunBoot reads as true when it is unset, so the check starts on.
		assertEquals(R.drawable.btn_custom_check_on, shadowOf(check.getDrawable()).getCreatedFromResId());
		click(R.id.r_layout_setting_run_boot);
		assertFalse(setting.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("RunBoot", true));
		assertEquals(R.drawable.btn_custom_check_off, shadowOf(check.getDrawable()).getCreatedFromResId());
		click(R.id.r_layout_setting_run_boot);
		assertTrue(setting.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("RunBoot", false));
	}

	private Intent dialogAction(int row) {
		click(row);
		((InfoDialog) ShadowDialog.getLatestDialog()).anyButton.performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void otherRowsOpenTheirScreensAndDialogs() {
		assertEquals(LoginActivity.class.getName(), click(R.id.setting_set_password).getComponent().getClassName());
		assertEquals(setting.getString(R.string.applink_text), dialogAction(R.id.setting_star).getDataString());
		Intent mail = dialogAction(R.id.setting_feedback);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@applock.example", mail.getDataString());

		click(R.id.setting_about);
		InfoDialog about = (InfoDialog) ShadowDialog.getLatestDialog();
		// The about dialog hides its action button, so OK only closes it.
		assertEquals(View.GONE, about.anyButton.getVisibility());
		about.okButton.performClick();
		assertFalse(about.isShowing());

		// Share goes through a chooser, so the text is read from the wrapped EXTRA_INTENT.
		Intent share = click(R.id.setting_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(setting.getString(R.string.share_text) + setting.getString(R.string.applink_text),
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(setting.getString(R.string.consolelink_text), click(R.id.setting_more_app).getDataString());
		click(R.id.setting_btn_back);
		assertTrue(setting.isFinishing());
	}
}
