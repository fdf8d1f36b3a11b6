package zalranix.smart_applock.password;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Ties the visibility of LockPasswordActivity's banner container to the ad result, so a failed
 * load leaves no empty gap.
 */
class LockPasswordAdListener extends AdListener {
	final LockPasswordActivity activity;
	final LinearLayout layout;
	LockPasswordAdListener(LockPasswordActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	@Override
    public void onAdFailedToLoad(int errorCode) {
        //hide the banner layout when no ad could be loaded
		layout.setVisibility(View.GONE);
		super.onAdFailedToLoad(errorCode);
    }
    @Override 
    public void onAdLoaded() {
    	
    	//show the banner layout once the ad is loaded
    	layout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
