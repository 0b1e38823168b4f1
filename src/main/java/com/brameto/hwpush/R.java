package com.brameto.hwpush;

public final class R {
    private R() {}

    public static final class color {
        public static final int hwpush_bgcolor = 2131100006;
        public static final int hwpush_black = 2131100007;
        public static final int hwpush_black_color = 2131100008;
        public static final int hwpush_bt_txt_nor = 2131100009;
        public static final int hwpush_select_color = 2131100010;
        public static final int hwpush_text_color_history_url = 2131100011;
        public static final int hwpush_text_color_snapshot_title = 2131100012;
        public static final int hwpush_white = 2131100013;

        private color() {}
    }

    public static final class drawable {
        public static final int hwpush_ab_bottom_emui = 2131231429;
        public static final int hwpush_background_emui = 2131231430;
        public static final int hwpush_btn_check_off_emui = 2131231431;
        public static final int hwpush_btn_check_off_pressed_emui = 2131231432;
        public static final int hwpush_btn_check_on_emui = 2131231433;
        public static final int hwpush_btn_check_on_pressed_emui = 2131231434;
        public static final int hwpush_ic_cancel = 2131231435;
        public static final int hwpush_ic_cancel_light = 2131231436;
        public static final int hwpush_ic_toolbar_advance = 2131231437;
        public static final int hwpush_ic_toolbar_back = 2131231438;
        public static final int hwpush_ic_toolbar_collect = 2131231439;
        public static final int hwpush_ic_toolbar_delete = 2131231440;
        public static final int hwpush_ic_toolbar_multiple = 2131231441;
        public static final int hwpush_ic_toolbar_multiple1 = 2131231442;
        public static final int hwpush_ic_toolbar_refresh = 2131231443;
        public static final int hwpush_list_activated_emui = 2131231444;
        public static final int hwpush_list_icon = 2131231445;
        public static final int hwpush_main_icon = 2131231446;
        public static final int hwpush_no_collection = 2131231447;
        public static final int hwpush_pic_ab_number = 2131231448;
        public static final int hwpush_pic_ab_number_light = 2131231449;
        public static final int hwpush_progress = 2131231450;

        private drawable() {}
    }

    public static final class id {
        public static final int big_pic = 2131296416;
        public static final int hwpush_bottom_bar = 2131296845;
        public static final int hwpush_bottombar_backward_layout = 2131296846;
        public static final int hwpush_bottombar_collect_layout = 2131296847;
        public static final int hwpush_bottombar_delete_layout = 2131296848;
        public static final int hwpush_bottombar_forward_layout = 2131296849;
        public static final int hwpush_bottombar_refresh_layout = 2131296850;
        public static final int hwpush_bottombar_selectall_layout = 2131296851;
        public static final int hwpush_bt_back_img = 2131296852;
        public static final int hwpush_bt_back_txt = 2131296853;
        public static final int hwpush_bt_collect_img = 2131296854;
        public static final int hwpush_bt_collect_tip_img = 2131296855;
        public static final int hwpush_bt_collect_txt = 2131296856;
        public static final int hwpush_bt_delete = 2131296857;
        public static final int hwpush_bt_delete_img = 2131296858;
        public static final int hwpush_bt_delete_txt = 2131296859;
        public static final int hwpush_bt_forward_img = 2131296860;
        public static final int hwpush_bt_forward_txt = 2131296861;
        public static final int hwpush_bt_refresh_img = 2131296862;
        public static final int hwpush_bt_refresh_txt = 2131296863;
        public static final int hwpush_bt_selectall_img = 2131296864;
        public static final int hwpush_bt_selectall_txt = 2131296865;
        public static final int hwpush_collect_tip_layout = 2131296866;
        public static final int hwpush_collection_list = 2131296867;
        public static final int hwpush_delCheck = 2131296868;
        public static final int hwpush_favicon = 2131296869;
        public static final int hwpush_msg_show_view = 2131296870;
        public static final int hwpush_msg_title = 2131296871;
        public static final int hwpush_no_collection_icon = 2131296872;
        public static final int hwpush_no_collection_text = 2131296873;
        public static final int hwpush_no_collection_view = 2131296874;
        public static final int hwpush_progressbar = 2131296875;
        public static final int hwpush_selfshowmsg_content = 2131296876;
        public static final int hwpush_selfshowmsg_layout = 2131296877;
        public static final int hwpush_selfshowmsg_title = 2131296878;
        public static final int hwpush_title_bar_bottom_line = 2131296879;
        public static final int hwpush_titlebar = 2131296880;
        public static final int hwpush_txt_delitem = 2131296881;
        public static final int hwpush_txt_delnum = 2131296882;
        public static final int icon = 2131296888;
        public static final int line1 = 2131297192;
        public static final int line3 = 2131297193;
        public static final int linear_buttons = 2131297198;
        public static final int linear_icons = 2131297199;
        public static final int listview_layout = 2131297206;
        public static final int right_btn = 2131298091;
        public static final int small_btn = 2131298254;
        public static final int smallicon = 2131298256;
        public static final int status_bar_latest_event_content = 2131298297;
        public static final int text = 2131298379;
        public static final int title = 2131298424;

        private id() {}
    }

    public static final class layout {
        public static final int hwpush_buttons_layout = 2131427832;
        public static final int hwpush_collect_tip_dialog = 2131427833;
        public static final int hwpush_collection_item = 2131427834;
        public static final int hwpush_collection_listview = 2131427835;
        public static final int hwpush_icons_layout = 2131427836;
        public static final int hwpush_layout2 = 2131427837;
        public static final int hwpush_layout4 = 2131427838;
        public static final int hwpush_layout7 = 2131427839;
        public static final int hwpush_layout8 = 2131427840;
        public static final int hwpush_msg_show = 2131427841;

        private layout() {}
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 2131623941;

        private plurals() {}
    }

    public static final class string {
        public static final int app_name = 2131755226;
        public static final int arrive_notification_message = 2131755241;
        public static final int click_notification_message = 2131755415;
        public static final int cloudpush_app_name = 2131755419;
        public static final int hwpush_ability_value = 2131755897;
        public static final int hwpush_cancel = 2131755898;
        public static final int hwpush_collect = 2131755899;
        public static final int hwpush_collect_tip = 2131755900;
        public static final int hwpush_collect_tip_known = 2131755901;
        public static final int hwpush_delete = 2131755902;
        public static final int hwpush_deltitle = 2131755903;
        public static final int hwpush_dialog_limit_message = 2131755904;
        public static final int hwpush_dialog_limit_ok = 2131755905;
        public static final int hwpush_dialog_limit_title = 2131755906;
        public static final int hwpush_forward = 2131755907;
        public static final int hwpush_goback = 2131755908;
        public static final int hwpush_loading_title = 2131755910;
        public static final int hwpush_msg_collect = 2131755911;
        public static final int hwpush_msg_favorites = 2131755912;
        public static final int hwpush_no_collection = 2131755913;
        public static final int hwpush_refresh = 2131755914;
        public static final int hwpush_request_provider_permission = 2131755915;
        public static final int hwpush_richmedia = 2131755916;
        public static final int hwpush_selectall = 2131755918;
        public static final int hwpush_unselectall = 2131755919;
        public static final int recv_passthrough_message = 2131756585;
        public static final int register_fail = 2131756591;
        public static final int register_success = 2131756593;
        public static final int set_account_success = 2131756737;
        public static final int set_accept_time_fail = 2131756734;
        public static final int set_accept_time_success = 2131756735;
        public static final int set_account_fail = 2131756736;
        public static final int set_alias_fail = 2131756738;
        public static final int set_alias_success = 2131756739;
        public static final int subscribe_topic_fail = 2131756803;
        public static final int subscribe_topic_success = 2131756804;
        public static final int unset_account_fail = 2131756924;
        public static final int unset_account_success = 2131756925;
        public static final int unset_alias_fail = 2131756926;
        public static final int unset_alias_success = 2131756927;
        public static final int unsubscribe_topic_fail = 2131756928;
        public static final int unsubscribe_topic_success = 2131756929;

        private string() {}
    }

    public static final class style {
        public static final int hwpush_NoActionBar = 2131821172;

        private style() {}
    }
}
