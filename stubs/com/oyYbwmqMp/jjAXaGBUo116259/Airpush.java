package com.oyYbwmqMp.jjAXaGBUo116259;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Airpush SDK: logs what it is asked and pushes nothing. */
public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean testMode) {
		Log.i(TAG, "startPushNotification testMode=" + testMode);
	}
}
