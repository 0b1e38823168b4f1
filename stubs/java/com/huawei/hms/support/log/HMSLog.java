// Stand-in for the Huawei Mobile Services SDK log (com.huawei.hms, not served): writes to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
