package com.fenvonor.zhibo.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fBackgroundColor = 2130903464;
        public static final int fHasBackIcon = 2130903465;
        public static final int fHasBottomLine = 2130903466;
        public static final int fHasStatusBarPlaceholder = 2130903467;
        public static final int fTitle = 2130903468;
        public static final int fTitleColor = 2130903469;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034152;
        public static final int color_0351ff = 2131034169;
        public static final int color_3b7eed = 2131034171;
        public static final int color_3c3c3c = 2131034172;
        public static final int color_407CF5 = 2131034173;
        public static final int color_E8EBED = 2131034175;
        public static final int color_F5F5F5 = 2131034177;
        public static final int color_a0a0a0 = 2131034178;
        public static final int color_a6a6a6 = 2131034179;
        public static final int color_fafbff = 2131034181;
        public static final int color_ff1e76 = 2131034182;
        public static final int color_red = 2131034183;
        public static final int color_trans = 2131034184;
        public static final int lightgray = 2131034233;
        public static final int new_text_sub_color = 2131034755;
        public static final int purple_200 = 2131034810;
        public static final int purple_500 = 2131034811;
        public static final int purple_700 = 2131034812;
        public static final int teal_200 = 2131034826;
        public static final int teal_700 = 2131034827;
        public static final int white = 2131034858;

        private color() {
        }
    }

    public static final class anim {
        public static final int bottomview_anim_enter = 2130771982;
        public static final int bottomview_anim_exit = 2130771983;
        public static final int slide_in_bottom = 2130772032;
        public static final int slide_in_from_right = 2130772033;
        public static final int slide_out_bottom = 2130772034;
        public static final int slide_out_to_right = 2130772035;

        private anim() {
        }
    }

    public static final class id {
        public static final int bottom_sheet_place_holder = 2131230831;
        public static final int dialog_confirm_cancel = 2131230910;
        public static final int dialog_confirm_content = 2131230911;
        public static final int dialog_confirm_msg = 2131230912;
        public static final int dialog_confirm_ok = 2131230913;
        public static final int dialog_confirm_title = 2131230914;
        public static final int dialog_loading_progress = 2131230915;
        public static final int dialog_loading_tv = 2131230916;
        public static final int dialog_upload_progress = 2131230917;
        public static final int ivBack = 2131231025;
        public static final int line = 2131231049;
        public static final int llMenu = 2131231057;
        public static final int titleBar = 2131231363;
        public static final int toast_content = 2131231370;
        public static final int tvTitle = 2131231392;

        private id() {
        }
    }

    public static final class layout {
        public static final int a_toast = 2131427344;
        public static final int base_bottom_sheet = 2131427382;
        public static final int custom_title_bar = 2131427384;
        public static final int dialog_common_confirm = 2131427401;
        public static final int dialog_file_upload = 2131427402;
        public static final int dialog_loading = 2131427403;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int cast_network_state = 2131820582;
        public static final int chat_auditl_plss = 2131820586;
        public static final int chat_authorization2 = 2131820587;
        public static final int chat_authorization3 = 2131820588;
        public static final int near_prompt = 2131820700;
        public static final int permission_what = 2131820707;

        private string() {
        }
    }

    public static final class drawable {
        public static final int bg_corner_radius8_white = 2131165309;
        public static final int bg_edit_text_round_all4 = 2131165310;
        public static final int bg_meme_toast = 2131165311;
        public static final int selector_bg_btn2 = 2131165480;
        public static final int shape_btn_normal2 = 2131165483;
        public static final int shape_btn_pressed = 2131165484;
        public static final int shape_btn_pressed2 = 2131165485;
        public static final int shape_circle_point = 2131165486;
        public static final int shape_round_all12_white = 2131165487;
        public static final int shape_round_all16_white = 2131165488;
        public static final int shape_round_all22_gray = 2131165489;
        public static final int shape_round_all22_green = 2131165490;
        public static final int shape_round_all4_3b7eed = 2131165491;
        public static final int shape_round_all4_3b7eed_fafbff = 2131165492;
        public static final int shape_round_all4_a6a6a6 = 2131165493;
        public static final int shape_round_all4_fafbff = 2131165494;
        public static final int shape_round_all5_white = 2131165495;
        public static final int shape_round_top_all12_white = 2131165496;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int icon_back = 2131623949;
        public static final int icon_back_new = 2131623950;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int BaseDialog = 2131886362;
        public static final int FullScreen_Dialog = 2131886367;
        public static final int I18nTextMediumAppearance = 2131886370;
        public static final int LineNewHorizontalStyle = 2131886371;
        public static final int NormalTextAppearance = 2131886392;
        public static final int Theme_Dialog = 2131886825;
        public static final int bottomSheet_animation = 2131887199;
        public static final int bottomSheet_land_animation = 2131887200;
        public static final int bottomToTopAnim = 2131887201;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FTitleBar_fBackgroundColor = 0;
        public static final int FTitleBar_fHasBackIcon = 1;
        public static final int FTitleBar_fHasBottomLine = 2;
        public static final int FTitleBar_fHasStatusBarPlaceholder = 3;
        public static final int FTitleBar_fTitle = 4;
        public static final int FTitleBar_fTitleColor = 5;
        public static final int[] FTitleBar = {2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469};

        private styleable() {
        }
    }
}
