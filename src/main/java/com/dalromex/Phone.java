/*
 * Java side of a native SIP telephony library, loaded by the static initializer, whose natives
 * cover startup, register, invite, accept, hangup, hold, refer, DTMF and info queries. init links
 * the play and SIP native interfaces between the two libraries and starts EventHandler; on_event
 * turns an event code and call id into a Message for that handler. The int constants are the event
 * codes, end reasons, line types and info keys passed across this boundary.
 */
package com.dalromex;

import android.os.Message;

public class Phone {
    public static final String TAG = "Phone";

    /**
     * Has methods for register ok and failed, incoming, ringing, connected, end and stream lost;
     * the hold, refer-failed and DTMF event codes have no matching method here.
     */
    public interface Callback {
        void onRegisterOK(int line);

        void onRegisterFailed(int line);

        void onIncomingCall(int id);

        void onCallRinging(int id);

        void onCallConnected(int id);

        void onCallEnd(int id);

        void onStreamLost(int id);
    }

    static public final int event_register_ok = 0;
    static public final int event_register_failed = 1;
    static public final int event_incoming_call = 2;
    static public final int event_call_ringing = 3;
    static public final int event_call_connected = 4;
    static public final int event_call_end = 5;
    static public final int event_call_self_hold = 6;
    static public final int event_call_mate_hold = 7;
    static public final int event_refer_failed = 8;
    static public final int event_dtmf = 9;
    static public final int event_stream_lost = 10;

    /**
     * Same value as SIP.INVALID_LINE, which VideoSource checks before asking for a stream.
     */
    static public final int INVALID_LINE = 0;

    static public final int call_end_reason_unknown = 0;
    static public final int call_end_reason_error = 1;
    static public final int call_end_reason_busy = 2;
    static public final int call_end_reason_hangup = 3;
    static public final int call_end_reason_timeout = 4;
    static public final int call_end_reason_no_response = 5;
    static public final int call_end_reason_no_ack = 6;
    static public final int call_end_reason_unsupport_media = 7;

    static public final int LINE_TYPE_UNKNOWN = 0;
    static public final int LINE_TYPE_REGISTER = 1;
    static public final int LINE_TYPE_CALLOUT = 2;
    static public final int LINE_TYPE_CALLIN = 3;

    static public final int INFO_NUMBER = 1;
    static public final int INFO_LINE_TYPE = 2;
    static public final int INFO_VIDEO_MODE = 3;
    static public final int INFO_RESPONSE_CODE = 4;
    static public final int INFO_RESPONSE_REASON = 5;
    static public final int INFO_CALL_END_REASON = 6;

    static {
        System.loadLibrary("phone3");
    }

    public static boolean init() {
        // Touching SIP runs its static initializer, loading its library before getApi is called.
        // Phone's play interface goes to SIP first, then SIP's API comes back to Phone.
        SIP.setPlay(getPlayItf());
        setSipItf(SIP.getApi());
        EventHandler.getInstance(); // start the handler
        return true;
    }

    public static void setCallback(String path, Callback cb) {
        EventHandler.getInstance().setCallback(path, cb);
    }

    public static void unsetCallback(String path) {
        EventHandler.getInstance().unsetCallback(path);
    }

    static void on_event(int cid, int event) {
        EventHandler handler = EventHandler.getInstance();
        // The event code becomes the Message's what and the call id its arg1.
        Message msg = handler.obtainMessage(event);
        msg.arg1 = cid;
        handler.sendMessage(msg);
    }

    public static native String version();

    public static native boolean startup(String ip, boolean lp, String agent);

    public static native void cleanup();

    public static native boolean set_useragent(String agent);

    public static native boolean set_stun_turn(String stun, String turn, String user, int magic, int keepalive);

    public static native int reg(String server, String domain, String proxy, boolean udp, int expires);

    public static native boolean reg(int reg);

    public static native int invite(String number, boolean caller, int video);

    public static native boolean accept(int cid);

    public static native boolean hangup(int cid);

    public static native boolean hold(int cid, boolean hold);

    public static native boolean refer(int cid, String dest);

    public static native boolean send_dtmf(int cid, int dtmf_event);

    public static native int get_info_int(int cid, int what);

    public static native String get_info_str(int cid, int what);

    public static native int get_signal_level(int cid);

    private static native long getPlayItf();

    private static native void setSipItf(long itf);
}
