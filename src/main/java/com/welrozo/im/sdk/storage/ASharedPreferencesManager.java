/*
 * Provides typed get and set helpers over a SharedPreferences instance that a subclass supplies on
 * every call through getSharedPreferences. Getters return the given default when the key is
 * absent. Each setter opens a fresh editor, writes one value and commits it before returning. In
 * the setters, the parameter named defValue is the value that gets stored.
 */
package com.welrozo.im.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @className：ASharedPreferencesManager
 * @description：轻量级数据存储SharedPreferences的管理类
 */
public abstract class ASharedPreferencesManager {

    /**
     * Called once per get or set, so the subclass chooses the preferences file and may return a
     * cached or new instance each time.
     */
    protected abstract SharedPreferences getSharedPreferences(Context context);

    public float getFloat(Context context, String key, float defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return getSharedPreferences(context).getFloat(key, defValue);
    }

    public void setFloat(Context context, String key, float defValue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(key, defValue);
        // commit writes to storage synchronously on the calling thread and returns a success flag
        // that this method does not pass on.
        editor.commit();
    }

    public int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public void setInt(Context context, String key, int defValue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, defValue);
        editor.commit();
    }

    public long getLong(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public void setLong(Context context, String key, long defValue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, defValue);
        editor.commit();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public void setBoolean(Context context, String key, boolean defValue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, defValue);
        editor.commit();
    }

    public String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public void setString(Context context, String key, String defValue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Storing null with putString removes the key, so a later getString returns its default.
        editor.putString(key, defValue);
        editor.commit();
    }
}
