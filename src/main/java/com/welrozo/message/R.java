package com.welrozo.message;

public final class R {

    private R(){}

    public static final class string {
        private string(){}
        public static final int app_name = 2131755226;
    }

    public static final class integer {
        private integer(){}
        public static final int recall_message_edit_time = 2131361805;
    }
}
