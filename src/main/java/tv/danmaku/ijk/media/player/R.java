package tv.danmaku.ijk.media.player;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int pref_entries_pixel_format = 2130903049;
        public static final int pref_entries_player = 2130903050;
        public static final int pref_entry_summaries_pixel_format = 2130903051;
        public static final int pref_entry_summaries_player = 2130903052;
        public static final int pref_entry_values_pixel_format = 2130903053;
        public static final int pref_entry_values_player = 2130903054;
    }

    public static final class string {
        private string() {
        }

        public static final int N_A = 2131755009;
        public static final int TrackType_audio = 2131755012;
        public static final int TrackType_metadata = 2131755013;
        public static final int TrackType_subtitle = 2131755014;
        public static final int TrackType_timedtext = 2131755015;
        public static final int TrackType_unknown = 2131755016;
        public static final int TrackType_video = 2131755017;
        public static final int VideoView_ar_16_9_fit_parent = 2131755018;
        public static final int VideoView_ar_4_3_fit_parent = 2131755019;
        public static final int VideoView_ar_aspect_fill_parent = 2131755020;
        public static final int VideoView_ar_aspect_fit_parent = 2131755021;
        public static final int VideoView_ar_aspect_wrap_content = 2131755022;
        public static final int VideoView_ar_match_parent = 2131755023;
        public static final int VideoView_error_button = 2131755024;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131755025;
        public static final int VideoView_error_text_unknown = 2131755026;
        public static final int VideoView_player_AndroidMediaPlayer = 2131755027;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131755028;
        public static final int VideoView_player_IjkMediaPlayer = 2131755029;
        public static final int VideoView_player_none = 2131755030;
        public static final int VideoView_render_none = 2131755031;
        public static final int VideoView_render_surface_view = 2131755032;
        public static final int VideoView_render_texture_view = 2131755033;
        public static final int a_cache = 2131755034;
        public static final int bit_rate = 2131755278;
        public static final int close = 2131755416;
        public static final int exit = 2131755697;
        public static final int fps = 2131755737;
        public static final int ijkplayer_dummy = 2131756067;
        public static final int load_cost = 2131756144;
        public static final int media_information = 2131756219;
        public static final int mi__selected_audio_track = 2131756240;
        public static final int mi__selected_video_track = 2131756241;
        public static final int mi_bit_rate = 2131756242;
        public static final int mi_channels = 2131756243;
        public static final int mi_codec = 2131756244;
        public static final int mi_frame_rate = 2131756245;
        public static final int mi_language = 2131756246;
        public static final int mi_length = 2131756247;
        public static final int mi_media = 2131756248;
        public static final int mi_pixel_format = 2131756249;
        public static final int mi_player = 2131756250;
        public static final int mi_profile_level = 2131756251;
        public static final int mi_resolution = 2131756252;
        public static final int mi_sample_rate = 2131756253;
        public static final int mi_stream_fmt1 = 2131756254;
        public static final int mi_type = 2131756255;
        public static final int pref_key_enable_background_play = 2131756508;
        public static final int pref_key_enable_detached_surface_texture = 2131756509;
        public static final int pref_key_enable_no_view = 2131756510;
        public static final int pref_key_enable_surface_view = 2131756511;
        public static final int pref_key_enable_texture_view = 2131756512;
        public static final int pref_key_last_directory = 2131756513;
        public static final int pref_key_media_codec_handle_resolution_change = 2131756514;
        public static final int pref_key_pixel_format = 2131756515;
        public static final int pref_key_player = 2131756516;
        public static final int pref_key_using_android_player = 2131756517;
        public static final int pref_key_using_media_codec = 2131756518;
        public static final int pref_key_using_media_codec_auto_rotate = 2131756519;
        public static final int pref_key_using_mediadatasource = 2131756520;
        public static final int pref_key_using_opensl_es = 2131756521;
        public static final int pref_summary_enable_background_play = 2131756522;
        public static final int pref_summary_enable_detached_surface_texture = 2131756523;
        public static final int pref_summary_enable_no_view = 2131756524;
        public static final int pref_summary_enable_surface_view = 2131756525;
        public static final int pref_summary_enable_texture_view = 2131756526;
        public static final int pref_summary_media_codec_handle_resolution_change = 2131756527;
        public static final int pref_summary_using_android_player = 2131756528;
        public static final int pref_summary_using_media_codec = 2131756529;
        public static final int pref_summary_using_media_codec_auto_rotate = 2131756530;
        public static final int pref_summary_using_mediadatasource = 2131756531;
        public static final int pref_summary_using_opensl_es = 2131756532;
        public static final int pref_title_enable_background_play = 2131756533;
        public static final int pref_title_enable_detached_surface_texture = 2131756534;
        public static final int pref_title_enable_no_view = 2131756535;
        public static final int pref_title_enable_surface_view = 2131756536;
        public static final int pref_title_enable_texture_view = 2131756537;
        public static final int pref_title_general = 2131756538;
        public static final int pref_title_ijkplayer_audio = 2131756539;
        public static final int pref_title_ijkplayer_video = 2131756540;
        public static final int pref_title_media_codec_handle_resolution_change = 2131756541;
        public static final int pref_title_misc = 2131756542;
        public static final int pref_title_pixel_format = 2131756543;
        public static final int pref_title_player = 2131756544;
        public static final int pref_title_render_view = 2131756545;
        public static final int pref_title_using_android_player = 2131756546;
        public static final int pref_title_using_media_codec = 2131756547;
        public static final int pref_title_using_media_codec_auto_rotate = 2131756548;
        public static final int pref_title_using_mediadatasource = 2131756549;
        public static final int pref_title_using_opensl_es = 2131756550;
        public static final int recent = 2131756576;
        public static final int sample = 2131756614;
        public static final int seek_cost = 2131756669;
        public static final int seek_load_cost = 2131756670;
        public static final int settings = 2131756745;
        public static final int show_info = 2131756758;
        public static final int tcp_speed = 2131756814;
        public static final int toggle_player = 2131756871;
        public static final int toggle_ratio = 2131756872;
        public static final int toggle_render = 2131756873;
        public static final int tracks = 2131756876;
        public static final int v_cache = 2131756976;
        public static final int vdec = 2131756978;
    }
}
