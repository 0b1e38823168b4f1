// Replacement of the LogUtils library (com.apkfuns.logutils, not served): what writes a log line to a file.
package com.apkfuns.logutils;

import java.io.File;

public interface LogFileEngine {
    void writeToFile(File logFile, String logContent);
}
