// Replacement of the LogUtils library (com.apkfuns.logutils, not served): writes a message to the Android log
// under the configured tag prefix, with a header (time, thread, caller) and optional borders, and also to the
// day's log file when file logging is on and the level reaches the file level.
package com.apkfuns.logutils;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogUtils {

    static final int VERBOSE = 1;
    static final int DEBUG = 2;
    static final int INFO = 3;
    static final int WARN = 4;
    static final int ERROR = 5;

    private static final Pattern DATE = Pattern.compile("%d\\{([^}]*)\\}");
    private static final Pattern CALLER = Pattern.compile("%c(\\{[^}]*\\})?");
    private static final String BORDER = "----------------------------------------------------------------";

    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final Log2FileConfig LOG2FILE_CONFIG = new Log2FileConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static Log2FileConfig getLog2FileConfig() {
        return LOG2FILE_CONFIG;
    }

    public static void w(Object msg) {
        log(WARN, String.valueOf(msg));
    }

    private static void log(int level, String msg) {
        String header = LOG_CONFIG.formatTag == null ? "" : format(LOG_CONFIG.formatTag) + " ";
        if (LOG_CONFIG.allowLog && level >= LOG_CONFIG.level) {
            String text = LOG_CONFIG.showBorders ? BORDER + "\n" + header + "\n" + msg + "\n" + BORDER : header + msg;
            Log.println(priority(level), LOG_CONFIG.tagPrefix, text);
        }
        if (LOG2FILE_CONFIG.enable && level >= LOG2FILE_CONFIG.level && LOG2FILE_CONFIG.path != null
                && LOG2FILE_CONFIG.engine != null) {
            File file = new File(LOG2FILE_CONFIG.path, format(LOG2FILE_CONFIG.fileNameFormat));
            LOG2FILE_CONFIG.engine.writeToFile(file, header + msg + "\n");
        }
    }

    private static int priority(int level) {
        switch (level) {
            case VERBOSE:
                return Log.VERBOSE;
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARN:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }

    /** Fills %d{pattern} with the time, %t with the thread name and %c with the calling class. */
    static String format(String pattern) {
        StringBuffer sb = new StringBuffer();
        Matcher m = DATE.matcher(pattern);
        Date now = new Date();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(new SimpleDateFormat(m.group(1), Locale.US).format(now)));
        }
        m.appendTail(sb);
        String result = sb.toString().replace("%t", Thread.currentThread().getName());
        return CALLER.matcher(result).replaceAll(Matcher.quoteReplacement(caller()));
    }

    private static String caller() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String cls = e.getClassName();
            if (!cls.startsWith(LogUtils.class.getPackage().getName()) && !cls.endsWith("UCSLogUtils")) {
                return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "(" + e.getFileName() + ":"
                        + e.getLineNumber() + ")";
            }
        }
        return "";
    }
}
