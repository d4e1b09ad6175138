/*
 * Ticks every 16 ms on the main looper, so Robolectric's idling decides how much wallpaper time
 * passes, whereas AndEngine runs updates on its own update thread; here only TimerHandlers
 * register, not any IUpdateHandler.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndEngine's Engine: holds the camera, the scene and the update handlers, and while
 * started ticks the handlers with the seconds that really passed, from the main looper, after
 * running what was handed to runOnUpdateThread. Draws nothing.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			while (!mUpdateThreadRunnables.isEmpty())
				mUpdateThreadRunnables.remove(0).run();
			for (final TimerHandler handler : new ArrayList<TimerHandler>(mUpdateHandlers))
				handler.onUpdate(seconds);
			mHandler.postDelayed(this, TICK_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (mRunning)
			return;
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public Camera getCamera() { return mCamera; }

	public Scene getScene() { return mScene; }

	public void setScene(final Scene pScene) { mScene = pScene; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void registerUpdateHandler(final TimerHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void runOnUpdateThread(final Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	public void unregisterUpdateHandler(final TimerHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
}
