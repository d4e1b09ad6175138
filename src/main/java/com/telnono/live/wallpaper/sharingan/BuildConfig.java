package com.telnono.live.wallpaper.sharingan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
