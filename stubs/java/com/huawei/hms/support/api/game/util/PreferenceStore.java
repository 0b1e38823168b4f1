// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): values kept in the app's
// shared preferences.
package com.huawei.hms.support.api.game.util;

import android.content.Context;

public class PreferenceStore {

    private static final String PREFS = "hms.game.sp";
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void save(Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }
}
