/*
 * Shows one message dialog in a mode picked by the caller: mode 1 asks for a rating, mode 2 asks
 * for feedback and mode 3 shows the about text. The ok button dismisses the dialog. The other
 * button opens the applink_text link in mode 1 or a mail composer in mode 2, then dismisses.
 */
package zalranix.smart_applock.password;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InfoDialog extends Dialog implements android.view.View.OnClickListener {

	Button okButton;
	Button anyButton;
	TextView messageView;
	Context context;
	int mode;  //star = 1, feedback = 2, about = 3

	final Setting setting;

	public InfoDialog(Setting setting, Context context, int mode) {
		super(context);
		this.setting = setting;
		this.context = context;
		this.mode = mode;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_message);

		// dlg_message must contain these ids, or the setText calls below throw
		// NullPointerException.
		messageView = (TextView) findViewById(R.id.dlg_text);		
		okButton = (Button) findViewById(R.id.dlg_okbutton);
		anyButton = (Button) findViewById(R.id.dlg_anybutton);

		// Any mode other than 1, 2 or 3 leaves the layout's default texts in place.
		if(mode == 1) {
			okButton.setText(setting.getText(R.string.cancel_text));
			messageView.setText(setting.getText(R.string.ratestar_text));
			anyButton.setText(setting.getText(R.string.rateok_text));
		}
		else if(mode == 2) {
			okButton.setText(setting.getText(R.string.cancel_text));
			messageView.setText(setting.getText(R.string.feedback_text));
			anyButton.setText(setting.getText(R.string.feedbackok_text));
		}
		else if(mode == 3) {
			messageView.setText(setting.getText(R.string.about_text));
			anyButton.setText(setting.getText(R.string.close_text));
			// In mode 3 the second button is hidden, so the ok button or back is the only way to
			// close.
			anyButton.setVisibility(View.GONE);
		}
		okButton.setOnClickListener(this);
		anyButton.setOnClickListener(this);	  
	}

	@Override
	public void onClick(View v) {	
		int id = v.getId();

		// The two buttons are told apart by view id, since one listener serves both.
		if(id == R.id.dlg_okbutton)
			dismiss();
		else if(id == R.id.dlg_anybutton) {
			if(mode == 1) {
				String consoleLink = setting.getString(R.string.applink_text);
				// Mode 1 opens the link stored in applink_text with whichever app handles viewing
				// it.
				Uri uri = Uri.parse(consoleLink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				setting.startActivity(intent);
			}
			else if(mode == 2){
				Uri uri = Uri.parse("mailto:feedback@applock.example"); 
				// ACTION_SENDTO with a mailto URI lets only mail apps respond.
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				setting.startActivity(intent);
			}
			else if(mode ==3) {

			}
			// The dialog closes after the second button in every mode.
			dismiss();
		}
	}
}
