package com.telnono.live.wallpaper.sharingan;

public final class R {
    public static final class array {
        public static final int lwp_amount_key=0x7f060006;
        public static final int lwp_amount_value=0x7f060007;
        public static final int lwp_bg_key=0x7f060000;
        public static final int lwp_bg_value=0x7f060001;
        public static final int lwp_eye_key=0x7f060002;
        public static final int lwp_eye_value=0x7f060003;
        public static final int lwp_speed_key=0x7f060004;
        public static final int lwp_speed_value=0x7f060005;
        public static final int lwp_fps_key=0x7f060008;
        public static final int lwp_fps_value=0x7f060009;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int icon_r=0x7f020001;
        public static final int push_icon=0x7f020002;
        public static final int top_background=0x7f020003;
    }
    public static final class id {
        public static final int click_ads=0x7f080004;
        public static final int imageView=0x7f080000;
        public static final int linearLayout=0x7f080003;
        public static final int settingLayout=0x7f080002;
        public static final int textView=0x7f080001;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int setting_layout=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int click_ads=0x7f050004;
        public static final int lwp_amount_summary=0x7f05000c;
        public static final int lwp_amount_title=0x7f05000b;
        public static final int lwp_bg_summary=0x7f050006;
        public static final int lwp_bg_title=0x7f050005;
        public static final int lwp_eye_summary=0x7f050008;
        public static final int lwp_eye_title=0x7f050007;
        public static final int lwp_fps_summary=0x7f05000e;
        public static final int lwp_fps_title=0x7f05000d;
        public static final int lwp_speed_summary=0x7f05000a;
        public static final int lwp_speed_title=0x7f050009;
        public static final int service_description=0x7f050002;
        public static final int service_name=0x7f050001;
        public static final int wallpaper_settings=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}
