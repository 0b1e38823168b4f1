package com.welrozo.voip.utils;

import java.util.Locale;

public class VCommonUtil {

    /** Taps closer together than this are taken as one. */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime = 0;

    /**
     * Returns true when the previous tap was less than half a second ago.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (0 <= interval && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Formats a talk time in seconds as mm:ss, or hh:mm:ss from one hour on; 65 gives "01:05".
     */
    public static String formatCallingTimeStr(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
