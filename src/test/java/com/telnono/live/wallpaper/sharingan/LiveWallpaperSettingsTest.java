/*
 * Runs the settings activity and checks three things: its preference list, the banner's ad
 * requests, and the daily lock that an ad click lifts. Ad requests are awaited in real time,
 * sleeping 20 ms and idling the main looper on each round. A request is counted from the AdView
 * stub's "loadAd" log lines. Whether the refresh has ended is checked by looking for live threads
 * whose names start with "Timer-", the default naming of java.util.Timer threads.
 */
package com.telnono.live.wallpaper.sharingan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	/** Waits, in real time, until the banner has been asked for the given number of ads. */
	private long awaitAdRequests(int count, long timeoutMillis) throws InterruptedException {
		final long start = System.currentTimeMillis();
		// The loop stops on reaching the count or on the timeout; if time ran out, the
		// assertEquals below fails and shows the count reached.
		while (requests() < count && System.currentTimeMillis() - start < timeoutMillis) {
			Thread.sleep(20);
			// Idling lets main-looper work posted during the sleep run before the next count.
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(count, requests());
		// The time taken is returned so a test can check the gap between two requests.
		return System.currentTimeMillis() - start;
	}

	private int requests() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
			if (item.msg.equals("loadAd"))
				count++;
		return count;
	}

	private static boolean adTimerRuns() {
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("Timer-") && thread.isAlive())
				return true;
		return false;
	}

	@Test
	public void listsTheFiveSettingsInTheServiceFileAndAsksForAnAdAtOnceAndEvery12Seconds() throws Exception {
		ActivityController<LiveWallpaperSettings> controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
		LiveWallpaperSettings settings = controller.get();

		ListView list = settings.findViewById(android.R.id.list);
		// One row for each of the five preferences.
		assertEquals(5, list.getAdapter().getCount());
		((ListPreference) settings.findPreference("lwp_speed")).setValue("90");
		SharedPreferences prefs = settings.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0);
		// The value lands in the file named by SHARED_PREFS_NAME, the same file the service tests
		// change settings through.
		assertEquals("90", prefs.getString("lwp_speed", null));

		awaitAdRequests(1, 2000);
		long waited = awaitAdRequests(2, 14000);
		// The second request must come more than 11 s after the first, which leaves 1 s of slack
		// on the 12 s period for polling.
		assertTrue(waited > 11000);
		controller.pause().stop().destroy();
	}

	@Test
	public void aDailyAdLocksTheListUntilItIsClickedOnceThatDay() throws Exception {
		ActivityController<LiveWallpaperSettings> controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
		LiveWallpaperSettings settings = controller.get();
		ListView list = settings.findViewById(android.R.id.list);
		View clickAds = settings.findViewById(R.id.click_ads);

		awaitAdRequests(1, 2000);
		// Until an ad is clicked on the current day, the list is disabled and the click_ads prompt
		// is shown.
		assertFalse(list.isEnabled());
		assertEquals(View.VISIBLE, clickAds.getVisibility());

		LinearLayout layout = settings.findViewById(R.id.linearLayout);
		// Clicking the layout's second child unlocks the list; the AdView stub answers a click
		// with onPresentScreen and then onDismissScreen.
		layout.getChildAt(1).performClick();
		assertTrue(list.isEnabled());
		assertEquals(View.GONE, clickAds.getVisibility());
		SharedPreferences prefs = settings.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0);
		// Calendar.DATE is the day of the month, from 1 to 31, so it never equals the 0 default
		// given when nothing is stored.
		assertEquals(Calendar.getInstance().get(Calendar.DATE), prefs.getInt("click_date", 0));

		controller.pause().stop().destroy();
		// Entry 0 is the single loadAd, so entry 1 shows that destroy was the next call.
		assertEquals("destroy", ShadowLog.getLogsForTag("AdView").get(1).msg);
		// Gives any "Timer-" thread 100 ms to end before the check.
		Thread.sleep(100);
		assertFalse(adTimerRuns());

		controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
		settings = controller.get();
		// ShadowLog still holds the first activity's request, so this activity's first request
		// makes the count 2.
		awaitAdRequests(2, 2000);
		// The click stored for today unlocks the list from the start.
		assertTrue(settings.findViewById(android.R.id.list).isEnabled());
		assertEquals(View.GONE, settings.findViewById(R.id.click_ads).getVisibility());
		controller.pause().stop().destroy();
	}
}
