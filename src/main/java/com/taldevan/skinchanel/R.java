package com.taldevan.skinchanel;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimaryDark_chanel = 2131099738;
        public static final int colorPrimaryLightLight_chanel = 2131099744;
        public static final int colorPrimaryLightLight_chanel_30 = 2131099745;
        public static final int colorPrimaryLight_chanel = 2131099752;
        public static final int colorPrimaryLight_chanel_30 = 2131099753;
        public static final int colorPrimary_chanel = 2131099759;
        public static final int color_text_button_common_chanel = 2131099774;
        public static final int color_text_button_ring_common_chanel = 2131099778;
        public static final int color_text_chanel = 2131099781;
        public static final int color_text_main_bottom_chanel = 2131099783;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_ring_rectangle_primary_chanel = 2131230818;
        public static final int bg_ring_rectangle_primary_light_chanel = 2131230820;
        public static final int bg_ring_rectangle_primary_light_light_chanel = 2131230822;
        public static final int bg_round_rectangle_primary_chanel = 2131230830;
        public static final int bg_round_rectangle_primary_light_chanel = 2131230832;
        public static final int bg_round_rectangle_primary_light_light_chanel = 2131230834;
        public static final int icon_fingerprint_chanel = 2131230983;
        public static final int icon_main_chart_full_chanel = 2131231052;
        public static final int icon_main_day_to_day_full_chanel = 2131231057;
        public static final int icon_main_user_full_chanel = 2131231063;
        public static final int icon_plus_normal_chanel = 2131231091;
        public static final int icon_plus_press_chanel = 2131231095;
        public static final int icon_right_chanel = 2131231129;
        public static final int icon_roll_back_normal_chanel = 2131231135;
        public static final int selector_bg_button_calc_chanel = 2131231273;
        public static final int selector_bg_button_circle_chanel = 2131231278;
        public static final int selector_bg_button_common_chanel = 2131231282;
        public static final int selector_bg_button_common_rectangle_chanel = 2131231285;
        public static final int selector_bg_button_rectangle_chanel = 2131231290;
        public static final int selector_bg_button_ring_common_chanel = 2131231294;
        public static final int selector_button_add_chanel = 2131231304;
        public static final int selector_item_chanel = 2131231311;
        public static final int selector_rb_bill_chanel = 2131231319;
        public static final int selector_rb_mine_chanel = 2131231323;
        public static final int selector_rb_statistics_chanel = 2131231327;
        public static final int selector_roll_back_chanel = 2131231332;
        public static final int shape_circle_normal_chanel = 2131231345;
        public static final int shape_circle_press_chanel = 2131231349;
        public static final int shape_color_chanel = 2131231352;
        public static final int shape_progress_chanel = 2131231363;
        public static final int shape_round_bottom_primary_20_chanel = 2131231368;
        public static final int shape_round_label_chanel = 2131231384;
        public static final int shape_round_rectangle_chanel = 2131231391;
        public static final int shape_round_rectangle_primary_chanel = 2131231394;
    }
}
