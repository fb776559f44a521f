package com.taldevan.skinpink;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimaryDark_pink = 2131099739;
        public static final int colorPrimaryLightLight_pink = 2131099746;
        public static final int colorPrimaryLightLight_pink_30 = 2131099747;
        public static final int colorPrimaryLight_pink = 2131099754;
        public static final int colorPrimaryLight_pink_30 = 2131099755;
        public static final int colorPrimary_pink = 2131099760;
        public static final int color_text_button_common_pink = 2131099775;
        public static final int color_text_button_ring_common_pink = 2131099779;
        public static final int color_text_main_bottom_pink = 2131099784;
        public static final int color_text_pink = 2131099786;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_ring_rectangle_primary_light_light_pink = 2131230823;
        public static final int bg_ring_rectangle_primary_light_pink = 2131230825;
        public static final int bg_ring_rectangle_primary_pink = 2131230827;
        public static final int bg_round_rectangle_primary_light_light_pink = 2131230835;
        public static final int bg_round_rectangle_primary_light_pink = 2131230837;
        public static final int bg_round_rectangle_primary_pink = 2131230839;
        public static final int icon_fingerprint_pink = 2131230984;
        public static final int icon_main_chart_full_pink = 2131231053;
        public static final int icon_main_day_to_day_full_pink = 2131231058;
        public static final int icon_main_user_full_pink = 2131231064;
        public static final int icon_plus_normal_pink = 2131231092;
        public static final int icon_plus_press_pink = 2131231096;
        public static final int icon_right_pink = 2131231130;
        public static final int icon_roll_back_normal_pink = 2131231136;
        public static final int selector_bg_button_calc_pink = 2131231274;
        public static final int selector_bg_button_circle_pink = 2131231279;
        public static final int selector_bg_button_common_pink = 2131231283;
        public static final int selector_bg_button_common_rectangle_pink = 2131231286;
        public static final int selector_bg_button_rectangle_pink = 2131231291;
        public static final int selector_bg_button_ring_common_pink = 2131231295;
        public static final int selector_button_add_pink = 2131231305;
        public static final int selector_item_pink = 2131231312;
        public static final int selector_rb_bill_pink = 2131231320;
        public static final int selector_rb_mine_pink = 2131231324;
        public static final int selector_rb_statistics_pink = 2131231328;
        public static final int selector_roll_back_pink = 2131231333;
        public static final int shape_circle_normal_pink = 2131231346;
        public static final int shape_circle_press_pink = 2131231350;
        public static final int shape_color_pink = 2131231355;
        public static final int shape_progress_pink = 2131231364;
        public static final int shape_round_bottom_primary_20_pink = 2131231369;
        public static final int shape_round_label_pink = 2131231385;
        public static final int shape_round_rectangle_pink = 2131231392;
        public static final int shape_round_rectangle_primary_pink = 2131231395;
    }
}
