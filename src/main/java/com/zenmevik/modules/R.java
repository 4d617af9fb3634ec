package com.zenmevik.modules;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837698;

        public drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165321;

        public string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296267;
        public static final int AppTheme = 2131296421;

        public style() {
        }
    }

    public R() {
    }
}
