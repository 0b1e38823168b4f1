package com.welbevia.push.config;

import android.text.TextUtils;

import com.welbevia.push.util.PrefStore;
import com.welbevia.push.work.DaemonEnv;

import cn.brameto.activity.R;

/**
 * 位置上报接口的地址: 保存过的设置(KEY_BASE_URL)优先, 否则取资源welbevia_push_base_url
 */
public class ApiConfig {

	public static final String KEY_BASE_URL = "apiBaseUrl";

	private ApiConfig() {
	}

	public static String getBaseUrl() {
		String baseUrl = PrefStore.getInstance().getString(KEY_BASE_URL);
		return TextUtils.isEmpty(baseUrl) ? DaemonEnv.app.getString(R.string.welbevia_push_base_url) : baseUrl;
	}
}
