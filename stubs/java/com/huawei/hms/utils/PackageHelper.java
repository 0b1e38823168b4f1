// Replacement of a helper of the Huawei Mobile Services SDK (com.huawei.hms, not served): the installed
// version code of a package, -1 when it is not installed.
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageHelper {

    private final Context mContext;

    public PackageHelper(Context context) {
        mContext = context;
    }

    public int getVersionCode(String packageName) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
