// Replacement of a helper of the ViseUtils library (com.vise.utils, not served): whether a text is null, empty
// or only white space.
package com.vise.utils.assist;

public class StringUtil {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
