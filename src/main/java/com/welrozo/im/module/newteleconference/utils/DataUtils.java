package com.welrozo.im.module.newteleconference.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Tells whether a "yyyy-MM-dd" day is today or yesterday.
 */
public class DataUtils {

    public static boolean IsToday(String day) throws ParseException {
        return isDaysAgo(day, 0);
    }

    public static boolean IsYesterday(String day) throws ParseException {
        return isDaysAgo(day, 1);
    }

    private static boolean isDaysAgo(String day, int days) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar want = Calendar.getInstance();
        want.add(Calendar.DAY_OF_YEAR, -days);
        return cal.get(Calendar.YEAR) == want.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == want.get(Calendar.DAY_OF_YEAR);
    }
}
