// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): where the user last left
// the floating window, as fractions of the screen size (-1 when never moved), in shared preferences.
package com.huawei.hms.support.api.game.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

class FloatWindowPosition {

    private static final String PREFS = "hms.game.floatwindow";
    private static FloatWindowPosition sInstance;

    private final SharedPreferences prefs;

    private FloatWindowPosition(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static synchronized FloatWindowPosition getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FloatWindowPosition(context);
        }
        return sInstance;
    }

    float getXRatio() {
        return prefs.getFloat("xRatio", -1f);
    }

    float getYRatio() {
        return prefs.getFloat("yRatio", -1f);
    }
}
