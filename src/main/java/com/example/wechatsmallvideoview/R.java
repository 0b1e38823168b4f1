package com.example.wechatsmallvideoview;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int all_darkbackground = 2131230818;

        public static final int ic_play_24dp = 2131231643;
    }

    public static final class id {
        private id() {
        }

        public static final int surface_video_button = 2131298321;

        public static final int surface_video_container = 2131298322;

        public static final int surface_video_progress = 2131298323;

        public static final int surface_video_screenshot = 2131298324;

        public static final int surface_video_view = 2131298325;
    }

    public static final class layout {
        private layout() {
        }

        public static final int surface_video_view_layout = 2131428019;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755226;
    }
}
