package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/** Stand-in for the LeadBolt SDK's AdController: logs what it is asked and shows nothing. */
public class AdController {
	private static final String TAG = "AdController";
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + sectionId);
	}
}
