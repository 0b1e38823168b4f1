// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the screen size and
// the floating window's first place (the left edge, a quarter of the way down).
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

class FloatWindowUtils {

    private static DisplayMetrics sMetrics;

    static void init(Activity activity) {
        sMetrics = activity.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        return sMetrics != null ? sMetrics : context.getResources().getDisplayMetrics();
    }

    static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    static int getDefaultX(Context context) {
        return 0;
    }

    static int getDefaultY(Context context) {
        return getScreenHeight(context) / 4;
    }
}
