/*
 * Forwards Android's wallpaper engine callbacks to the service. A surface creation while the
 * engine has no scene runs the resources, scene and populate callbacks in turn and sets the scene
 * on the engine. Visibility starts or stops the engine's ticks, and offsets, surface size and the
 * tap command reach the overridable hooks. No GL surface or renderer exists here, unlike
 * AndEngine, which draws the scene through OpenGL.
 */
package org.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

/**
 * Stand-in for AndEngine's live wallpaper extension: joins the system's wallpaper events to the
 * service's game callbacks and runs the AndEngine stand-in's Engine. Renders nothing.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	public interface OnCreateResourcesCallback { void onCreateResourcesFinished() throws Exception; }

	public interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene) throws Exception; }

	public interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }

	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final GLState mGLState = new GLState();

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() { return mEngine; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public void onResume() { mEngine.start(); }

	public void onPause() { mEngine.stop(); }

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) { }

	protected void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) { }

	protected void onTap(final int pX, final int pY) { }

	private void onCreateGame() throws Exception {
		onCreateResources(new OnCreateResourcesCallback() {
			public void onCreateResourcesFinished() throws Exception {
				onCreateScene(new OnCreateSceneCallback() {
					public void onCreateSceneFinished(final Scene pScene) throws Exception {
						mEngine.setScene(pScene);
						onPopulateScene(pScene, new OnPopulateSceneCallback() {
							public void onPopulateSceneFinished() { }
						});
					}
				});
			}
		});
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperService.Engine() {
			@Override
			public void onSurfaceCreated(final SurfaceHolder pHolder) {
				if (mEngine.getScene() != null)
					return;
				try {
					onCreateGame();
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
				BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
			}

			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				if (pVisible)
					onResume();
				else
					onPause();
			}

			@Override
			public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
				BaseLiveWallpaperService.this.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixels, yPixels);
			}

			@Override
			public Bundle onCommand(final String pAction, final int pX, final int pY, final int pZ, final Bundle pExtras, final boolean pResultRequested) {
				if (WallpaperManager.COMMAND_TAP.equals(pAction))
					onTap(pX, pY);
				return null;
			}
		};
	}
}
