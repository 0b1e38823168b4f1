// Replacement of a helper of the ViseUtils library (com.vise.utils, not served): a time in milliseconds as
// "yyyy-MM-dd HH:mm:ss" in the device's time zone.
package com.vise.utils.assist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getYmdhms(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
