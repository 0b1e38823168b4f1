package com.dalromex;

/*
 * Robolectric shadow of com.dalromex.Phone, the stand-in for the native SIP phone engine
 * ("phone3" with "sip3"): registrations and calls are kept in memory, and every change is
 * reported through Phone.on_event, as the engine reports it, so the Phone.Callback (VoipService)
 * hears register-ok, ringing, connected and call-end. An outgoing call rings at once and the far
 * side answers ANSWER_DELAY_MS later; the far side can also call in or hang up (ringIn,
 * remoteHangup). The arguments are read in the order VoipService passes them.
 */

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@DoNotInstrument
@Implements(className = "com.dalromex.Phone")
public class ShadowPhone {

    /** A call's state, as the engine keeps it. */
    public enum State { CALLING, RINGING, INCOMING, TALKING, HELD, ENDED }

    public static final long ANSWER_DELAY_MS = 1000;

    static class Line {
        final int id;
        final int type;
        String number;
        boolean video;
        State state;
        int endReason = 0;
        int responseCode = 0;

        Line(int id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    private static final Map<Integer, Line> lines = new HashMap<>();
    private static int nextId = 1;
    private static boolean started = false;
    private static boolean answerCalls = true;
    private static String registeredServer;

    /** Forgets every line; a test calls this between runs. */
    public static void reset() {
        lines.clear();
        nextId = 1;
        started = false;
        answerCalls = true;
        registeredServer = null;
    }

    /** Whether the far side answers outgoing calls (it does unless told otherwise). */
    public static void setAnswerCalls(boolean answer) {
        answerCalls = answer;
    }

    public static boolean isStarted() {
        return started;
    }

    public static String getRegisteredServer() {
        return registeredServer;
    }

    public static State getState(int cid) {
        Line line = lines.get(cid);
        return line == null ? null : line.state;
    }

    /** The far side calls this phone: the engine reports an incoming call on a new line. */
    public static int ringIn(String number, boolean video) {
        Line line = new Line(nextId++, Phone.LINE_TYPE_CALLIN);
        line.number = number;
        line.video = video;
        line.state = State.INCOMING;
        lines.put(line.id, line);
        event(line.id, Phone.event_incoming_call);
        return line.id;
    }

    /** The far side hangs up a call. */
    public static void remoteHangup(int cid) {
        Line line = lines.get(cid);
        if (line != null && line.state != State.ENDED) {
            line.state = State.ENDED;
            line.endReason = Phone.call_end_reason_hangup;
            event(cid, Phone.event_call_end);
        }
    }

    private static void event(int cid, int event) {
        ReflectionHelpers.callStaticMethod(Phone.class, "on_event",
                ReflectionHelpers.ClassParameter.from(int.class, cid),
                ReflectionHelpers.ClassParameter.from(int.class, event));
    }

    @Implementation
    protected static String version() {
        return "stand-in";
    }

    @Implementation
    protected static boolean startup(String ip, boolean lp, String agent) {
        started = true;
        return true;
    }

    @Implementation
    protected static void cleanup() {
        started = false;
        lines.clear();
    }

    @Implementation
    protected static boolean set_useragent(String agent) {
        return started;
    }

    @Implementation
    protected static boolean set_stun_turn(String stun, String turn, String user, int magic, int keepalive) {
        return started;
    }

    /** Registers a number with the SIP server; the line id is returned and register-ok follows. */
    @Implementation
    protected static int reg(String server, String number, String password, boolean refresh, int expires) {
        if (!started || server == null || server.isEmpty() || number == null || number.isEmpty()
                || password == null || password.isEmpty()) {
            return 0;
        }
        registeredServer = server;
        Line line = new Line(nextId++, Phone.LINE_TYPE_REGISTER);
        line.number = number;
        line.state = State.TALKING;
        lines.put(line.id, line);
        event(line.id, Phone.event_register_ok);
        return line.id;
    }

    /** Refreshes a registration. */
    @Implementation
    protected static boolean reg(int reg) {
        Line line = lines.get(reg);
        if (line == null || line.type != Phone.LINE_TYPE_REGISTER) {
            return false;
        }
        event(reg, Phone.event_register_ok);
        return true;
    }

    /** Calls a number from a registered line: it rings at once, and the far side answers later. */
    @Implementation
    protected static int invite(String number, boolean video, int reg) {
        Line account = lines.get(reg);
        if (account == null || account.type != Phone.LINE_TYPE_REGISTER || number == null || number.isEmpty()) {
            return 0;
        }
        final Line line = new Line(nextId++, Phone.LINE_TYPE_CALLOUT);
        line.number = number;
        line.video = video;
        line.state = State.RINGING;
        lines.put(line.id, line);
        event(line.id, Phone.event_call_ringing);
        if (answerCalls) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (line.state == State.RINGING) {
                        line.state = State.TALKING;
                        line.responseCode = 200;
                        event(line.id, Phone.event_call_connected);
                    }
                }
            }, ANSWER_DELAY_MS);
        }
        return line.id;
    }

    @Implementation
    protected static boolean accept(int cid) {
        Line line = lines.get(cid);
        if (line == null || line.state != State.INCOMING) {
            return false;
        }
        line.state = State.TALKING;
        event(cid, Phone.event_call_connected);
        return true;
    }

    /** Ends a call from this side; the caller reports the end itself, so no event follows. */
    @Implementation
    protected static boolean hangup(int cid) {
        Line line = lines.get(cid);
        if (line == null || line.type == Phone.LINE_TYPE_REGISTER) {
            return false;
        }
        if (line.state != State.ENDED) {
            line.state = State.ENDED;
            line.endReason = Phone.call_end_reason_hangup;
        }
        return true;
    }

    @Implementation
    protected static boolean hold(int cid, boolean hold) {
        Line line = lines.get(cid);
        if (line == null || (line.state != State.TALKING && line.state != State.HELD)) {
            return false;
        }
        line.state = hold ? State.HELD : State.TALKING;
        event(cid, Phone.event_call_self_hold);
        return true;
    }

    @Implementation
    protected static boolean refer(int cid, String dest) {
        return false;
    }

    @Implementation
    protected static boolean send_dtmf(int cid, int dtmf_event) {
        Line line = lines.get(cid);
        return line != null && line.state == State.TALKING;
    }

    @Implementation
    protected static int get_info_int(int cid, int what) {
        Line line = lines.get(cid);
        if (line == null) {
            return 0;
        }
        switch (what) {
            case Phone.INFO_LINE_TYPE:
                return line.type;
            case Phone.INFO_VIDEO_MODE:
                return line.video ? 1 : 0;
            case Phone.INFO_RESPONSE_CODE:
                return line.responseCode;
            case Phone.INFO_CALL_END_REASON:
                return line.endReason;
            default:
                return 0;
        }
    }

    @Implementation
    protected static String get_info_str(int cid, int what) {
        Line line = lines.get(cid);
        if (line == null) {
            return null;
        }
        return what == Phone.INFO_NUMBER ? line.number : "";
    }

    /** Signal level 0..5: a live call on this machine is always at full strength. */
    @Implementation
    protected static int get_signal_level(int cid) {
        Line line = lines.get(cid);
        return line != null && line.state == State.TALKING ? 5 : 0;
    }

    @Implementation
    protected static long getPlayItf() {
        return 1;
    }

    @Implementation
    protected static void setSipItf(long itf) {
    }
}
