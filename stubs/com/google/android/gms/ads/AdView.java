// Stand-in for Google Mobile Ads' banner view. No ad service exists here, so every load reports a
// network error to the listener and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adListener != null)
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}
}
