/*
 * Holds int resource ids in the nested ColorResources class, each a public static final field read
 * by its qualified name. ImageLoader reads ColorResources.default_placeholder_color in three
 * places. placeholderOptions passes it to placeholder and fallback, and errorPlaceholderOptions
 * passes it to fallback. buildOptions resolves it into the placeholder when placeHolder is zero or
 * negative, and into the error and fallback drawable when errorRes is. Every other field gets its
 * literal at declaration, while default_placeholder_color is assigned in a static initializer.
 */
package com.zomato.imageloading;

/**
 * Resource ids used by the image loading module.
 */
public final class ResourceIds {

    /**
     * Final, so it cannot be subclassed, and all its fields are static, so callers write
     * ResourceIds.ColorResources followed by the field name. Each value is a bare int, so a wrong
     * id only shows up when a lookup runs, such as AppCompatResources.getDrawable in
     * ImageLoader.resolveDrawable.
     */
    public static final class ColorResources {
        /**
         * Fields given a literal at declaration are constant expressions, so they can serve as
         * switch case labels. The values rise in declaration order through the whole list,
         * including default_placeholder_color's 2131034306, which sits between
         * button_material_light and dim_foreground_disabled_material_dark.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131034115;
        public static final int abc_background_cache_hint_selector_material_light = 2131034116;
        public static final int abc_btn_colored_borderless_text_material = 2131034117;
        public static final int abc_btn_colored_text_material = 2131034118;
        public static final int abc_color_highlight_material = 2131034119;
        public static final int abc_hint_foreground_material_dark = 2131034120;
        public static final int abc_hint_foreground_material_light = 2131034121;
        public static final int abc_input_method_navigation_guard = 2131034122;
        public static final int abc_primary_text_disable_only_material_dark = 2131034123;
        public static final int abc_primary_text_disable_only_material_light = 2131034124;
        public static final int abc_primary_text_material_dark = 2131034125;
        public static final int abc_primary_text_material_light = 2131034126;
        public static final int abc_search_url_text = 2131034127;
        public static final int abc_search_url_text_normal = 2131034128;
        public static final int abc_search_url_text_pressed = 2131034129;
        public static final int abc_search_url_text_selected = 2131034130;
        public static final int abc_secondary_text_material_dark = 2131034131;
        public static final int abc_secondary_text_material_light = 2131034132;
        public static final int abc_tint_btn_checkable = 2131034133;
        public static final int abc_tint_default = 2131034134;
        public static final int abc_tint_edittext = 2131034135;
        public static final int abc_tint_seek_thumb = 2131034136;
        public static final int abc_tint_spinner = 2131034137;
        public static final int abc_tint_switch_track = 2131034138;
        /**
         * Names ending in _dark and _light come as adjacent pairs whose values differ by one, with
         * the _dark one lower, for example accent_material_dark 2131034139 and
         * accent_material_light 2131034140.
         */
        public static final int accent_material_dark = 2131034139;
        public static final int accent_material_light = 2131034140;
        public static final int background_floating_material_dark = 2131034141;
        public static final int background_floating_material_light = 2131034142;
        public static final int background_material_dark = 2131034143;
        public static final int background_material_light = 2131034144;
        public static final int bright_foreground_disabled_material_dark = 2131034154;
        public static final int bright_foreground_disabled_material_light = 2131034155;
        public static final int bright_foreground_inverse_material_dark = 2131034156;
        public static final int bright_foreground_inverse_material_light = 2131034157;
        public static final int bright_foreground_material_dark = 2131034158;
        public static final int bright_foreground_material_light = 2131034159;
        public static final int button_material_dark = 2131034164;
        public static final int button_material_light = 2131034165;
        /**
         * A blank final set only by the static block below, so it is not a constant expression and
         * cannot be a switch case label. Java requires it to be assigned exactly once before
         * ColorResources finishes initializing. That initialization happens on the first read of
         * this field, such as in placeholderOptions or buildOptions.
         */
        public static final int default_placeholder_color;
        public static final int dim_foreground_disabled_material_dark = 2131034323;
        public static final int dim_foreground_disabled_material_light = 2131034324;
        public static final int dim_foreground_material_dark = 2131034325;
        public static final int dim_foreground_material_light = 2131034326;
        public static final int error_color_material_dark = 2131034327;
        public static final int error_color_material_light = 2131034328;
        public static final int foreground_material_dark = 2131034333;
        public static final int foreground_material_light = 2131034334;
        public static final int highlighted_text_material_dark = 2131034346;
        public static final int highlighted_text_material_light = 2131034347;
        public static final int material_blue_grey_800 = 2131034352;
        public static final int material_blue_grey_900 = 2131034353;
        public static final int material_blue_grey_950 = 2131034354;
        public static final int material_deep_teal_200 = 2131034355;
        public static final int material_deep_teal_500 = 2131034356;
        public static final int material_grey_100 = 2131034357;
        public static final int material_grey_300 = 2131034358;
        public static final int material_grey_50 = 2131034359;
        public static final int material_grey_600 = 2131034360;
        public static final int material_grey_800 = 2131034361;
        public static final int material_grey_850 = 2131034362;
        public static final int material_grey_900 = 2131034363;
        public static final int notification_action_color_filter = 2131034394;
        public static final int notification_icon_bg_color = 2131034395;
        public static final int primary_dark_material_dark = 2131034407;
        public static final int primary_dark_material_light = 2131034408;
        public static final int primary_material_dark = 2131034409;
        public static final int primary_material_light = 2131034410;
        public static final int primary_text_default_material_dark = 2131034411;
        public static final int primary_text_default_material_light = 2131034412;
        public static final int primary_text_disabled_material_dark = 2131034413;
        public static final int primary_text_disabled_material_light = 2131034414;
        public static final int ripple_material_dark = 2131034427;
        public static final int ripple_material_light = 2131034428;
        public static final int secondary_text_default_material_dark = 2131034431;
        public static final int secondary_text_default_material_light = 2131034432;
        public static final int secondary_text_disabled_material_dark = 2131034433;
        public static final int secondary_text_disabled_material_light = 2131034434;
        public static final int switch_thumb_disabled_material_dark = 2131034619;
        public static final int switch_thumb_disabled_material_light = 2131034620;
        public static final int switch_thumb_material_dark = 2131034621;
        public static final int switch_thumb_material_light = 2131034622;
        public static final int switch_thumb_normal_material_dark = 2131034623;
        public static final int switch_thumb_normal_material_light = 2131034624;
        public static final int tooltip_background_dark = 2131034627;
        public static final int tooltip_background_light = 2131034628;

        static {
            // Worked case: loadImage passes -2147483647 for both placeHolder and errorRes, so
            // buildOptions takes both else branches and resolves this id, 2131034306, as
            // placeholder, error and fallback. A caller passing placeHolder 5 keeps its own
            // placeholder but still gets this id for error and fallback when errorRes is
            // -2147483647.
            default_placeholder_color = 2131034306;
        }
    }
}
