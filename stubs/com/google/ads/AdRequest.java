package com.google.ads;

/** Stand-in for the legacy AdMob SDK's AdRequest; ads are not served here. */
public class AdRequest {
	public enum ErrorCode { NO_FILL }

	public AdRequest addTestDevice(String deviceId) {
		return this;
	}
}
