package com.quareto.sociax.thinksnsbase.utils;

import android.content.Context;

/**
 * The feed server's address, kept across runs.
 */
public class PrefUtils {
    private static final String PREF_NAME = "sns_pref";
    private static final String KEY_HOST = "host_address";

    public static void saveHostAddress(Context context, String host) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_HOST, host).apply();
    }

    public static String getHostAddress(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_HOST, null);
    }
}
