/*
 * Declares native recording and player functions backed by the VMSG library. The static block
 * loads that library when the class is initialized, and a failed load makes the class unusable.
 */
package com.dortedex;

public class VMsg {

    static {
        System.loadLibrary("VMSG");
    }

    public static native boolean is_recording();
    public static native int begin_record(String filename);
    public static native int end_record();
    public static native int get_record_data(short[] buffer, int max_len);
    public static native int get_record_volume();

    public static native int player_load(String filename);
    public static native void player_unload();
    public static native int player_run();
    public static native int player_stop();
    public static native int player_get_state();
    public static native int player_set_position(int ms);
    public static native int player_get_position();
    public static native int player_get_length();
    public static native int player_get_wave(short[] buffer, int dlen, int slen);
}
