// Replacement of the LogUtils library (com.apkfuns.logutils, not served): the console settings of LogUtils:
// on/off, the tag prefix, the header format, borders and the lowest level written.
package com.apkfuns.logutils;

public class LogConfig {

    boolean allowLog = true;
    String tagPrefix = "";
    boolean showBorders;
    String formatTag;
    int level = LogUtils.VERBOSE;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String prefix) {
        this.tagPrefix = prefix == null ? "" : prefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /** Header before each message: %d{date pattern}, %t the thread, %c the calling class. */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}
