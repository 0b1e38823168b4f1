/*
 * Loads the sip3 native library on first use and exposes its API handle and settings.
 */
package com.dalromex;

public class SIP {
    static {
        System.loadLibrary("sip3");
    }

    static public final int INVALID_LINE = 0;

    public static native long getApi();

    public static native void setIP(String ip);

    public static native void setPlay(long itf);
}
