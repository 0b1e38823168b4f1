// Replacement of a helper of the UTDID device-id library (com.ta.utdid2, not served): whether a text is
// null or empty.
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
