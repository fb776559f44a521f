package com.taldevan.skintiffany;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimaryDark_tiffany = 2131099740;
        public static final int colorPrimaryLightLight_tiffany = 2131099748;
        public static final int colorPrimaryLightLight_tiffany_30 = 2131099749;
        public static final int colorPrimaryLight_tiffany = 2131099756;
        public static final int colorPrimaryLight_tiffany_30 = 2131099757;
        public static final int colorPrimary_tiffany = 2131099761;
        public static final int color_text_button_common_tiffany = 2131099776;
        public static final int color_text_button_ring_common_tiffany = 2131099780;
        public static final int color_text_main_bottom_tiffany = 2131099785;
        public static final int color_text_tiffany = 2131099788;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_ring_rectangle_primary_light_light_tiffany = 2131230824;
        public static final int bg_ring_rectangle_primary_light_tiffany = 2131230826;
        public static final int bg_ring_rectangle_primary_tiffany = 2131230828;
        public static final int bg_round_rectangle_primary_light_light_tiffany = 2131230836;
        public static final int bg_round_rectangle_primary_light_tiffany = 2131230838;
        public static final int bg_round_rectangle_primary_tiffany = 2131230840;
        public static final int icon_fingerprint_tiffany = 2131230985;
        public static final int icon_main_chart_full_tiffany = 2131231054;
        public static final int icon_main_day_to_day_full_tiffany = 2131231059;
        public static final int icon_main_user_full_tiffany = 2131231065;
        public static final int icon_plus_normal_tiffany = 2131231093;
        public static final int icon_plus_press_tiffany = 2131231097;
        public static final int icon_right_tiffany = 2131231131;
        public static final int icon_roll_back_normal_tiffany = 2131231137;
        public static final int selector_bg_button_calc_tiffany = 2131231275;
        public static final int selector_bg_button_circle_tiffany = 2131231280;
        public static final int selector_bg_button_common_rectangle_tiffany = 2131231287;
        public static final int selector_bg_button_common_tiffany = 2131231288;
        public static final int selector_bg_button_rectangle_tiffany = 2131231292;
        public static final int selector_bg_button_ring_common_tiffany = 2131231296;
        public static final int selector_button_add_tiffany = 2131231306;
        public static final int selector_item_tiffany = 2131231313;
        public static final int selector_rb_bill_tiffany = 2131231321;
        public static final int selector_rb_mine_tiffany = 2131231325;
        public static final int selector_rb_statistics_tiffany = 2131231329;
        public static final int selector_roll_back_tiffany = 2131231334;
        public static final int shape_circle_normal_tiffany = 2131231347;
        public static final int shape_circle_press_tiffany = 2131231351;
        public static final int shape_color_tiffany = 2131231356;
        public static final int shape_progress_tiffany = 2131231365;
        public static final int shape_round_bottom_primary_20_tiffany = 2131231370;
        public static final int shape_round_label_tiffany = 2131231386;
        public static final int shape_round_rectangle_primary_tiffany = 2131231396;
        public static final int shape_round_rectangle_tiffany = 2131231397;
    }
}
