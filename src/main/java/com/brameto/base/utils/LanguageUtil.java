package com.brameto.base.utils;

import android.content.Context;

/**
 * 切换语言: 同时作用于传入的context和整个应用
 */
public class LanguageUtil {

	private static LanguageUtil instance;

	private LanguageUtil() {
	}

	public static synchronized LanguageUtil getInstance() {
		if (instance == null) {
			instance = new LanguageUtil();
		}
		return instance;
	}

	public void change(Context context, String language) {
		SDLanguageUtils.getInstance().changeAppLanguage(context, language);
		SDLanguageUtils.getInstance().changeAppLanguage(context.getApplicationContext(), language);
	}
}
