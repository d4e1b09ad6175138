/*
 * Checks which ad and analytics SDK calls the app makes on boot, when the wallpaper service
 * starts, and as the wallpaper and the settings screen are shown and hidden. It reads the log
 * lines of the SDK stubs to do so. Each stub logs under its own class name as tag, so logs(tag)
 * gives that SDK's calls in the order they were made.
 */
package com.telnono.live.wallpaper.sharingan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Keeps only the message texts, in logged order, so a whole call sequence can be compared with
	 * List.of.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void bootLoadsTheLeadBoltNotificationAndStartsSendDroid() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// sendBroadcast only queues the intent on the main looper, so the receiver has run only
		// after this idle.
		shadowOf(getMainLooper()).idle();

		assertEquals(List.of("loadNotification " + LiveWallpaperService._leadbolt_notification_id), logs("AdController"));
		assertEquals(List.of("start " + LiveWallpaperService._senddroid_id + " for com.telnono.live.wallpaper.sharingan enabled=true"), logs("SendDroid"));
	}

	@Test
	public void wallpaperStartsItsAdsAndAnalyticsFollowWallpaperAndSettingsScreen() {
		WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
		assertEquals(List.of("startPushNotification testMode=false"), logs("Airpush"));
		// Exactly one AdController line, so starting the service loads the LeadBolt notification
		// once.
		assertEquals(1, logs("AdController").size());
		// Index 1, because entry 0 is the "start" line that the SendDroid constructor logs.
		assertEquals("setEnabled true", logs("SendDroid").get(1));

		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		ActivityController<LiveWallpaperSettings> settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
		// Pausing the activity adds the settings screen's onPause, the last of the four expected
		// analytics calls.
		settings.pause().stop().destroy();

		assertEquals(List.of("onResume LiveWallpaperService", "onPause LiveWallpaperService",
				"onResume LiveWallpaperSettings", "onPause LiveWallpaperSettings"), logs("MobclickAgent"));
	}
}
