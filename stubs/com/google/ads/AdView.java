package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the legacy AdMob SDK's AdView; ads are not served here. It shows a plain "Ad"
 * placeholder, answers each loadAd with onReceiveAd, and a click opens and dismisses the ad
 * screen. After destroy it does nothing.
 */
public class AdView extends TextView implements Ad {
	private static final String TAG = "AdView";
	private AdListener listener;
	private boolean destroyed;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x20, 0x40, 0x90));
		setPadding(24, 24, 24, 24);
		setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (destroyed || listener == null)
					return;
				listener.onPresentScreen(AdView.this);
				listener.onDismissScreen(AdView.this);
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (destroyed)
			return;
		Log.i(TAG, "loadAd");
		if (listener != null)
			listener.onReceiveAd(this);
	}

	public void destroy() {
		Log.i(TAG, "destroy");
		destroyed = true;
	}
}
