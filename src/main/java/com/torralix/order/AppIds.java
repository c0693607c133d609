package com.torralix.order;

/** The app's view ids under the names its screens look them up by (each is the R.id of that name). */
public final class AppIds {
    private AppIds() {
    }

    public static final class ViewIds {
        public static final int alert_image = R.id.alert_image;
        public static final int close_alert_icon = R.id.close_alert_icon;
        public static final int dev_options_fragment_container = R.id.dev_options_fragment_container;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int image_loading_progress = R.id.image_loading_progress;
        public static final int tv_change_meal_progress = R.id.tv_change_meal_progress;

        private ViewIds() {
        }
    }

    /** Ids of the drawer shell that several screens share. */
    public static final class CommonViewIds {
        public static final int dev_options_fragment_container = R.id.dev_options_fragment_container;
        public static final int drawer_layout = R.id.drawer_layout;

        private CommonViewIds() {
        }
    }
}
