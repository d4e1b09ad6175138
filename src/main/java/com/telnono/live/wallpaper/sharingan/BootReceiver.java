/*
 * Whenever this receiver gets a broadcast, whatever its action, it loads an AdController
 * notification and constructs a SendDroid instance, using the ad ids kept as constants in
 * LiveWallpaperService.
 */
package com.telnono.live.wallpaper.sharingan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;
import com.senddroid.SendDroid;

public class BootReceiver extends BroadcastReceiver {
	 
    @Override
    public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, LiveWallpaperService._leadbolt_notification_id);
		mycontroller.loadNotification();
		
		new SendDroid(context, LiveWallpaperService._senddroid_id, context.getPackageName(), true);
    }
}
