/*
 * Click handler that shows a short "Click" toast through the service's application context.
 */
package zalranix.smart_applock.password;

import android.view.View;
import android.widget.Toast;

class ToastClickListener implements View.OnClickListener {

	final ServiceClass service;
	ToastClickListener(ServiceClass service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
	Toast.makeText(service.getApplicationContext(), "Click", Toast.LENGTH_SHORT).show();
	}

}
