/*
 * Stand-in for the mini-app runtime's device information (io.dcloud, not served by any registry): records
 * the program's folders and screen metrics for the runtime.
 */
package io.dcloud.common.adapter.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {

    public static String sBaseFsRootPath;
    public static int sScreenWidth;
    public static int sScreenHeight;

    public static void initPath(Context context) {
        sBaseFsRootPath = context.getFilesDir().getAbsolutePath();
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }
}
