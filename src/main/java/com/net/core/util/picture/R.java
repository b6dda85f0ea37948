package com.net.core.util.picture;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131034165;
        public static final int colorPrimary = 2131034166;
        public static final int colorPrimaryDark = 2131034167;
        public static final int white = 2131034858;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_corner_8dp_993c3c3c = 2131165308;
        public static final int icon_download_copy_3 = 2131165343;
        public static final int ps_image_placeholder = 2131165462;

        private drawable() {
        }
    }

    public static final class id {
        public static final int coverView = 2131230889;
        public static final int downloadIcon = 2131230927;
        public static final int gridImg = 2131230986;
        public static final int ivSmall = 2131231030;
        public static final int loadingView = 2131231063;
        public static final int mRlRoot = 2131231068;
        public static final int mViewPager = 2131231069;
        public static final int photoView = 2131231175;
        public static final int showNumView = 2131231273;
        public static final int titleBar = 2131231363;
        public static final int view_statue = 2131231433;
        public static final int vp = 2131231441;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_view_image = 2131427381;
        public static final int fragment_show_img = 2131427406;
        public static final int grid_view_item = 2131427407;
        public static final int item_preview_img = 2131427411;
        public static final int item_view_image = 2131427413;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int login_failed_notify = 2131820600;
        public static final int save = 2131820784;
        public static final int saved = 2131820785;

        private string() {
        }
    }

    public static final class style {
        public static final int FullscreenTransTheme = 2131886369;

        private style() {
        }
    }
}
