/*
 * Keeps a process-wide SipLineState and offers static wrappers over Phone for per-line queries,
 * DTMF and signal level. getInstance builds the singleton lazily. release wipes call and
 * registration state in place, while clearOperater drops the instance so the next getInstance
 * starts fresh.
 */
package com.welrozo.voip.utils;

import com.dalromex.Phone;

/**
 * <p>
 * 描述:抽象Sip电话的基本操作
 */

public class SipPhoneOperater {
    private SipLineState mSipLineState;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private volatile static SipPhoneOperater instance;

    public static SipPhoneOperater getInstance() {
        if (instance == null) {
            synchronized (SipPhoneOperater.class) {
                if (instance == null) {
                    instance = new SipPhoneOperater();
                }
            }
        }
        return instance;
    }

    public static void clearOperater() {
        if (instance != null) {
            // Code still holding the old instance keeps using it; only later getInstance calls see
            // a new one.
            instance = null;
        }
    }

    private SipPhoneOperater() {
        mSipLineState = new SipLineState();
    }

    public void release() {
        mSipLineState.releaseAfterHandup();
        // Registration is cleared here because releaseAfterHandup keeps it. getRegisterLineInfo
        // will then return a new empty object.
        mSipLineState.setRegistLineState(null);
        mSipLineState.setRegisterLine(0);
    }

    public static String getLinePhoneNumber(int line) {
        // Each query passes the line and a fixed selector number to Phone and returns the result
        // unchanged.
        String sText = Phone.get_info_str(line, 1);
        return sText;
    }

    public static boolean isVideoMode(int line) {
        // Any nonzero value counts as true.
        boolean result = (Phone.get_info_int(line, 3) != 0);
        return result;
    }

    public static int getLineType(int line) {
        return Phone.get_info_int(line, 2);
    }

    public static int getLineCloseReason(int line) {
        int reason = Phone.get_info_int(line, 6);
        return reason;
    }

    public static void digitDTMF(int line, int dtmf) {
        Phone.send_dtmf(line, dtmf);
    }

    public static String getResponseReason(int line) {
        String reason = Phone.get_info_str(line, 5);
        return reason;
    }

    public static int getResponseCode(int line) {
        int code = Phone.get_info_int(line, 4);
        return code;
    }

    public static int getSignalLevel(int line) {
        int level = Phone.get_signal_level(line);
        return level;
    }

    public SipLineState getSipLineState() {
        if (mSipLineState == null) {
            mSipLineState = new SipLineState();
        }
        return mSipLineState;
    }

    public void setSipLineState(SipLineState mSipLineState) {
        this.mSipLineState = mSipLineState;
    }
}
