package com.BriteTor.tommsframework.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * The load figures the client reports to the meeting server, in percent.
 */
public class SystemMonitor {
    private static long lastCpuTime = -1;
    private static long lastWallTime = -1;

    /**
     * This process's share of one CPU since the previous call (0 on the first call).
     */
    public static synchronized float getCpuUsage() {
        long cpu = android.os.Process.getElapsedCpuTime();
        long wall = android.os.SystemClock.elapsedRealtime();
        float usage = 0;
        if (lastWallTime >= 0 && wall > lastWallTime) {
            usage = Math.min(100f, (cpu - lastCpuTime) * 100f / (wall - lastWallTime));
        }
        lastCpuTime = cpu;
        lastWallTime = wall;
        return usage;
    }

    /**
     * The share of the phone's memory in use, or with ofProcess this process's share of it.
     */
    public static float getMemoryUsage(Context context, boolean ofProcess) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        if (ofProcess) {
            Debug.MemoryInfo mem = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mem);
            return mem.getTotalPss() * 1024f * 100f / info.totalMem;
        }
        return (info.totalMem - info.availMem) * 100f / info.totalMem;
    }
}
