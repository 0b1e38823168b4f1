package com.dalromex;

/*
 * Robolectric shadow of com.dalromex.SIP, part of the stand-in for the native SIP layer ("sip3",
 * see ShadowPhone): it keeps the local address the NetworkMonitor hands it.
 */

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.dalromex.SIP")
public class ShadowSIP {
    private static String ip;

    public static String getIp() {
        return ip;
    }

    @Implementation
    protected static long getApi() {
        return 1;
    }

    @Implementation
    protected static void setIP(String address) {
        ip = address;
    }

    @Implementation
    protected static void setPlay(long itf) {
    }
}
