// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the app and device parts
// of a usage event.
package com.huawei.hms.support.api.game.util;

import android.os.Build;

public class ReportUtils {

    public static String getAppInfo() {
        return "";
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
