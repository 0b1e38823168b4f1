// Replacement of the ProgressView library's helper (com.white.progressview, not served): keeps a time per key
// (the last time an update was offered for a version) in the app's shared preferences.
package com.white.progressview;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {

    private static final String PREFS = "progressview_interval";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getInterval(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setInterval(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
