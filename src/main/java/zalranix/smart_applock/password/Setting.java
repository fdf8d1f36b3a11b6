/*
 * Settings screen whose actions route through mOnClick by view id. It stores two preferences in
 * MyPrefsFile: RunBoot, read at boot by StartReceiver, and Time, an index into timeOptions that
 * the timeout dialog writes and ServiceClass turns into seconds. Other entries open links, the
 * share sheet, the password setup screen or one of the info dialogs.
 */
package zalranix.smart_applock.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class Setting extends Activity {

	private Context context;
	private ImageView runBootCheck;
	private boolean runBoot;
	public static MyApp app;
	
	private String lastSelection = null;
	/**
	 * The chosen position in this array is saved as the Time preference, so reordering the labels
	 * changes what stored indices mean.
	 */
	final String[] timeOptions = {"None", "30 seconds", "1 minute", "3 minutes", "5 minutes", "10 minutes", "20 minutes", "30 minutes", "1 hour"};
	public TextView timeText; 
	
	/**
	 * Shows the label for the stored Time index; TimeoutItemClickListener calls this after saving
	 * a new choice.
	 */
	public void refreshTimeText(){
		
		SharedPreferences sp = this.getApplicationContext().getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
		int n = sp.getInt("Time", 0);
		timeText.setText(timeOptions[n]);
		
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.setting_btn_back:
			finish();
			break;
		case R.id.setting_more_app:
			String consoleLink = getString(R.string.consolelink_text);
			Uri uri = Uri.parse(consoleLink);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
			break;
		case R.id.setting_star:
			// The last argument picks the dialog mode: 1 for rating, 2 for feedback, 3 for about.
			InfoDialog starDialog = new InfoDialog(Setting.this, Setting.this, 1);
			starDialog.setCanceledOnTouchOutside(false);
			starDialog.show();
			break;
		case R.id.setting_feedback:
			InfoDialog feedbackDialog = new InfoDialog(Setting.this, Setting.this, 2);
			feedbackDialog.setCanceledOnTouchOutside(false);
			feedbackDialog.show();
			break;
		case R.id.setting_about:
			InfoDialog aboutDialog = new InfoDialog(Setting.this, Setting.this, 3);
			aboutDialog.setCanceledOnTouchOutside(false);
			aboutDialog.show();
			break;
		case R.id.setting_share:
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
			// The shared text is share_text followed directly by the app link.
			String shareBody = getString(R.string.share_text) + getString(R.string.applink_text);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,
					"Share Auto call Recorder"));
			break;
		case R.id.r_layout_setting_run_boot:
			 // Toggles RunBoot, keeping the field, the check image and the stored value in step;
			 // commit writes synchronously, so the value is on disk before the handler returns.
			 SharedPreferences sp = getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
			 if (runBoot) {
				 runBoot = false;
				 runBootCheck.setImageResource(R.drawable.btn_custom_check_off);
 
				 Editor editor = sp.edit();
				 editor.putBoolean("RunBoot",false);
				 editor.commit();  
			 }
			 else{
				 runBoot = true;
				 runBootCheck.setImageResource(R.drawable.btn_custom_check_on);
				 Editor editor = sp.edit();
				 editor.putBoolean("RunBoot",true);
				 editor.commit();
			 }
			break;
			
	        case R.id.setting_set_password:
	        	// Clear-top and single-top reuse an existing LoginActivity instead of stacking
	        	// another one.
	        	Intent intent = new Intent(this.getApplicationContext(), LoginActivity.class);
	        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
	        	startActivity(intent);
	        	break;
	        	
	        case R.id.setting_lock_timeout:

	    		TimeoutDialog timeoutdialog = new TimeoutDialog(Setting.this, Setting.this);
	    		timeoutdialog.setCanceledOnTouchOutside(false);
	    		timeoutdialog.show();
	        	
	        	break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		app = (MyApp) this.getApplication();

		context = this;

		//timeout text
		timeText = (TextView) this.findViewById(R.id.txt_setting_lock_timeout_text);
		refreshTimeText();
		
		//run_boot//
		runBootCheck = (ImageView)this.findViewById(R.id.setting_runboot_check);
		SharedPreferences sp = getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
	    // Defaults to true, matching StartReceiver, so starting at boot stays on until the user
	    // turns it off.
	    runBoot = sp.getBoolean("RunBoot", true);
        if (runBoot)
	    	 runBootCheck.setImageResource(R.drawable.btn_custom_check_on);
       else
    	    runBootCheck.setImageResource(R.drawable.btn_custom_check_off);
	    
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;
	}

	
}
