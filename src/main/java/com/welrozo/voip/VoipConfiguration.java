/*
 * Static final constants for the VoIP stack: IPv6 and TCP switches, register expiry, TURN modes,
 * log file name and the UA and SN strings. Callers inline them, so changing one requires
 * rebuilding the code that reads it.
 */
package com.welrozo.voip;

public class VoipConfiguration {
    /**
     * 是否启用ipv6，默认false，保持普通模式。
     */
    public static final boolean IS_IPV6 = false;

    /**
     * RegisterCall消息的Expires。
     */
    public static final int REGISTER_EXPIRES = 100;
    /**
     * udp/tcp。
     */
    public static final boolean TCP_MODE = true;

    public static final String UA = "aotphone-android";

    public static final String SN = "YOUR_SDK_SN";

    public static final int TURN_MODE_AUDIO = 3;
    public static final int TURN_MODE_VIDEO = 3;

    public static final String VOIP_LOGS_NAME = "siphone.log";
}
