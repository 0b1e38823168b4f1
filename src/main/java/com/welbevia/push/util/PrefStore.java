package com.welbevia.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbevia.push.work.DaemonEnv;

/**
 * 推送模块的本地存储, 使用DaemonEnv中的应用Context
 */
public class PrefStore {

	private static final String PREF_NAME = "welbevia_push";

	private static PrefStore instance;

	private final SharedPreferences preferences;

	private PrefStore(Context context) {
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PrefStore getInstance() {
		if (instance == null) {
			instance = new PrefStore(DaemonEnv.app);
		}
		return instance;
	}

	/**
	 * 没有保存时为null
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
