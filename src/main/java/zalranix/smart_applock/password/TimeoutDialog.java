/*
 * Popup listing the timeout choices from Setting.timeOptions as a single-choice list, with the
 * stored Time index pre-checked. A tap is handled by TimeoutItemClickListener, which saves the
 * choice and closes the dialog.
 */
package zalranix.smart_applock.password;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class TimeoutDialog extends Dialog implements android.view.View.OnClickListener{

	Context context;
	ListView listView;
	List items;
	final Setting setting;

	public TimeoutDialog(final Setting setting, Context context) {
		super(context);
		this.setting = setting;
		this.context = context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup);

		items = new ArrayList();

		SharedPreferences sp = this.context.getSharedPreferences("MyPrefsFile",Context.MODE_PRIVATE);
		// Defaults to index 0, the first option, when nothing has been saved.
		int n = sp.getInt("Time", 0);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				setting, R.layout.custom_simple_list_item_single_choice,
				setting.timeOptions);

		listView = (ListView) findViewById(R.id.list_popup);
		listView.setAdapter(adapter);

		ColorDrawable divider = new ColorDrawable(Color.WHITE);
		listView.setDivider(divider);
		listView.setDividerHeight(1);
		
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checking the stored position shows the current choice as selected when the dialog opens.
		listView.setItemChecked(n, true);
		listView.setOnItemClickListener(new TimeoutItemClickListener(this, setting));
	}

	@Override
	public void onClick(View v) {
	}
}
