package com.BriteTor.tommsframework;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int grow_from_bottom = 2130772019;
        public static final int grow_from_bottomleft_to_topright = 2130772020;
        public static final int grow_from_bottomright_to_topleft = 2130772021;
        public static final int grow_from_top = 2130772022;
        public static final int grow_from_topleft_to_bottomright = 2130772023;
        public static final int grow_from_topright_to_bottomleft = 2130772024;
        public static final int rail = 2130772033;
        public static final int scale_down = 2130772041;
        public static final int scale_up = 2130772042;
        public static final int shrink_from_bottom = 2130772043;
        public static final int shrink_from_bottomleft_to_topright = 2130772044;
        public static final int shrink_from_bottomright_to_topleft = 2130772045;
        public static final int shrink_from_top = 2130772046;
        public static final int shrink_from_topleft_to_bottomright = 2130772047;
        public static final int shrink_from_topright_to_bottomleft = 2130772048;
        public static final int translate_from_bottom_to_top_in = 2130772060;
        public static final int translate_from_bottom_to_top_out = 2130772061;
        public static final int translate_from_top_to_bottom_in = 2130772062;
        public static final int translate_from_top_to_bottom_out = 2130772063;
        public static final int translate_left_right_in = 2130772064;
        public static final int translate_left_right_out = 2130772065;
        public static final int translate_right_left_in = 2130772066;
        public static final int translate_right_left_out = 2130772067;
        public static final int translate_y_in = 2130772068;
        public static final int translate_y_out = 2130772069;
        
        private anim() {
        }
    }

    public static final class array {
        public static final int array_max_video_number_doc_layout0 = 2130903040;
        public static final int array_max_video_number_doc_layout2 = 2130903041;
        public static final int array_max_video_number_doc_layout4 = 2130903042;
        public static final int array_max_video_number_video_layout0 = 2130903043;
        public static final int array_max_video_number_video_layout2 = 2130903044;
        public static final int array_max_video_number_video_layout4 = 2130903045;
        
        private array() {
        }
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968771;
        public static final int font = 2130968850;
        public static final int fontProviderAuthority = 2130968852;
        public static final int fontProviderCerts = 2130968853;
        public static final int fontProviderFetchStrategy = 2130968854;
        public static final int fontProviderFetchTimeout = 2130968855;
        public static final int fontProviderPackage = 2130968856;
        public static final int fontProviderQuery = 2130968857;
        public static final int fontStyle = 2130968858;
        public static final int fontWeight = 2130968859;
        public static final int keylines = 2130968949;
        public static final int layout_anchor = 2130968956;
        public static final int layout_anchorGravity = 2130968957;
        public static final int layout_behavior = 2130968960;
        public static final int layout_dodgeInsetEdges = 2130969004;
        public static final int layout_insetEdge = 2130969016;
        public static final int layout_keyline = 2130969017;
        public static final int statusBarBackground = 2130969326;
        
        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int use_opus = 2131034161;
        
        private bool() {
        }
    }

    public static final class color {
        public static final int colorAchromatic0 = 2131099787;
        public static final int colorAchromatic1 = 2131099788;
        public static final int colorAchromatic2 = 2131099789;
        public static final int colorAchromatic3 = 2131099790;
        public static final int colorAchromatic4 = 2131099791;
        public static final int colorAchromatic5 = 2131099792;
        public static final int colorAchromatic6 = 2131099793;
        public static final int dark_gray_bar_color = 2131099838;
        public static final int font_blue_bar_color = 2131099946;
        public static final int font_gray_bar_color = 2131099947;
        public static final int gray_bar_color = 2131099956;
        public static final int main_bar_color = 2131100042;
        public static final int main_button_color = 2131100052;
        public static final int main_button_pressed_color = 2131100053;
        public static final int notification_action_color_filter = 2131100080;
        public static final int notification_icon_bg_color = 2131100081;
        public static final int notification_material_background_media_default_color = 2131100082;
        public static final int primary_text_default_material_dark = 2131100104;
        public static final int ripple_material_light = 2131100125;
        public static final int secondary_text_default_material_dark = 2131100135;
        public static final int secondary_text_default_material_light = 2131100136;
        public static final int spinner_dropdown_selected = 2131100161;
        
        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165264;
        public static final int activity_vertical_margin = 2131165266;
        public static final int compat_button_inset_horizontal_material = 2131165333;
        public static final int compat_button_inset_vertical_material = 2131165334;
        public static final int compat_button_padding_horizontal_material = 2131165335;
        public static final int compat_button_padding_vertical_material = 2131165336;
        public static final int compat_control_corner_material = 2131165337;
        public static final int notification_action_icon_size = 2131165534;
        public static final int notification_action_text_size = 2131165535;
        public static final int notification_big_circle_margin = 2131165536;
        public static final int notification_content_margin_start = 2131165537;
        public static final int notification_large_icon_height = 2131165538;
        public static final int notification_large_icon_width = 2131165539;
        public static final int notification_main_column_padding_top = 2131165540;
        public static final int notification_media_narrow_margin = 2131165541;
        public static final int notification_right_icon_size = 2131165542;
        public static final int notification_right_side_padding_top = 2131165543;
        public static final int notification_small_icon_background_padding = 2131165544;
        public static final int notification_small_icon_size_as_large = 2131165545;
        public static final int notification_subtext_size = 2131165546;
        public static final int notification_top_pad = 2131165549;
        public static final int notification_top_pad_large_text = 2131165550;
        
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_notification = 2131230831;
        public static final int btn_custom = 2131230902;
        public static final int btn_main_mic_default = 2131230917;
        public static final int btn_main_mic_mute_default = 2131230918;
        public static final int btn_main_mic_mute_pressed = 2131230919;
        public static final int btn_main_mic_pressed = 2131230920;
        public static final int btn_main_spk_default = 2131230921;
        public static final int btn_main_spk_mute_default = 2131230922;
        public static final int btn_main_spk_mute_pressed = 2131230923;
        public static final int btn_main_spk_pressed = 2131230924;
        public static final int btn_main_titlebar_cam_off_normal = 2131230925;
        public static final int btn_main_titlebar_cam_off_pressed = 2131230926;
        public static final int btn_main_titlebar_cam_on_normal = 2131230927;
        public static final int btn_main_titlebar_cam_on_pressed = 2131230928;
        public static final int btn_main_titlebar_menu_default = 2131230929;
        public static final int btn_main_toolbar_cam_off_default = 2131230930;
        public static final int btn_main_toolbar_cam_off_over = 2131230931;
        public static final int btn_main_toolbar_cam_on_default = 2131230932;
        public static final int btn_main_toolbar_cam_on_over = 2131230933;
        public static final int btn_main_toolbar_chat_default = 2131230934;
        public static final int btn_main_toolbar_chat_over = 2131230935;
        public static final int btn_main_toolbar_close = 2131230936;
        public static final int btn_main_toolbar_hide_default = 2131230937;
        public static final int btn_main_toolbar_hide_over = 2131230938;
        public static final int btn_main_toolbar_menu_default = 2131230939;
        public static final int btn_main_toolbar_menu_over = 2131230940;
        public static final int btn_main_toolbar_mic_mute_default = 2131230941;
        public static final int btn_main_toolbar_mic_mute_over = 2131230942;
        public static final int btn_main_toolbar_mic_normal_default = 2131230943;
        public static final int btn_main_toolbar_mic_normal_over = 2131230944;
        public static final int btn_main_toolbar_setting_default = 2131230945;
        public static final int btn_main_toolbar_setting_over = 2131230946;
        public static final int btn_main_toolbar_show = 2131230947;
        public static final int btn_main_toolbar_show_default = 2131230948;
        public static final int btn_main_toolbar_show_over = 2131230949;
        public static final int btn_main_toolbar_spk_mute_default = 2131230950;
        public static final int btn_main_toolbar_spk_mute_over = 2131230951;
        public static final int btn_main_toolbar_spk_normal_default = 2131230952;
        public static final int btn_main_toolbar_spk_normal_over = 2131230953;
        public static final int btn_main_toolbar_video_off_default = 2131230954;
        public static final int btn_main_toolbar_video_off_over = 2131230955;
        public static final int btn_main_toolbar_video_on_default = 2131230956;
        public static final int btn_main_toolbar_video_on_over = 2131230957;
        public static final int btn_menu_into = 2131230958;
        public static final int btn_menu_none = 2131230959;
        public static final int btn_title_bar_cam_off = 2131230973;
        public static final int btn_title_bar_cam_on = 2131230974;
        public static final int btn_title_bar_camera_mute = 2131230975;
        public static final int btn_title_bar_camera_normal = 2131230976;
        public static final int btn_title_bar_chat = 2131230977;
        public static final int btn_title_bar_close = 2131230978;
        public static final int btn_title_bar_menu = 2131230979;
        public static final int btn_title_bar_mic_mute = 2131230980;
        public static final int btn_title_bar_mic_normal = 2131230981;
        public static final int btn_title_bar_setting = 2131230982;
        public static final int btn_title_bar_show = 2131230983;
        public static final int btn_title_bar_spk_mute = 2131230984;
        public static final int btn_title_bar_spk_normal = 2131230985;
        public static final int btn_titlebar_volume_mic = 2131230986;
        public static final int btn_titlebar_volume_mic_mute = 2131230987;
        public static final int btn_titlebar_volume_spk = 2131230988;
        public static final int btn_titlebar_volume_spk_mute = 2131230989;
        public static final int btn_topbar_back = 2131230990;
        public static final int btn_topbar_logout = 2131230991;
        public static final int btn_topbar_refresh = 2131230992;
        public static final int doc_background = 2131231275;
        public static final int doclist_add = 2131231276;
        public static final int doclist_close = 2131231277;
        public static final int doclist_pop_del = 2131231278;
        public static final int doclist_pop_open = 2131231279;
        public static final int doclist_pop_preview = 2131231280;
        public static final int doclist_web = 2131231281;
        public static final int doclist_whboard = 2131231282;
        public static final int draw_hand = 2131231283;
        public static final int ic_doc_move = 2131231586;
        public static final int ic_draw_menu_color_green = 2131231587;
        public static final int ic_draw_menu_color_orange = 2131231588;
        public static final int ic_draw_menu_color_purple = 2131231589;
        public static final int ic_draw_menu_color_red = 2131231590;
        public static final int ic_draw_menu_hand = 2131231591;
        public static final int ic_draw_menu_hand_green = 2131231592;
        public static final int ic_draw_menu_hand_orange = 2131231593;
        public static final int ic_draw_menu_hand_purple = 2131231594;
        public static final int ic_draw_menu_hand_red = 2131231595;
        public static final int ic_draw_menu_pen = 2131231596;
        public static final int ic_draw_menu_pen_green = 2131231597;
        public static final int ic_draw_menu_pen_orange = 2131231598;
        public static final int ic_draw_menu_pen_purple = 2131231599;
        public static final int ic_draw_menu_pen_red = 2131231600;
        public static final int ic_draw_menu_thick_1 = 2131231601;
        public static final int ic_draw_menu_thick_3 = 2131231602;
        public static final int ic_draw_menu_thick_5 = 2131231603;
        public static final int ic_draw_menu_thick_9 = 2131231604;
        public static final int ic_list_close = 2131231617;
        public static final int ic_list_content = 2131231618;
        public static final int ic_list_user = 2131231619;
        public static final int ic_live_navigation_next = 2131231620;
        public static final int ic_live_navigation_next_disable = 2131231621;
        public static final int ic_live_navigation_previous = 2131231622;
        public static final int ic_live_navigation_previous_disable = 2131231623;
        public static final int ic_live_navigation_refresh = 2131231624;
        public static final int ic_live_navigation_refresh_disable = 2131231625;
        public static final int ic_menu_back = 2131231633;
        public static final int ic_stat_record_voice_over = 2131231658;
        public static final int icon_mic_mute = 2131231743;
        public static final int keyboard_return = 2131231941;
        public static final int logo_audio_only = 2131232035;
        public static final int logo_no_video = 2131232036;
        public static final int main_dropdown_meng_bg = 2131232038;
        public static final int main_dropdown_meng_split = 2131232039;
        public static final int menu_guide_bg = 2131232056;
        public static final int menu_guide_btn_close = 2131232057;
        public static final int menu_guide_btn_donot_show_again = 2131232058;
        public static final int menu_guide_text01 = 2131232059;
        public static final int menu_guide_text02 = 2131232060;
        public static final int menu_guide_text03 = 2131232061;
        public static final int notification_action_background = 2131232096;
        public static final int notification_bg = 2131232097;
        public static final int notification_bg_low = 2131232098;
        public static final int notification_bg_low_normal = 2131232099;
        public static final int notification_bg_low_pressed = 2131232100;
        public static final int notification_bg_normal = 2131232101;
        public static final int notification_bg_normal_pressed = 2131232102;
        public static final int notification_icon_background = 2131232104;
        public static final int notification_template_icon_bg = 2131232107;
        public static final int notification_template_icon_low_bg = 2131232108;
        public static final int notification_tile_bg = 2131232109;
        public static final int notify_panel_notification_icon_bg = 2131232110;
        public static final int poll_bg_pattern = 2131232150;
        public static final int poll_item_btn_click = 2131232151;
        public static final int poll_item_btn_normal = 2131232152;
        public static final int poll_item_check_btn_click = 2131232153;
        public static final int poll_item_check_btn_normal = 2131232154;
        public static final int polling_content_view_item_select_on_off = 2131232155;
        public static final int quickaction_arrow_down = 2131232172;
        public static final int quickaction_arrow_up = 2131232173;
        public static final int quickaction_bottom_frame = 2131232174;
        public static final int quickaction_slider_background = 2131232175;
        public static final int quickaction_slider_btn = 2131232176;
        public static final int quickaction_slider_btn_normal = 2131232177;
        public static final int quickaction_slider_btn_on = 2131232178;
        public static final int quickaction_slider_btn_pressed = 2131232179;
        public static final int quickaction_slider_btn_selected = 2131232180;
        public static final int quickaction_slider_grip_left = 2131232181;
        public static final int quickaction_slider_grip_right = 2131232182;
        public static final int quickaction_top_frame = 2131232183;
        public static final int quickcontact_drop_shadow = 2131232184;
        public static final int ripple_button_background = 2131232212;
        public static final int seek_thumb = 2131232239;
        public static final int seekbar_background = 2131232240;
        public static final int seekbar_primary_progress = 2131232241;
        public static final int seekbar_progress = 2131232242;
        public static final int seekbar_progress_bg = 2131232243;
        public static final int seekbar_thumb_normal = 2131232244;
        public static final int seekbar_thumb_pressed = 2131232245;
        public static final int selector_share_navigation_back = 2131232263;
        public static final int selector_share_navigation_forward = 2131232264;
        public static final int selector_share_navigation_refresh = 2131232265;
        public static final int sm_novideo = 2131232319;
        public static final int spinner_dropdown_color = 2131232323;
        public static final int user_video_move = 2131232409;
        public static final int user_video_on = 2131232410;
        public static final int userlist_item1_external = 2131232415;
        public static final int userlist_item1_host = 2131232416;
        public static final int userlist_item1_mobile = 2131232417;
        public static final int userlist_item1_none = 2131232418;
        public static final int userlist_item1_present = 2131232419;
        public static final int userlist_item1_user = 2131232420;
        public static final int userlist_item3_disable = 2131232421;
        public static final int userlist_item3_normal = 2131232422;
        public static final int userlist_item4_mute = 2131232423;
        public static final int userlist_item4_none = 2131232424;
        public static final int userlist_item4_normal = 2131232425;
        public static final int userlist_pop_control = 2131232426;
        public static final int userlist_pop_draw = 2131232427;
        public static final int userlist_pop_off = 2131232428;
        public static final int userlist_pop_play = 2131232429;
        public static final int userlist_pop_share = 2131232430;
        public static final int userlist_pop_stop = 2131232431;
        
        private drawable() {
        }
    }

    public static final class id {
        public static final int LinearLayout1 = 2131296281;
        public static final int MainCamPreview = 2131296283;
        public static final int MainContent = 2131296284;
        public static final int VideoView = 2131296306;
        public static final int action0 = 2131296313;
        public static final int action_container = 2131296322;
        public static final int action_divider = 2131296324;
        public static final int action_image = 2131296325;
        public static final int action_text = 2131296333;
        public static final int actions = 2131296334;
        public static final int arrow_down = 2131296371;
        public static final int arrow_up = 2131296372;
        public static final int async = 2131296373;
        public static final int blocking = 2131296419;
        public static final int bottom = 2131296422;
        public static final int bottom_group_toolbar = 2131296426;
        public static final int btnCallPermissionAccept = 2131296439;
        public static final int btnCallPermissionClose = 2131296440;
        public static final int btnCallPermissionDeleteAll = 2131296441;
        public static final int btnDocListClose = 2131296442;
        public static final int btnGuideClose = 2131296444;
        public static final int btnGuideDoNotShowAgain = 2131296445;
        public static final int btnUserListClose = 2131296446;
        public static final int btn_chat_close = 2131296450;
        public static final int btn_chat_return = 2131296451;
        public static final int btn_draw_menu_color_green = 2131296457;
        public static final int btn_draw_menu_color_orange = 2131296458;
        public static final int btn_draw_menu_color_purple = 2131296459;
        public static final int btn_draw_menu_color_red = 2131296460;
        public static final int btn_draw_menu_delete_all = 2131296461;
        public static final int btn_draw_menu_finish = 2131296462;
        public static final int btn_draw_menu_hand = 2131296463;
        public static final int btn_draw_menu_pen = 2131296464;
        public static final int btn_draw_menu_thick_1 = 2131296465;
        public static final int btn_draw_menu_thick_3 = 2131296466;
        public static final int btn_draw_menu_thick_5 = 2131296467;
        public static final int btn_draw_menu_thick_9 = 2131296468;
        public static final int btn_setting_close = 2131296483;
        public static final int btn_setting_into_max_video_number = 2131296484;
        public static final int btn_setting_max_video_number_back = 2131296485;
        public static final int btn_setting_max_video_number_close = 2131296486;
        public static final int btn_toolbar_cam_on_off = 2131296489;
        public static final int btn_toolbar_chat = 2131296490;
        public static final int btn_toolbar_close = 2131296491;
        public static final int btn_toolbar_logout = 2131296492;
        public static final int btn_toolbar_menu = 2131296493;
        public static final int btn_toolbar_mic_volume = 2131296494;
        public static final int btn_toolbar_setting = 2131296495;
        public static final int btn_toolbar_show = 2131296496;
        public static final int btn_toolbar_speaker_volume = 2131296497;
        public static final int btn_toolbar_video_on_off = 2131296498;
        public static final int btn_toolbar_volume_mute = 2131296499;
        public static final int cancel_action = 2131296527;
        public static final int chronometer = 2131296552;
        public static final int content_view_layer = 2131296586;
        public static final int draw_menu_buttons = 2131296705;
        public static final int draw_menu_colors = 2131296706;
        public static final int draw_menu_thicks = 2131296707;
        public static final int edit_chat_input = 2131296712;
        public static final int end = 2131296720;
        public static final int end_padder = 2131296721;
        public static final int forever = 2131296788;
        public static final int guide_menu_bar = 2131296818;
        public static final int ic_right_menu_doc_list = 2131296884;
        public static final int ic_right_menu_setting = 2131296885;
        public static final int ic_right_menu_setting_max_video_number = 2131296886;
        public static final int ic_right_menu_user_list = 2131296887;
        public static final int icon = 2131296888;
        public static final int icon_group = 2131296890;
        public static final int info = 2131296953;
        public static final int italic = 2131296964;
        public static final int iv_icon = 2131297081;
        public static final int layout_setting_change_camera = 2131297182;
        public static final int layout_setting_guide = 2131297183;
        public static final int layout_setting_max_video_number_doc = 2131297184;
        public static final int left = 2131297188;
        public static final int line1 = 2131297192;
        public static final int line3 = 2131297193;
        public static final int linearLayout2 = 2131297197;
        public static final int lstCallPermission = 2131297387;
        public static final int main_chat = 2131297835;
        public static final int main_chat_emptyBottom = 2131297836;
        public static final int main_chat_emptyTop = 2131297837;
        public static final int main_chat_item_text = 2131297838;
        public static final int main_chat_layout = 2131297839;
        public static final int main_chat_mainframe = 2131297840;
        public static final int main_content = 2131297841;
        public static final int main_doc_list_item_title = 2131297842;
        public static final int main_doclist = 2131297843;
        public static final int main_doclist_add = 2131297844;
        public static final int main_doclist_change_to_user = 2131297845;
        public static final int main_doclist_close = 2131297846;
        public static final int main_doclist_web = 2131297847;
        public static final int main_doclist_whboard = 2131297848;
        public static final int main_layout = 2131297849;
        public static final int main_share_navigation_back = 2131297850;
        public static final int main_share_navigation_forward = 2131297851;
        public static final int main_share_navigation_layout = 2131297852;
        public static final int main_share_navigation_refresh = 2131297853;
        public static final int main_share_webView_layout = 2131297854;
        public static final int main_toolbar_layout = 2131297855;
        public static final int main_usb_camera_camera = 2131297856;
        public static final int main_usb_camera_spinner = 2131297857;
        public static final int main_user_list_item_mic = 2131297858;
        public static final int main_user_list_item_name = 2131297859;
        public static final int main_user_list_item_permition = 2131297860;
        public static final int main_user_list_item_video = 2131297861;
        public static final int main_user_video = 2131297862;
        public static final int main_userlist = 2131297863;
        public static final int main_userlist_btn_moderator = 2131297864;
        public static final int main_userlist_btn_share = 2131297865;
        public static final int main_userlist_change_to_doc = 2131297866;
        public static final int main_userlist_title = 2131297867;
        public static final int main_userlist_title_space = 2131297868;
        public static final int main_userlist_tv_moderator = 2131297869;
        public static final int main_userlist_tv_share = 2131297870;
        public static final int media_actions = 2131297882;
        public static final int menu_doc_layout = 2131297901;
        public static final int menu_guide_layout = 2131297902;
        public static final int menu_setting_layout = 2131297905;
        public static final int menu_setting_max_video_number_layout = 2131297906;
        public static final int menu_user_layout = 2131297909;
        public static final int name_text = 2131297925;
        public static final int none = 2131297950;
        public static final int normal = 2131297951;
        public static final int notification_background = 2131297954;
        public static final int notification_main_column = 2131297955;
        public static final int notification_main_column_container = 2131297956;
        public static final int polling_content_view_detail_btn = 2131298002;
        public static final int polling_content_view_end_btn = 2131298003;
        public static final int polling_content_view_item_label = 2131298004;
        public static final int polling_content_view_item_list = 2131298005;
        public static final int polling_content_view_item_result = 2131298006;
        public static final int polling_content_view_item_select = 2131298007;
        public static final int polling_content_view_response_btn = 2131298008;
        public static final int polling_content_view_retry_btn = 2131298009;
        public static final int polling_content_view_title = 2131298010;
        public static final int polling_detail_view_close_btn = 2131298011;
        public static final int polling_detail_view_item_1 = 2131298012;
        public static final int polling_detail_view_item_2 = 2131298013;
        public static final int polling_detail_view_item_3 = 2131298014;
        public static final int polling_detail_view_item_4 = 2131298015;
        public static final int polling_detail_view_item_5 = 2131298016;
        public static final int polling_detail_view_item_6 = 2131298017;
        public static final int polling_detail_view_item_7 = 2131298018;
        public static final int polling_detail_view_item_div_1 = 2131298019;
        public static final int polling_detail_view_item_div_2 = 2131298020;
        public static final int polling_detail_view_item_div_3 = 2131298021;
        public static final int polling_detail_view_item_div_4 = 2131298022;
        public static final int polling_detail_view_item_div_5 = 2131298023;
        public static final int polling_detail_view_item_div_6 = 2131298024;
        public static final int polling_detail_view_item_div_7 = 2131298025;
        public static final int polling_detail_view_item_sec = 2131298026;
        public static final int polling_detail_view_list = 2131298027;
        public static final int polling_detail_view_refresh_btn = 2131298028;
        public static final int polling_detail_view_user_name = 2131298029;
        public static final int right = 2131298089;
        public static final int right_icon = 2131298092;
        public static final int right_menu_doc_list_layout = 2131298093;
        public static final int right_menu_setting_layout = 2131298094;
        public static final int right_menu_setting_max_video_number_layout = 2131298095;
        public static final int right_menu_user_list_layout = 2131298096;
        public static final int right_side = 2131298097;
        public static final int root_main_layout = 2131298135;
        public static final int scroll = 2131298167;
        public static final int seekbar_setting_resolution = 2131298210;
        public static final int seekbar_toolbar_volume = 2131298211;
        public static final int spinner_setting_max_video_number_doc = 2131298285;
        public static final int spinner_setting_max_video_number_video = 2131298286;
        public static final int start = 2131298294;
        public static final int status_bar_latest_event_content = 2131298297;
        public static final int switch_setting_audio_only = 2131298344;
        public static final int switch_setting_change_camera = 2131298345;
        public static final int switch_setting_guide = 2131298346;
        public static final int switch_setting_mic_mute_all = 2131298347;
        public static final int switch_setting_vas = 2131298348;
        public static final int tag_transition_group = 2131298373;
        public static final int text = 2131298379;
        public static final int text2 = 2131298380;
        public static final int text_setting_audio_only = 2131298404;
        public static final int text_setting_into_max_video_number = 2131298405;
        public static final int text_setting_mic_mute_all = 2131298406;
        public static final int text_setting_resolution = 2131298407;
        public static final int text_setting_vas = 2131298408;
        public static final int text_toolbar_conference_title = 2131298410;
        public static final int time = 2131298422;
        public static final int title = 2131298424;
        public static final int top = 2131298452;
        public static final int tracks = 2131298458;
        public static final int tv_title = 2131298680;
        public static final int txtCallPermissionRequestUser = 2131298720;
        public static final int txtCallPermissionType = 2131298721;
        public static final int upper_group_toolbar = 2131298732;
        public static final int upper_menu_group_volume = 2131298733;
        
        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361809;
        public static final int video_encode_bitrate = 2131361812;
        public static final int video_encode_framerate = 2131361813;
        public static final int video_encode_height = 2131361814;
        public static final int video_encode_width = 2131361815;
        
        private integer() {
        }
    }

    public static final class layout {
        public static final int action_item = 2131427356;
        public static final int activity_meeting = 2131427432;
        public static final int call_permission_menu = 2131427568;
        public static final int call_permission_menu_item = 2131427569;
        public static final int dialog_camera = 2131427665;
        public static final int draw_menu = 2131427712;
        public static final int general_content_view = 2131427809;
        public static final int listitem_device = 2131427919;
        public static final int main = 2131427931;
        public static final int main_chat = 2131427932;
        public static final int main_chat_item = 2131427933;
        public static final int main_content = 2131427934;
        public static final int main_doc_list_item = 2131427935;
        public static final int main_setting_number_spinner = 2131427936;
        public static final int main_setting_number_spinner_item = 2131427937;
        public static final int main_share_web = 2131427938;
        public static final int main_toolbar = 2131427939;
        public static final int main_user_list_item = 2131427940;
        public static final int main_user_video = 2131427941;
        public static final int menu_doc_list = 2131427945;
        public static final int menu_guide = 2131427946;
        public static final int menu_setting = 2131427947;
        public static final int menu_setting_mixing_video = 2131427948;
        public static final int menu_user_list = 2131427949;
        public static final int notification_action = 2131427958;
        public static final int notification_action_tombstone = 2131427959;
        public static final int notification_media_action = 2131427960;
        public static final int notification_media_cancel_action = 2131427961;
        public static final int notification_template_big_media = 2131427962;
        public static final int notification_template_big_media_custom = 2131427963;
        public static final int notification_template_big_media_narrow = 2131427964;
        public static final int notification_template_big_media_narrow_custom = 2131427965;
        public static final int notification_template_custom_big = 2131427966;
        public static final int notification_template_icon_group = 2131427967;
        public static final int notification_template_lines_media = 2131427968;
        public static final int notification_template_media = 2131427969;
        public static final int notification_template_media_custom = 2131427970;
        public static final int notification_template_part_chronometer = 2131427971;
        public static final int notification_template_part_time = 2131427972;
        public static final int polling_content_view = 2131427977;
        public static final int polling_content_view_item = 2131427978;
        public static final int polling_detail_view = 2131427979;
        public static final int polling_detail_view_item = 2131427980;
        public static final int quickaction = 2131427996;
        public static final int wait_doc_permission_dlg = 2131428073;
        
        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131492864;
        
        private menu() {
        }
    }
    
    public static final class string {
        public static final int app_name = 2131755226;
        public static final int ids_app_0000 = 2131755931;
        public static final int ids_app_0100 = 2131755932;
        public static final int ids_app_0101 = 2131755933;
        public static final int ids_app_0102 = 2131755934;
        public static final int ids_app_0103 = 2131755935;
        public static final int ids_app_0104 = 2131755936;
        public static final int ids_app_0105 = 2131755937;
        public static final int ids_app_0106 = 2131755938;
        public static final int ids_app_0107 = 2131755939;
        public static final int ids_app_0200_0 = 2131755940;
        public static final int ids_app_0200_1 = 2131755941;
        public static final int ids_app_0200_2 = 2131755942;
        public static final int ids_app_0200_3 = 2131755943;
        public static final int ids_app_0200_4 = 2131755944;
        public static final int ids_app_0201 = 2131755945;
        public static final int ids_app_0202 = 2131755946;
        public static final int ids_app_0207 = 2131755947;
        public static final int ids_app_0208 = 2131755948;
        public static final int ids_app_0209 = 2131755949;
        public static final int ids_app_0210 = 2131755950;
        public static final int ids_app_0211 = 2131755951;
        public static final int ids_app_0212 = 2131755952;
        public static final int ids_app_0300 = 2131755953;
        public static final int ids_app_0301 = 2131755954;
        public static final int ids_app_0302 = 2131755955;
        public static final int ids_app_0303 = 2131755956;
        public static final int ids_app_0304 = 2131755957;
        public static final int ids_app_0305 = 2131755958;
        public static final int ids_app_0306 = 2131755959;
        public static final int ids_app_0308 = 2131755960;
        public static final int ids_app_0311 = 2131755961;
        public static final int ids_app_0314 = 2131755962;
        public static final int ids_app_0400 = 2131755963;
        public static final int ids_app_0401 = 2131755964;
        public static final int ids_app_0402 = 2131755965;
        public static final int ids_app_0403 = 2131755966;
        public static final int ids_app_0404 = 2131755967;
        public static final int ids_app_0405 = 2131755968;
        public static final int ids_app_0406 = 2131755969;
        public static final int ids_app_0407 = 2131755970;
        public static final int ids_app_0408 = 2131755971;
        public static final int ids_app_0409 = 2131755972;
        public static final int ids_app_0410_0 = 2131755973;
        public static final int ids_app_0410_1 = 2131755974;
        public static final int ids_app_0410_2 = 2131755975;
        public static final int ids_app_0410_3 = 2131755976;
        public static final int ids_app_0410_4 = 2131755977;
        public static final int ids_app_0411 = 2131755978;
        public static final int ids_app_0412 = 2131755979;
        public static final int ids_app_0413_0 = 2131755980;
        public static final int ids_app_0413_1 = 2131755981;
        public static final int ids_app_0413_2 = 2131755982;
        public static final int ids_app_0413_3 = 2131755983;
        public static final int ids_app_0413_4 = 2131755984;
        public static final int ids_app_0414 = 2131755985;
        public static final int ids_app_0415_0 = 2131755986;
        public static final int ids_app_0415_1 = 2131755987;
        public static final int ids_app_0415_2 = 2131755988;
        public static final int ids_app_0415_3 = 2131755989;
        public static final int ids_app_0415_4 = 2131755990;
        public static final int ids_app_cancel = 2131755991;
        public static final int ids_app_confirm = 2131755992;
        public static final int ids_app_error = 2131755993;
        public static final int ids_app_information = 2131755994;
        public static final int ids_app_ok = 2131755995;
        public static final int ids_app_retry = 2131755996;
        public static final int ids_app_warning = 2131755997;
        public static final int ids_chat_0000 = 2131755998;
        public static final int ids_chat_0001 = 2131755999;
        public static final int ids_chat_title = 2131756000;
        public static final int ids_content_list_0000 = 2131756001;
        public static final int ids_content_list_0001 = 2131756002;
        public static final int ids_content_list_0002 = 2131756003;
        public static final int ids_content_list_0003 = 2131756004;
        public static final int ids_content_list_0004 = 2131756005;
        public static final int ids_content_list_0005 = 2131756006;
        public static final int ids_content_list_0006 = 2131756007;
        public static final int ids_content_list_0007 = 2131756008;
        public static final int ids_content_list_0008 = 2131756009;
        public static final int ids_content_list_0009 = 2131756010;
        public static final int ids_content_list_0010 = 2131756011;
        public static final int ids_content_list_0011 = 2131756012;
        public static final int ids_content_list_0012 = 2131756013;
        public static final int ids_content_list_0013 = 2131756014;
        public static final int ids_content_list_0014 = 2131756015;
        public static final int ids_content_user_panel_content_tab = 2131756016;
        public static final int ids_content_user_panel_user_tab = 2131756017;
        public static final int ids_draw_0000 = 2131756018;
        public static final int ids_draw_0001 = 2131756019;
        public static final int ids_draw_0002 = 2131756020;
        public static final int ids_draw_0003 = 2131756021;
        public static final int ids_draw_0004 = 2131756022;
        public static final int ids_draw_0005 = 2131756023;
        public static final int ids_draw_delete_all_btn = 2131756024;
        public static final int ids_draw_draw_finish_btn = 2131756025;
        public static final int ids_permission_0000 = 2131756026;
        public static final int ids_permission_0001 = 2131756027;
        public static final int ids_permission_0002 = 2131756028;
        public static final int ids_permission_0003 = 2131756029;
        public static final int ids_permission_0004 = 2131756030;
        public static final int ids_permission_0005 = 2131756031;
        public static final int ids_permission_accept_btn = 2131756032;
        public static final int ids_permission_close_btn = 2131756033;
        public static final int ids_permission_delete_all_btn = 2131756034;
        public static final int ids_polling_0000 = 2131756035;
        public static final int ids_polling_0001 = 2131756036;
        public static final int ids_polling_0002 = 2131756037;
        public static final int ids_polling_close_btn = 2131756038;
        public static final int ids_polling_end_btn = 2131756039;
        public static final int ids_polling_refresh_btn = 2131756040;
        public static final int ids_polling_reply_time = 2131756041;
        public static final int ids_polling_response_btn = 2131756042;
        public static final int ids_polling_retry_btn = 2131756043;
        public static final int ids_polling_user_name = 2131756044;
        public static final int ids_polling_view_detail_btn = 2131756045;
        public static final int ids_setting_panel_0000 = 2131756046;
        public static final int ids_setting_panel_conf_general = 2131756047;
        public static final int ids_setting_panel_conf_general_mixing_option_control = 2131756048;
        public static final int ids_setting_panel_conf_general_mute_all = 2131756049;
        public static final int ids_setting_panel_conf_general_vas = 2131756050;
        public static final int ids_setting_panel_conf_general_voice_conf = 2131756051;
        public static final int ids_setting_panel_doc_conf_max_video = 2131756052;
        public static final int ids_setting_panel_general = 2131756053;
        public static final int ids_setting_panel_general_front_camera = 2131756054;
        public static final int ids_setting_panel_general_show_user_guide = 2131756055;
        public static final int ids_setting_panel_max_video_number = 2131756056;
        public static final int ids_setting_panel_mixing_video_resolution = 2131756057;
        public static final int ids_setting_panel_title = 2131756058;
        public static final int ids_setting_panel_video_conf_max_video = 2131756059;
        public static final int ids_titlebar_logout_btn = 2131756060;
        public static final int ids_usb_camera_camera = 2131756061;
        public static final int ids_usb_camera_no_device = 2131756062;
        public static final int ids_usb_camera_refresh = 2131756063;
        public static final int ids_usb_camera_select = 2131756064;
        public static final int ids_user_list_host_btn = 2131756065;
        public static final int ids_user_list_presenter_btn = 2131756066;
        public static final int status_bar_notification_info_overflow = 2131756799;
        
        private string() {
        }
    }
    
    public static final class style {
        public static final int Animations = 2131820557;
        public static final int Animations_PopDownMenu = 2131820558;
        public static final int Animations_PopDownMenu_Center = 2131820559;
        public static final int Animations_PopDownMenu_Left = 2131820560;
        public static final int Animations_PopDownMenu_Right = 2131820561;
        public static final int Animations_PopUpMenu = 2131820562;
        public static final int Animations_PopUpMenu_Center = 2131820563;
        public static final int Animations_PopUpMenu_Left = 2131820564;
        public static final int Animations_PopUpMenu_Right = 2131820565;
        public static final int AppBaseTheme = 2131820566;
        public static final int AppTheme = 2131820572;
        public static final int TextAppearance_Compat_Notification = 2131820918;
        public static final int TextAppearance_Compat_Notification_Info = 2131820919;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820920;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820921;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820922;
        public static final int TextAppearance_Compat_Notification_Media = 2131820923;
        public static final int TextAppearance_Compat_Notification_Time = 2131820924;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820925;
        public static final int TextAppearance_Compat_Notification_Title = 2131820926;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820927;
        public static final int Widget_Compat_NotificationActionContainer = 2131821072;
        public static final int Widget_Compat_NotificationActionText = 2131821073;
        public static final int Widget_Support_CoordinatorLayout = 2131821086;
        
        private style() {
        }
    }
    
    public static final class styleable {
        public static final int[] CoordinatorLayout = { 2130968949, 2130969326 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130968956, 2130968957, 2130968960, 2130969004, 2130969016, 2130969017 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] FontFamily = { 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968850, 2130968858, 2130968859 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        
        private styleable() {
        }
    }
    
    public static final class xml {
        public static final int device_filter = 2131951616;
        
        private xml() {
        }
    }
}
