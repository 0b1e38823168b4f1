// Replacement of the SettingsCompat helper shipped in the old RxPermissions package (com.tbruyelle.rxpermissions,
// not served): whether the app may draw over other apps (the floating conference window).
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SettingsCompat {

    /** Before Android M the permission is granted at install time. */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
