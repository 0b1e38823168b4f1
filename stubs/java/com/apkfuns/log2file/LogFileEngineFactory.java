// Replacement of the Log2File part of the LogUtils library (com.apkfuns.log2file, not served): appends log
// lines to their file on one background thread, creating the folder when needed.
package com.apkfuns.log2file;

import android.util.Log;

import com.apkfuns.logutils.LogFileEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileEngineFactory implements LogFileEngine {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    @Override
    public void writeToFile(final File logFile, final String logContent) {
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                File dir = logFile.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(logFile, true)) {
                    out.write(logContent.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Log.w("LogFileEngine", "cannot write " + logFile, e);
                }
            }
        });
    }
}
