package com.dalmevio.mse;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int bottom_in = 2130771980;
        public static final int bottom_out = 2130771981;
        public static final int scale_on = 2130772030;
        public static final int scale_out = 2130772031;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131034152;
        public static final int color_407CF5 = 2131034173;
        public static final int color_808080 = 2131034174;
        public static final int color_E9EDF7 = 2131034176;
        public static final int color_b1b9c9 = 2131034180;
        public static final int lightgray = 2131034233;
        public static final int main_color = 2131034569;
        public static final int new_text_sub_color = 2131034755;
        public static final int purple_200 = 2131034810;
        public static final int purple_500 = 2131034811;
        public static final int purple_700 = 2131034812;
        public static final int red = 2131034813;
        public static final int teal_200 = 2131034826;
        public static final int teal_700 = 2131034827;
        public static final int white = 2131034858;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_border_b1b9c9_e9edf7_all4 = 2131165307;
        public static final int bg_mine_top = 2131165312;
        public static final int bg_tab_recomend = 2131165314;
        public static final int ic_launcher_background = 2131165333;
        public static final int ic_launcher_foreground = 2131165334;
        public static final int point_circle_99ffffff_bg = 2131165416;
        public static final int point_circle_ffffff_bg = 2131165417;
    }

    public static final class id {
        private id() {}

        public static final int agreement = 2131230797;
        public static final int areaLabelView = 2131230808;
        public static final int areaQueryView = 2131230809;
        public static final int areaView = 2131230810;
        public static final int bannerView = 2131230818;
        public static final int boldContainer = 2131230825;
        public static final int buttonCancel = 2131230841;
        public static final int caiView = 2131230844;
        public static final int cancelAccountView = 2131230846;
        public static final int classLabelView = 2131230868;
        public static final int classView = 2131230869;
        public static final int decorationLabelView = 2131230899;
        public static final int decorationView = 2131230900;
        public static final int directionLabelView = 2131230920;
        public static final int directionView = 2131230921;
        public static final int floorLabelView = 2131230971;
        public static final int floorView = 2131230972;
        public static final int infoLayout = 2131231013;
        public static final int item_address = 2131231017;
        public static final int item_area = 2131231018;
        public static final int item_floor = 2131231019;
        public static final int item_pic = 2131231020;
        public static final int item_price = 2131231021;
        public static final int item_single_price = 2131231022;
        public static final int item_unit_type = 2131231024;
        public static final int ivTab = 2131231031;
        public static final int labelLayout = 2131231039;
        public static final int likeView = 2131231048;
        public static final int llTab = 2131231058;
        public static final int logOutView = 2131231064;
        public static final int lookTimeLabelView = 2131231065;
        public static final int lookTimeView = 2131231066;
        public static final int markLabelView = 2131231071;
        public static final int markView = 2131231072;
        public static final int nearView = 2131231143;
        public static final int ownerLabelView = 2131231161;
        public static final int ownerView = 2131231162;
        public static final int policy = 2131231179;
        public static final int priceLabelView = 2131231184;
        public static final int priceQueryView = 2131231185;
        public static final int priceView = 2131231186;
        public static final int queryTabBarLayout = 2131231206;
        public static final int recomendView = 2131231209;
        public static final int recycleView = 2131231211;
        public static final int recyclerView = 2131231213;
        public static final int recyclerview = 2131231215;
        public static final int refreshLayout = 2131231216;
        public static final int sortQueryView = 2131231283;
        public static final int spaceView = 2131231285;
        public static final int spaceView1 = 2131231286;
        public static final int statusLabelView = 2131231314;
        public static final int statusView = 2131231315;
        public static final int surveyContentView = 2131231324;
        public static final int surveyEmptyView = 2131231325;
        public static final int taskView = 2131231340;
        public static final int textView = 2131231348;
        public static final int titleBar = 2131231363;
        public static final int titleView = 2131231365;
        public static final int tlBottom = 2131231369;
        public static final int topBgView = 2131231375;
        public static final int tvTab = 2131231391;
        public static final int typeLabelView = 2131231410;
        public static final int unitTypeView = 2131231417;
        public static final int useLabelView = 2131231420;
        public static final int useView = 2131231422;
        public static final int userNickView = 2131231423;
        public static final int userPhoneView = 2131231424;
        public static final int userPortraitView = 2131231425;
        public static final int viewPager = 2131231429;
        public static final int view_statue = 2131231433;
        public static final int webView = 2131231442;
    }

    public static final class layout {
        private layout() {}

        public static final int act_detail = 2131427373;
        public static final int act_like = 2131427374;
        public static final int act_main = 2131427377;
        public static final int act_task = 2131427379;
        public static final int activity_h5 = 2131427380;
        public static final int dialog_bottom_list = 2131427400;
        public static final int fragment_list = 2131427404;
        public static final int fragment_mine = 2131427405;
        public static final int item_bottom_list_dialog = 2131427409;
        public static final int item_detail = 2131427410;
        public static final int item_tab_main = 2131427412;
        public static final int view_imageview = 2131427517;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int find_zan_normal = 2131623938;
        public static final int find_zan_selected = 2131623939;
        public static final int ic_down_arrow = 2131623940;
        public static final int ic_launcher = 2131623941;
        public static final int ic_launcher_round = 2131623942;
        public static final int ic_tab_mine_0 = 2131623944;
        public static final int ic_tab_mine_1 = 2131623945;
        public static final int ic_tab_task_0 = 2131623946;
        public static final int ic_tab_task_1 = 2131623947;
        public static final int icon_logo = 2131623955;
        public static final int pic1 = 2131623956;
        public static final int pic2 = 2131623957;
        public static final int pic3 = 2131623958;
        public static final int test_icon = 2131623959;
        public static final int userlogo = 2131623960;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820572;
        public static final int cancel = 2131820580;
        public static final int cancel_account_msg = 2131820581;
        public static final int dalmevioDate = 2131820590;
        public static final int logout_msg = 2131820604;
        public static final int ok = 2131820701;
    }

    public static final class style {
        private style() {}

        public static final int DialogAnimCenter = 2131886366;
        public static final int FullScreenDialog = 2131886368;
        public static final int Theme_Modelfactory = 2131886712;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;
        public static final int network_security_config = 2132017155;
    }
}
