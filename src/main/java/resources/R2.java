/*
 * Holds fixed int identifiers for attributes, colors, drawables, ids, one integer and strings,
 * with each kind in its own nested class, plus two styleable attribute arrays with index constants
 * into them. Every member is static and final and is set from a literal, so no instance is created
 * and no initialisation order matters. The int fields are compile-time constants, so Java copies
 * their values into every class that reads them. A changed value takes effect in such a class only
 * after that class is recompiled.
 */
package resources;

public final class R2 {
    /**
     * The six values here appear again, in the same order, in the two Styleable arrays below, so a
     * change to any of them must be made there too.
     */
    public static final class AttrRes {
        public static final int imageAspectRatioAdjust = 2130772241;
        public static final int imageAspectRatio = 2130772242;
        public static final int circleCrop = 2130772243;
        public static final int buttonSize = 2130772273;
        public static final int colorScheme = 2130772274;
        public static final int scopeUris = 2130772275;
    }

    /**
     * Each theme and button family has a base name plus default, disabled, focused and pressed
     * entries. Every entry is a separate constant with its own value, so code must name the exact
     * one it needs and cannot derive one from another.
     */
    public static final class ColorRes {
        public static final int common_action_bar_splitter = 2131492912;
        public static final int common_google_signin_btn_text_dark = 2131493025;
        public static final int common_google_signin_btn_text_dark_default = 2131492913;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492914;
        public static final int common_google_signin_btn_text_dark_focused = 2131492915;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492916;
        public static final int common_google_signin_btn_text_light = 2131493026;
        public static final int common_google_signin_btn_text_light_default = 2131492917;
        public static final int common_google_signin_btn_text_light_disabled = 2131492918;
        public static final int common_google_signin_btn_text_light_focused = 2131492919;
        public static final int common_google_signin_btn_text_light_pressed = 2131492920;
        public static final int common_plus_signin_btn_text_dark = 2131493027;
        public static final int common_plus_signin_btn_text_dark_default = 2131492921;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131492922;
        public static final int common_plus_signin_btn_text_dark_focused = 2131492923;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131492924;
        public static final int common_plus_signin_btn_text_light = 2131493028;
        public static final int common_plus_signin_btn_text_light_default = 2131492925;
        public static final int common_plus_signin_btn_text_light_disabled = 2131492926;
        public static final int common_plus_signin_btn_text_light_focused = 2131492927;
        public static final int common_plus_signin_btn_text_light_pressed = 2131492928;
    }

    /**
     * Holds base icon and text entries in dark and light forms, each with normal, focused, pressed
     * and disabled variants, plus two standalone entries. The constants are not declared in
     * numeric order, so no code may rely on declaration order or on neighbouring values.
     */
    public static final class DrawableRes {
        public static final int common_full_open_on_phone = 2130837676;
        public static final int common_ic_googleplayservices = 2130837697;
        public static final int common_google_signin_btn_icon_dark = 2130837677;
        public static final int common_google_signin_btn_icon_light = 2130837682;
        public static final int common_google_signin_btn_text_dark = 2130837687;
        public static final int common_google_signin_btn_text_light = 2130837692;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837680;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837679;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837681;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837678;
        public static final int common_google_signin_btn_icon_light_normal = 2130837685;
        public static final int common_google_signin_btn_icon_light_focused = 2130837684;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837686;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837683;
        public static final int common_google_signin_btn_text_dark_normal = 2130837690;
        public static final int common_google_signin_btn_text_dark_focused = 2130837689;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837691;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837688;
        public static final int common_google_signin_btn_text_light_normal = 2130837695;
        public static final int common_google_signin_btn_text_light_focused = 2130837694;
        public static final int common_google_signin_btn_text_light_pressed = 2130837696;
        public static final int common_google_signin_btn_text_light_disabled = 2130837693;
        public static final int common_plus_signin_btn_icon_dark = 2130837698;
        public static final int common_plus_signin_btn_icon_light = 2130837703;
        public static final int common_plus_signin_btn_text_dark = 2130837708;
        public static final int common_plus_signin_btn_text_light = 2130837713;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837701;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837700;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837702;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837699;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837706;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837705;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837707;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837704;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837711;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837710;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837712;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837709;
        public static final int common_plus_signin_btn_text_light_normal = 2130837716;
        public static final int common_plus_signin_btn_text_light_focused = 2130837715;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837717;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837714;
    }

    /**
     * Being compile-time constants, these can serve as case labels in a switch over an id. All
     * values here differ, and two equal values would make such a switch fail to compile.
     */
    public static final class IdRes {
        public static final int adjust_height = 2131558431;
        public static final int adjust_width = 2131558432;
        public static final int none = 2131558414;
        public static final int wrap_content = 2131558425;
        public static final int icon_only = 2131558438;
        public static final int standard = 2131558439;
        public static final int wide = 2131558440;
        public static final int auto = 2131558441;
        public static final int dark = 2131558442;
        public static final int light = 2131558443;
        public static final int normal = 2131558410;
    }

    /**
     * Holds one constant. Because each resource kind has its own nested class, each kind has a
     * separate namespace, and a string and an integer can share a simple name without clashing.
     */
    public static final class IntegerRes {
        public static final int google_play_services_version = 2131623940;
    }

    /**
     * Titles, texts and buttons are grouped by name prefix. No value repeats, so any two of these
     * constants can be told apart in a lookup table or a switch.
     */
    public static final class StringRes {
        public static final int common_google_play_services_unknown_issue = 2131296292;
        public static final int common_google_play_services_notification_ticker = 2131296287;
        public static final int common_google_play_services_unsupported_title = 2131296294;
        public static final int common_google_play_services_update_title = 2131296297;
        public static final int common_google_play_services_update_text = 2131296296;
        public static final int common_google_play_services_update_button = 2131296295;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_install_title = 2131296282;
        public static final int common_google_play_services_install_text_phone = 2131296280;
        public static final int common_google_play_services_install_text_tablet = 2131296281;
        public static final int common_google_play_services_install_button = 2131296279;
        public static final int common_google_play_services_invalid_account_title = 2131296284;
        public static final int common_google_play_services_invalid_account_text = 2131296283;
        public static final int common_google_play_services_network_error_title = 2131296286;
        public static final int common_google_play_services_network_error_text = 2131296285;
        public static final int common_google_play_services_unsupported_text = 2131296293;
        public static final int common_google_play_services_updating_title = 2131296299;
        public static final int common_google_play_services_updating_text = 2131296298;
        public static final int common_google_play_services_wear_update_text = 2131296300;
        public static final int common_google_play_services_api_unavailable_text = 2131296275;
        public static final int common_google_play_services_sign_in_failed_title = 2131296291;
        public static final int common_google_play_services_sign_in_failed_text = 2131296290;
        public static final int common_google_play_services_restricted_profile_title = 2131296289;
        public static final int common_google_play_services_restricted_profile_text = 2131296288;
        public static final int common_open_on_phone = 2131296301;
        public static final int common_signin_button_text = 2131296302;
        public static final int common_signin_button_text_long = 2131296303;
        public static final int auth_google_play_services_client_google_display_name = 2131296321;
        public static final int auth_google_play_services_client_facebook_display_name = 2131296320;
    }

    /**
     * Pairs attribute arrays with index constants: each array lists attribute identifiers, and
     * each index constant gives the position of one attribute in its array.
     */
    public static final class Styleable {
        /**
         * Holds the same three values as imageAspectRatioAdjust, imageAspectRatio and circleCrop
         * in AttrRes, in that order, which is why indexes 0, 1 and 2 below line up with those
         * names. A final array field can still have its elements changed, and writing to an
         * element would change what every reader sees.
         */
        public static final int[] LoadingImageView = {2130772241, 2130772242, 2130772243};
        /**
         * Example: index 1 picks 2130772242 from the array, the same value as
         * AttrRes.imageAspectRatio. Reordering the array without renumbering these constants would
         * pair names with the wrong attribute.
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        /**
         * Holds buttonSize, colorScheme and scopeUris from AttrRes in that order, matching indexes
         * 0 to 2 below.
         */
        public static final int[] SignInButton = {2130772273, 2130772274, 2130772275};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        /**
         * The indexes stop at 2 because the array has three entries; using index 3 on it would
         * throw ArrayIndexOutOfBoundsException.
         */
        public static final int SignInButton_scopeUris = 2;
    }
}
