/*
 * Preference screen for the wallpaper, writing to the same shared file the service listens to,
 * with an AdMob banner added under the list. A Timer fires RequestAd every 12 s; it posts a
 * message to the static handler, which calls request_ad on the latest created activity. Once per
 * day-of-month (need_click), a received ad disables the preference list and shows a prompt.
 * Dismissing the ad's screen re-enables the list and stores today's day-of-month as "click_date".
 */
package com.telnono.live.wallpaper.sharingan;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, AdListener{

	/**
	 * Set in onCreate so the static handler can reach the current activity's request_ad.
	 */
	protected static LiveWallpaperSettings context = null; 
	
	// message code for requesting an ad
	static final int request_ad_handler = 1;

	private AdView adView = null; 
	private String admod_id = "YOUR_ADMOB_PUBLISHER_ID";
	private boolean need_click = false;
	 
    private Timer adTimer = null; 
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Stores the screen's values in the service's preference file instead of the default one.
		getPreferenceManager().setSharedPreferencesName(LiveWallpaperService.SHARED_PREFS_NAME);
		
		addPreferencesFromResource(R.xml.wallpaper_settings);
		
		getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0).registerOnSharedPreferenceChangeListener(this);
		
		// admob

		context = this;
		setContentView(R.layout.setting_layout);
		
		LinearLayout layout = findViewById(R.id.linearLayout);		
	    TextView click_ad = findViewById(R.id.click_ads);
	    // The prompt stays hidden until onReceiveAd shows it.
	    click_ad.setVisibility(View.GONE);
	        
	  
		adView = new AdView(this, AdSize.BANNER, admod_id);
	    adView.setAdListener(this);	    
        
		adView .setGravity(Gravity.CENTER); 
 
		layout.addView(adView);

		int date = getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0).getInt("click_date", 0);
	    // Calendar.DATE is the day of the month, so a click on the 5th also counts on the 5th of
	    // the next month.
	    int cur_date = Calendar.getInstance().get(Calendar.DATE);
	    System.out.println("cur date is " + cur_date);
	    need_click = (date != cur_date);
	    
	    // The banner is centred while a click is still needed, and moved to the bottom otherwise.
	    if(need_click)
		layout.setGravity( Gravity.CENTER);
	    else
		layout.setGravity( Gravity.BOTTOM);
	 

        adTimer = new Timer();
    	RequestAd request = new RequestAd();
    	request.handler = LiveWallpaperSettings.handler;
    	
    	// First request immediately, then every 12 s on the Timer's thread until onDestroy cancels
    	// it.
    	adTimer.scheduleAtFixedRate(request, 0, 12000);
		
	}

    /**
     * Bridges from the Timer thread so that the ad view is loaded from the handler's thread
     * instead of the timer's.
     */
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
				case(request_ad_handler):
					context.request_ad();
					break;
            }
        }
    };
    
	public void request_ad() {
		if(adView != null) {
			  System.out.println("request admob");
		      // Initiate a generic request to load it with an ad
		 
		        AdRequest adRequest = new AdRequest();
		        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		        adView.loadAd(adRequest);
		}		
		 
	}
    
    private class AdTimer {
    }

	@Override
	protected void onDestroy() {
		getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0).unregisterOnSharedPreferenceChangeListener(this);
		
		if (adView != null){
			adView.destroy();
		} 
		
		if(adTimer != null)
		   adTimer.cancel();
		
		super.onDestroy();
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
	public void onDismissScreen(Ad ad) {
		// Undoes onReceiveAd's changes: hides the prompt, restores the layout and re-enables the
		// list.
		if(need_click) {
			TextView click_ad = findViewById(R.id.click_ads);
			click_ad.setVisibility(View.GONE);
			
			LinearLayout layout = findViewById(R.id.linearLayout);	
			
			layout.setGravity( Gravity.BOTTOM);  
			layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			
			ListView aList = findViewById(android.R.id.list);  
			aList.setEnabled(true);
			
			need_click = false;
		}
		
		// avoid reenter the ad during 1 day
        int cur_date = Calendar.getInstance().get(Calendar.DATE);
		SharedPreferences settings = this.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("click_date", cur_date);
        // Recorded on every dismissal, even when no click was required; the next onCreate compares
        // against it.
        editor.commit(); 
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		 
		
		// Only when no click is stored for today: the list is locked and the prompt is shown over
		// a half-transparent white background until onDismissScreen.
		if(need_click) {
			ListView aList = findViewById(android.R.id.list);  
			aList.setEnabled(false);		
	        
	        TextView click_ad = findViewById(R.id.click_ads);
	        click_ad.setVisibility(View.VISIBLE);
	        
		    LinearLayout layout = findViewById(R.id.linearLayout);
		     
		    layout.setBackgroundColor(Color.parseColor("#88ffffff"));
		}

	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		 

	}

  private class RequestAd extends TimerTask {
		public Handler handler;
		/**
		 * Runs on the Timer thread and only posts a message; request_ad itself runs through the
		 * handler.
		 */
		public void run()	{
			Message message = new Message();
			message.what = request_ad_handler;
			handler.sendMessage(message);
		} 
	}
}
