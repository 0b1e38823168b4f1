// Replacement of the LogUtils library (com.apkfuns.logutils, not served): the file settings of LogUtils: on/off,
// the folder, the file name pattern (%d{date pattern} gives one file a day), the lowest level and the writer.
package com.apkfuns.logutils;

public class Log2FileConfig {

    boolean enable;
    String path;
    String fileNameFormat = "%d{yyyyMMdd}.txt";
    int level = LogUtils.VERBOSE;
    LogFileEngine engine;

    public Log2FileConfig configLog2FileEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public Log2FileConfig configLog2FilePath(String path) {
        this.path = path;
        return this;
    }

    public Log2FileConfig configLog2FileNameFormat(String format) {
        this.fileNameFormat = format;
        return this;
    }

    public Log2FileConfig configLog2FileLevel(int level) {
        this.level = level;
        return this;
    }

    public Log2FileConfig configLogFileEngine(LogFileEngine engine) {
        this.engine = engine;
        return this;
    }
}
