package com.m800.liveconnect.mobile.sdk.uikit;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int lc_anim_fade_in = 2130771999;

        public static int lc_anim_fade_out = 2130772000;

        public static int lc_anim_fade_out_long = 2130772001;

        public static int lc_anim_fragment_fade_out_translate_exit = 2130772002;

        public static int lc_anim_fragment_fade_translate_enter = 2130772003;

        public static int lc_anim_fragment_fade_translate_exit = 2130772004;

        public static int lc_anim_passcode_fade_out = 2130772005;

        public static int lc_anim_shake = 2130772006;

        public static int lc_anim_shake_cycle = 2130772007;

        public static int lc_slide_in_right = 2130772008;
    }

    public static final class array {
        private array() {
        }

        public static int uikit_week_days = 2130903049;
    }

    public static final class attr {
        private attr() {
        }

        public static int buttonColor = 2130968732;

        public static int buttonType = 2130968745;

        public static int count = 2130968939;

        public static int counterEnabled = 2130968940;

        public static int counterMaxLength = 2130968941;

        public static int current_text_count = 2130968948;

        public static int dragEdge = 2130968997;

        public static int dropdown_error = 2130969016;

        public static int dropdown_title = 2130969017;

        public static int dropdown_type = 2130969018;

        public static int editType = 2130969025;

        public static int enable_count = 2130969033;

        public static int enable_title_and_error_message = 2130969034;

        public static int errorMessage = 2130969056;

        public static int field_required = 2130969093;

        public static int flingVelocity = 2130969099;

        public static int force_circle = 2130969148;

        public static int hide_number = 2130969170;

        public static int limitMaxDateToday = 2130969343;

        public static int loadingLayout = 2130969362;

        public static int max_text_length = 2130969426;

        public static int minDistRequestDisallowParent = 2130969433;

        public static int mode = 2130969445;

        public static int readyLayout = 2130969589;

        public static int requiredField = 2130969597;

        public static int single_line = 2130969677;

        public static int single_select = 2130969678;

        public static int status_height = 2130969720;

        public static int status_width = 2130969721;

        public static int text_error_message = 2130969846;

        public static int text_hint = 2130969847;

        public static int text_input_type = 2130969848;

        public static int text_title = 2130969849;

        public static int text_value = 2130969850;

        public static int title = 2130969881;
    }

    public static final class color {
        private color() {
        }

        public static int accentuate_dark = 2131099675;

        public static int alert = 2131099676;

        public static int archive = 2131099679;

        public static int background_light = 2131099682;

        public static int black = 2131099686;

        public static int black_opacity_10 = 2131099687;

        public static int black_opacity_20 = 2131099688;

        public static int black_opacity_27 = 2131099689;

        public static int black_opacity_30 = 2131099690;

        public static int black_opacity_5 = 2131099691;

        public static int black_opacity_50 = 2131099692;

        public static int black_opacity_80 = 2131099693;

        public static int black_opacity_approaching_0 = 2131099694;

        public static int body = 2131099695;

        public static int body_black = 2131099696;

        public static int branding = 2131099697;

        public static int busy = 2131099708;

        public static int call = 2131099711;

        public static int call_view_black_percent_60 = 2131099714;

        public static int call_view_black_percent_85 = 2131099715;

        public static int container = 2131099734;

        public static int dark_purple = 2131099735;

        public static int divider = 2131099778;

        public static int external = 2131099792;

        public static int icon = 2131099812;

        public static int idle = 2131099813;

        public static int label_blue_light = 2131099814;

        public static int label_brown = 2131099815;

        public static int label_dark_green = 2131099816;

        public static int label_dark_red = 2131099817;

        public static int label_grass_light = 2131099818;

        public static int label_green = 2131099819;

        public static int label_grey = 2131099820;

        public static int label_orange = 2131099821;

        public static int label_pink = 2131099822;

        public static int label_purple_dark = 2131099823;

        public static int label_purple_light = 2131099824;

        public static int label_red = 2131099825;

        public static int label_yellow = 2131099826;

        public static int lc_bottom_sheet_text_color = 2131099827;

        public static int lc_button_text_color = 2131099828;

        public static int lc_toolbar_action_button_color = 2131099829;

        public static int light_grey = 2131099830;

        public static int message = 2131100399;

        public static int offline = 2131100458;

        public static int online = 2131100459;

        public static int receive_background = 2131100469;

        public static int secondary = 2131100472;

        public static int send_background = 2131100477;

        public static int sub_black = 2131100478;

        public static int successful = 2131100479;

        public static int system_background = 2131100486;

        public static int tertiary = 2131100487;

        public static int title_black = 2131100488;

        public static int transparent = 2131100491;

        public static int warning = 2131100522;

        public static int white = 2131100523;

        public static int white_opacity_30 = 2131100524;
    }

}
