/*
 * Drives the wallpaper service through the AndEngine stubs as the system would. Surface creation
 * builds the scene, the surface size lays out the sprites, and visibility starts the engine's 16
 * ms ticks on the main looper. The idle helpers move those ticks forward in virtual time. Child 0
 * of the scene is the background and child 3 is the eye layer whose rotation the tests read. Each
 * expected turn is degrees per second times one 0.1 s update step.
 */
package com.telnono.live.wallpaper.sharingan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	/** Starts the wallpaper as the system does, on a surface of the given size. */
	private Scene show(int width, int height) {
		// setupService runs onCreate, so the AndEngine engine exists before onCreateEngine hands
		// out the system-side engine.
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		return service.getEngine().getScene();
	}

	private Sprite child(int index) {
		return service.getEngine().getScene().getChildByIndex(index);
	}

	private SharedPreferences prefs() {
		return service.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0);
	}

	private void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the engine until the middle layer turns, and gives that turn in degrees. */
	private float nextTurn() {
		final float before = child(3).getRotation();
		// Gives up after 100 idles of 16 ms, 1.6 s of virtual time, and then returns 0.
		for (int i = 0; i < 100 && child(3).getRotation() == before; i++)
			idle(16);
		return child(3).getRotation() - before;
	}

	@Test
	public void showsTheBackgroundAndTheEyeLayersCentredInZOrder() {
		Scene scene = show(480, 800);

		assertEquals(5, scene.getChildCount());
		Sprite background = child(0);
		// 960 is the background asset's own pixel width, because the region stub reads the image's
		// real size; at 480x800 no stretch is needed.
		assertEquals(960f, background.getWidth(), 0);
		assertEquals(1f, background.getScaleX(), 0);
		assertEquals(1f, background.getScaleY(), 0);
		for (int z = 1; z <= 4; z++) {
			Sprite eye = child(z);
			assertEquals(z, eye.getZIndex());
			assertEquals(2f, eye.getScaleX(), 0);
			// The centre is 480 / 2 = 240 across and 800 / 2 = 400 down; the scale is 2 = (480 -
			// 80) / 200.
			assertEquals(240f, eye.getX() + eye.getWidth() / 2, 0);
			assertEquals(400f, eye.getY() + eye.getHeight() / 2, 0);
		}
	}

	@Test
	public void visibleEyeTurnsAtItsSpeedInStepsOfATenthOfASecondAtLeast() {
		show(480, 800);

		idle(70); // lwp_fps defaults to 0.05, which is held to 0.1
		assertEquals(0f, child(3).getRotation(), 0);
		// Ticks land at 16, 32 … 1008 ms, 1.008 s in all, so the 0.1 s timer fires ten times: -30
		// is ten steps of -3, which is 30 degrees a second.
		idle(940);
		assertEquals(-30f, child(3).getRotation(), 0.01f);

		// Hidden, the engine's ticks stop, so a further second leaves the rotation unchanged.
		engine.onVisibilityChanged(false);
		idle(1000);
		assertEquals(-30f, child(3).getRotation(), 0.01f);
	}

	@Test
	public void pageFlipScrollsTheBackgroundAndSpinsTheEyeUpUntilFrictionSlowsIt() {
		show(480, 800);

		// xPixels -240 moves the 960 px background by half of its 480 px overhang on a 480 px
		// surface.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -240, 0);

		assertEquals(-240f, child(0).getX(), 0);
		assertEquals(-35f, nextTurn(), 0.01f); // 360 less 0.1 s of friction, for 0.1 s
		// -3 is 30 degrees a second for 0.1 s, the same turn as the resting eye in the test above.
		idle(4000);
		assertEquals(-3f, nextTurn(), 0.01f);
	}

	@Test
	public void tapSpeedsTheEyeUpByItsThreeRules() {
		show(480, 800);
		// Each expected turn is (speed - 10) / 10, one 0.1 s step after 0.1 s of friction at 100
		// degrees a second per second. So 120 gives -11, 140 gives -13 and 365 gives -35.5.
		engine.onCommand(WallpaperManager.COMMAND_TAP, 240, 400, 0, null, false);
		assertEquals(-11f, nextTurn(), 0.01f); // under 90: 120

		engine.onCommand(WallpaperManager.COMMAND_TAP, 240, 400, 0, null, false);
		assertEquals(-13f, nextTurn(), 0.01f); // 110 is under 360: plus 30

		// Scrolling the page back spins the eye up again, as in the page-flip test, so the third
		// tap starts from 360.
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		engine.onCommand(WallpaperManager.COMMAND_TAP, 240, 400, 0, null, false);
		assertEquals(-35.5f, nextTurn(), 0.01f); // 360: plus 5
	}

	@Test
	public void settingsChangedWhileRunningApplyOnTheNextUpdateAndTheEyeAtTheNextLayout() {
		show(480, 800);

		prefs().edit().putString("lwp_background", "dark.jpg").commit();
		assertEquals(960f, child(0).getWidth(), 0); // the scene changes only on the engine's update
		idle(16);
		// 640 is dark.jpg's pixel width, which shows once a 16 ms tick has run the update.
		assertEquals(640f, child(0).getWidth(), 0);
		prefs().edit().putString("lwp_amount", "0").commit();
		idle(16);
		// Amount 0 leaves the eye at scale 1.
		assertEquals(1f, child(3).getScaleX(), 0);
		prefs().edit().putString("lwp_speed", "90").commit();
		// 90 degrees a second for one 0.1 s step gives -9.
		assertEquals(-9f, nextTurn(), 0.01f);

		prefs().edit().putString("lwp_eye", "e2_3.png").commit();
		idle(16);
		// The eye still reports the 200 px width of its old texture after the update; the 160 px
		// width appears only once onSurfaceChanged lays out again.
		assertEquals(200f, child(3).getWidth(), 0);
		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(160f, child(3).getWidth(), 0);
	}

	@Test
	public void resizeLaysOutAgainAndStretchesABackgroundTooNarrowForTheSurface() {
		show(480, 800);

		engine.onSurfaceChanged(null, 0, 1200, 480);

		// 1200 / 960 = 1.25 stretches the background to the wider surface.
		assertEquals(1.25f, child(0).getScaleX(), 0.001f);
		assertEquals(0.6f, child(0).getScaleY(), 0.001f);
		Sprite eye = child(3);
		assertEquals(2f, eye.getScaleX(), 0); // (480 - 80) / 200, from the shorter side
		// The centre is 1200 / 2 = 600 across and 480 / 2 = 240 down.
		assertEquals(600f, eye.getX() + eye.getWidth() / 2, 0);
		assertEquals(240f, eye.getY() + eye.getHeight() / 2, 0);
	}

	@Test
	public void eyeScaleIsMidwayForAmountOneAndNeverUnderOne() {
		show(480, 800);

		prefs().edit().putString("lwp_amount", "1").commit();
		idle(16);
		// Amount 1 gives 1.5, midway between scale 1 and the full scale of 2.
		assertEquals(1.5f, child(3).getScaleX(), 0);

		prefs().edit().putString("lwp_amount", "2").commit();
		idle(16);
		// The shorter side is 200, so the full scale would be (200 - 80) / 200 = 0.6, which is
		// held up to 1.
		engine.onSurfaceChanged(null, 0, 200, 300);
		assertEquals(1f, child(3).getScaleX(), 0);
	}
}
