package com.google.ads;

/** Stand-in for the legacy AdMob SDK's Ad; ads are not served here. */
public interface Ad {
}
