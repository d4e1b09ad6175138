package com.senddroid;

import android.content.Context;
import android.util.Log;

/** Stand-in for the SendDroid SDK: logs what it is asked and sends nothing. */
public class SendDroid {
	private static final String TAG = "SendDroid";

	public SendDroid(Context context, String appId, String packageName, boolean enabled) {
		Log.i(TAG, "start " + appId + " for " + packageName + " enabled=" + enabled);
	}

	public void setEnabled(boolean enabled) {
		Log.i(TAG, "setEnabled " + enabled);
	}
}
