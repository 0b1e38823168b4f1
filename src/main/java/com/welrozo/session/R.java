package com.welrozo.session;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int receive_shake_remind = 2131756575;

        public static final int send_shake_remind = 2131756703;

        public static final int session_at_all_member = 2131756710;

        public static final int session_at_me = 2131756711;

        public static final int session_at_user_name = 2131756712;

        public static final int session_msg_type_business_card = 2131756716;

        public static final int session_msg_type_consultation_invitation = 2131756717;

        public static final int session_msg_type_custom = 2131756718;

        public static final int session_msg_type_forward_msgs = 2131756719;

        public static final int session_msg_type_location = 2131756720;

        public static final int session_msg_type_meeting_video = 2131756721;

        public static final int session_msg_type_off_file = 2131756722;

        public static final int session_msg_type_online_file = 2131756723;

        public static final int session_msg_type_pic = 2131756724;

        public static final int session_msg_type_recall = 2131756725;

        public static final int session_msg_type_shake = 2131756726;

        public static final int session_msg_type_share = 2131756727;

        public static final int session_msg_type_unknow = 2131756728;

        public static final int session_msg_type_video = 2131756729;

        public static final int session_msg_type_video_call = 2131756730;

        public static final int session_msg_type_voice = 2131756731;

        public static final int session_msg_type_voice_call = 2131756732;

        public static final int app_name = 2131755226;

        private string() {
        }
    }
}
