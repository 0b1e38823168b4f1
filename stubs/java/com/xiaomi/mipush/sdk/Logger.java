// Stand-in for the Xiaomi push service (com.xiaomi.mipush, not served): takes the app's logger; the stand-in
// push client writes what it does to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface sLogger;

    public static void setLogger(Context context, LoggerInterface logger) {
        sLogger = logger;
        if (logger != null) {
            logger.setTag("MiPush");
        }
    }

    /** The stand-in keeps no log file of its own; its lines go to the app's logger. */
    public static void enablePushFileLog(Context context) {
    }

    static void log(String content) {
        if (sLogger != null) {
            sLogger.log(content);
        }
    }
}
