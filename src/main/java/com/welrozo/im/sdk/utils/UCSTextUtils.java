/*
 * Static helpers for emptiness checks, lenient number parsing and scaling timestamps to a fixed
 * digit count. Each parser returns 0 instead of throwing on null or malformed text, so a caller
 * cannot tell bad input from a real 0.
 */
package com.welrozo.im.sdk.utils;

import java.util.List;

public class UCSTextUtils {
    public static boolean isEmpty(String input) {
        // trim makes whitespace-only input count as empty, so "  " returns true.
        return input == null || "".equals(input.trim());
    }

    public static boolean isEmptyList(List input) {
        return input == null || 0 == input.size();
    }

    public static int stringToInt(String stringId) {
        int id;
        try {
            id = Integer.parseInt(stringId);
        } catch (Exception e) {
            e.printStackTrace();
            id = 0;
        }
        return id;
    }

    public static long stringToLong(String off) {
        long offset;
        try {
            offset = Long.parseLong(off);
        } catch (Exception e) {
            e.printStackTrace();
            offset = 0;
        }
        return offset;
    }

    public static double stringToDouble(String d){
        double offset;
        try {
            offset = Double.parseDouble(d);
        } catch (Exception e) {
            e.printStackTrace();
            offset = 0;
        }
        return offset;
    }

    public static float stringToFloat(String f){
        float offset;
        try {
            offset = Float.parseFloat(f);
        } catch (Exception e) {
            e.printStackTrace();
            offset = 0;
        }
        return offset;
    }


    public static long timeTo16LengthTime(long source) {
        long time = source;
        // The digit count comes from the decimal string, so a minus sign counts as one character.
        int len = ("" + time).length();
        if (len == 16) {
            return time;
        } else {
            // Scales by a power of ten to reach 16 digits: 1234567890123 has 13 digits, so it is
            // multiplied by 10^3 to give 1234567890123000; a longer value gets a negative power
            // and is divided down, with the fraction truncated.
            return (long) (time * Math.pow(10, 16 - len));
        }
    }


    public static long timeTo13LengthTime(long source) {
        long time = source;
        int len = ("" + time).length();
        if (len == 13) {
            return time;
        } else {
            // Same scaling to 13 digits: the 10-digit value 1234567890 becomes 1234567890000.
            return (long) (time * Math.pow(10, 13 - len));
        }
    }
}
