/*
 * Draws a live wallpaper with AndEngine: a layered eye centred over a background that pans with
 * the home-screen page offset, where only the middle layer spins. The engine first calls
 * onCreateEngineOptions, then onCreateResources, which packs the eye images into one atlas.
 * onCreateScene then builds the background through changeBackground, whose reset() rebuilds all
 * eye sprites, and installs the repeating timer that turns the middle sprite. Page flips and taps
 * raise rotate_speed, and the timer decays it by friction back to std_rotate_speed. Preferences
 * from the shared settings file are read at scene creation and re-applied on the engine's update
 * thread when they change.
 */
package com.telnono.live.wallpaper.sharingan;

import android.content.SharedPreferences;

import com.oyYbwmqMp.jjAXaGBUo116259.Airpush;
import com.pad.android.xappad.AdController;
import com.senddroid.SendDroid;
import com.umeng.analytics.MobclickAgent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Ad SDK ids; BootReceiver also reads the notification and SendDroid ids.
     */
    public static final String _leadbolt_notification_id = "YOUR_LEADBOLT_NOTIFICATION_ID";
    public static final String _leadbolt_icon_id = "YOUR_LEADBOLT_ICON_ID";
    public static final String _senddroid_id = "YOUR_SENDDROID_ID";
	 
	// ===========================================================
	// Constants
	// ===========================================================
	public static final int CAMERA_WIDTH = 400;
	/**
	 * Only the initial camera size; onSurfaceChanged replaces the camera maxima with the real
	 * surface size in pixels.
	 */
	public static final int CAMERA_HEIGHT = 768;
	/**
	 * The same file LiveWallpaperSettings writes to, so its edits reach onSharedPreferenceChanged
	 * here.
	 */
	public static final String SHARED_PREFS_NAME = "livewallpapersettings";

      
	// ===========================================================
	// Fields
	// ===========================================================
    private Airpush _airpush;
	private Camera camera;
	private BitmapTextureAtlas textureAtlas;
	private Sprite background = null;
	private TimerHandler updator = null;
	private ITextureRegion eye_top, eye_bottom, eye_middle, eye_red, backgroundRegion;
	private Scene scene;	
	private Sprite eye_t, eye_b, eye_m, eye_r; // sharigan eye
	/**
	 * Last horizontal page offset (0 to 1), kept so reset() can restore the background's pan after
	 * rebuilding.
	 */
	private float cur_offset = 0.0f;
	/**
	 * Accumulated angle of the middle sprite in degrees; the timer only ever decreases it.
	 */
	private float cur_rotation = 0.0f;
	/**
	 * Resting speed that friction decays down to; set from the "lwp_speed" preference.
	 */
	private float std_rotate_speed = 30.0f;
	private final float max_rotate_speed = 360.0f;
	/**
	 * Starts equal to std_rotate_speed's initial 30, because the initializer copies it when the
	 * object is constructed.
	 */
	private float rotate_speed = std_rotate_speed; // turning speed, unit is degree per second
	/**
	 * At the clamped 0.1 s tick, each tick removes 10 deg/s, so a spin at 360 deg/s falls back to
	 * 30 in 33 ticks (about 3.3 s).
	 */
	private float rotate_friction = 100.0f; // turning friction (deceleration), unit is degree per second squared

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onCreate()  {
		super.onCreate();
		// Unregistered in onDestroy; without that pairing the prefs object would keep calling a
		// destroyed service.
		getSharedPreferences(SHARED_PREFS_NAME, 0).registerOnSharedPreferenceChangeListener(this);
        init_airpush();
        init_leadbolt();
		init_senddroid();
	}
	
	public void init_airpush() {            
        _airpush = new Airpush(getApplicationContext()); 
        _airpush.startPushNotification(false);
	}
	
	public void init_leadbolt() {        
		AdController notification_controller = new AdController(this, _leadbolt_notification_id);
	 	notification_controller .loadNotification();	
	}
	
	public void init_senddroid() {
   		SendDroid sendDroid = new SendDroid(this, _senddroid_id, this.getPackageName(), false);
   		sendDroid.setEnabled(true);
	}
	

	@Override
	public void onDestroy()  {
		super.onDestroy();
		getSharedPreferences(SHARED_PREFS_NAME, 0).unregisterOnSharedPreferenceChangeListener(this);		
    }
	
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		return new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new FillResolutionPolicy(), this.camera);
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
 
		// The background goes at (0,0), and the four eye images sit in a row starting at y = 801,
		// at x = 0, 201, 402 and 603, leaving a one-pixel gap between 200-pixel columns.
		this.textureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT); 

		this.eye_bottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, "e1.png", 0, 0+768+33);
		this.eye_middle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, 
				getSharedPreferences(SHARED_PREFS_NAME, 0).getString("lwp_eye", "e2_4.png"), 200+1, 0+768+33);
		this.eye_top = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, "e3.png", 200+200+2, 0+768+33);
		this.eye_red = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, "red.png", 200+200+200+3, 0+768+33);
		
		this.textureAtlas.load();

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.scene = new Scene();

		// The scene is assigned just above, so changeBackground's null check passes and it also
		// runs reset() to build the eye.
		changeBackground(getSharedPreferences(SHARED_PREFS_NAME, 0).getString("lwp_background", "main.jpg"));
	
		// register update handler
		installUpdator(Float.parseFloat(getSharedPreferences(SHARED_PREFS_NAME, 0).getString("lwp_fps", "0.05")));

		std_rotate_speed = Integer.parseInt(getSharedPreferences(SHARED_PREFS_NAME, 0).getString("lwp_speed", "30"));
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
 
	@Override
	protected void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) { 	
		// Offsets can arrive before onCreateScene; both the scene and the background must exist
		// before the background can be positioned.
		if(scene == null || background == null)
			return;

		final Camera camera = this.mEngine.getCamera();
	 
		// x = (screen width − scaled background width) × xOffset, so offset 0 aligns the left
		// edges and 1 aligns the right edges. Example: screen 480, scaled width 1000, offset 0.5
		// gives x = −260.
		background.setPosition((camera.getXMax() - background.getWidth() * background.getScaleX()) * xOffset, 0.0f);
		
		// we need to turn the eye after we flip the page
		cur_offset = xOffset;
		// A page flip kicks the eye to full speed; the timer then decays it.
		rotate_speed = max_rotate_speed;
 
	}

	 
	@Override
	public void onSharedPreferenceChanged(
		SharedPreferences sharedPreferences, String key) {
		 
		// Changes made before the scene exists are ignored; onCreateScene reads the stored values
		// itself.
		if( scene == null )
			return;
		
		// The engine's update thread walks the scene, so it also makes these changes.
		mEngine.runOnUpdateThread(new Runnable() {
			public void run() {
				if(key.equals("lwp_background")) {
					changeBackground(sharedPreferences.getString(key, "main.jpg"));
				}
				else if(key.equals("lwp_speed"))
					std_rotate_speed = Integer.parseInt(sharedPreferences.getString(key, "30"));
				else if(key.equals("lwp_amount"))
					reset();
				else if(key.equals("lwp_eye")) {
					// Only the region is replaced here; the visible eye_m keeps its old region
					// until reset() next rebuilds the sprites.
					eye_middle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, LiveWallpaperService.this, 
							sharedPreferences.getString(key, "e2_4.png"), 200+1, 0+768+33);
				}
			}
		});
	}

	// install update handler to update eye position
	private void installUpdator(float interval) {
		
		// Called from onTap too, which can fire before the engine exists.
		if(mEngine == null)
			return;
	
		// Removing the previous handler keeps two timers from both advancing the rotation.
		if(updator != null)
			mEngine.unregisterUpdateHandler(updator);

		// Intervals under 0.1 s are raised to 0.1, so the default "0.05" runs at 0.1 s.
		float clamped_interval = (interval < 0.1f)? 0.1f: interval;
		
		updator = new TimerHandler(clamped_interval, true, new ITimerCallback() { // interval for actor update
		 
			public void onTimePassed(final TimerHandler pTimerHandler) {
			 
				// Speed loses friction × interval each tick, but never drops below the resting
				// speed.
				rotate_speed -= rotate_friction * pTimerHandler.getTimerSeconds();
				if(rotate_speed <= std_rotate_speed)
					rotate_speed = std_rotate_speed;
				
				// Angle step is speed × interval. Example: 30 deg/s at 0.1 s turns the sprite 3
				// degrees per tick.
				cur_rotation -= rotate_speed * pTimerHandler.getTimerSeconds(); 
					
				// eye_m stays null until the first reset() builds it.
				if(eye_m != null)
					eye_m.setRotation(cur_rotation);	 					
			}
		});
	
		mEngine.registerUpdateHandler(updator);
	}
	
	/**
	 * Swaps the background sprite for one built from the asset bgFile, then calls reset() to
	 * re-scale it and rebuild the eye on top of it.
	 */
	private void changeBackground(String bgFile) {
		if( scene == null )
			return; 
		
		// Writes the new asset into atlas slot (0,0), overwriting the region the previous
		// background used.
		this.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, bgFile, 0, 0);
		if(background != null)
			scene.detachChild(background);
		
		background = new Sprite(0f, 0f, backgroundRegion, this.mEngine.getVertexBufferObjectManager());
		// Scaling from the top-left corner keeps the pan formula's x = 0 at the left screen edge.
		background.setScaleCenter(0f, 0f);
		background.setZIndex(0);
		this.scene.attachChild(background);
		
		reset();
	}
	
	@Override
	public void onSurfaceChanged(final GLState pGlState, final int pWidth,
			final int pHeight) {
		super.onSurfaceChanged(pGlState, pWidth, pHeight);
		
		if(scene == null)
			return;
		
		// The scene's coordinate space becomes the surface's pixel size, replacing the 400x768
		// camera, and reset() lays everything out again for it.
		mEngine.getCamera().setXMax(pWidth);
		mEngine.getCamera().setYMax(pHeight);

		reset();

	}
	   
	/**
	 * Re-scales and re-pans the background, then rebuilds the four eye sprites, scaled and centred
	 * for the current camera size. The caller must have set both scene and background.
	 */
	private void reset() {
		 
		if(scene == null)
			return;
		
		final int width = (int)(mEngine.getCamera().getXMax());
		final int height = (int)(mEngine.getCamera().getYMax());

 
		// adjust to fitable background	
		float sy = height / background.getHeight();	
		float sx = width / background.getWidth();	
	
		// If the width ratio is larger, the background is stretched to fill the screen exactly.
		// Otherwise it is scaled uniformly by the height ratio, leaving extra width to pan over.
		// Example: a 960x768 background on a 480x800 screen gets sx 0.5 and sy ≈1.04, so it is
		// scaled by 1.04 to about 1000 wide.
		if(sx > sy)
			background.setScale(sx, sy);
		else
			background.setScale(sy);	
	
	
		final Camera camera = this.mEngine.getCamera();
		background.setPosition((camera.getXMax() - background.getWidth() * background.getScaleX()) * cur_offset, 0.0f);

		if(eye_r != null)
			scene.detachChild(eye_r);
		
		eye_r = new Sprite(0, 0, eye_red, this.mEngine.getVertexBufferObjectManager());
		
		String eye_scale_idx = getSharedPreferences(SHARED_PREFS_NAME, 0).getString("lwp_amount", "2");
		
		// The largest eye fits the shorter screen side minus 40 px on each side, measured on the
		// red image and never below 1. Example: width 480 with a 200-px image gives (480−80)/200 =
		// 2.
		float margin = 40;
		float scale_eye_max;
		if(width > height) {
			scale_eye_max = (height-2*margin)/eye_r.getHeight();
		}
		else {
			scale_eye_max = (width-2*margin)/eye_r.getWidth();
		}
			
		if(scale_eye_max < 1.0f)
			scale_eye_max = 1.0f;
		
		float scale_eye = 1.0f;
		// "1" takes the midpoint between 1 and the maximum (1.5 in the example), "2" takes the
		// maximum, and any other value keeps scale 1.
		if(eye_scale_idx.equals("1"))
			scale_eye = (1.0f + scale_eye_max)/2.0f;
		else if(eye_scale_idx.equals("2"))
			scale_eye = scale_eye_max;
		
		// created element should be aligned to center
		if(eye_b != null)
			scene.detachChild(eye_b);

		eye_b = new Sprite(0, 0, eye_bottom, this.mEngine.getVertexBufferObjectManager());
		eye_b.setScale(scale_eye);
		eye_b.setZIndex(1);
		// Centring uses the unscaled size, which works because these sprites scale about their own
		// centre (only the background moves its scale centre to the corner).
		eye_b.setPosition((width - eye_b.getWidth()) /2.0f, (height - eye_b.getHeight()) /2.0f);
		scene.attachChild(eye_b);
		

		eye_r.setScale(scale_eye);
		eye_r.setZIndex(2);
		eye_r.setPosition((width - eye_r.getWidth()) /2.0f, (height - eye_r.getHeight()) /2.0f);
		scene.attachChild(eye_r);
		
		
		if(eye_m != null)
			scene.detachChild(eye_m);

		eye_m = new Sprite(0, 0, eye_middle, this.mEngine.getVertexBufferObjectManager());
		eye_m.setScale(scale_eye);
		eye_m.setZIndex(3);
		eye_m.setPosition((width - eye_m.getWidth()) /2.0f, (height - eye_m.getHeight()) /2.0f);
		// Attach order is bottom, red, middle, top, the same order as the z indexes, so the layers
		// stack as intended; eye_m is the layer the timer rotates.
		scene.attachChild(eye_m);
		
		if(eye_t != null)
			scene.detachChild(eye_t);
		
		eye_t = new Sprite(0, 0, eye_top, this.mEngine.getVertexBufferObjectManager());
		eye_t.setScale(scale_eye);
		eye_t.setZIndex(4);
		eye_t.setPosition((width - eye_t.getWidth()) /2.0f, (height - eye_t.getHeight()) /2.0f);
		scene.attachChild(eye_t);
		 
	}
	
	@Override
	protected void onTap(int x, int y) {
		super.onTap(x, y);
		
		// Below 90 deg/s a tap jumps to 120. At or above 360 it adds 5, and otherwise it adds 30.
		// Example: 30 → 120 → 150. Nothing caps the speed here, and friction brings it back down.
		if(rotate_speed < 90.0f)
			rotate_speed = max_rotate_speed /3.0f;
		else if(rotate_speed >= max_rotate_speed)
			rotate_speed += max_rotate_speed/72.0f;
		else
			rotate_speed += max_rotate_speed/12.0f;
		 
		// Starts a 0.1 s timer if a tap comes before onCreateScene has installed one.
		if(updator == null)
			installUpdator(0.1f); 
 
	}

}
