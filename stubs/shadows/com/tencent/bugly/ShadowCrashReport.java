package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the crash-report service of the served Bugly SDK: its server can't be had here, and runs
 * and tests reach no address but this machine's. Initialization starts no reporter.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug,
            CrashReport.UserStrategy strategy) {
    }
}
