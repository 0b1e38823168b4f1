/*
 * Shared-preferences manager whose getSharedPreferences hook returns null for every context passed
 * in.
 */
package com.welrozo.msg.message.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrozo.im.sdk.storage.ASharedPreferencesManager;

public class MessageSharePrefManager extends ASharedPreferencesManager {
    @Override
    protected SharedPreferences getSharedPreferences(Context context) {
        return null;
    }
}
