package com.brameto.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.brameto.base.utils.raw.LanguageList;
import com.brameto.base.utils.raw.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 多语言: 可选语言来自raw/language.xml, 选择的语言保存在SharedPreferences中
 */
public class SDLanguageUtils {

	private static final String SP_NAME = "sd_language";
	private static final String SP_KEY_LANGUAGE = "current_language";

	private static SDLanguageUtils instance;

	private LanguageList mLanguageList;

	private SDLanguageUtils() {
	}

	public static synchronized SDLanguageUtils getInstance() {
		if (instance == null) {
			instance = new SDLanguageUtils();
		}
		return instance;
	}

	/**
	 * 可选语言列表(新的对象, 可修改)
	 *
	 * @param isSetSelect 为true时把当前语言标记为选中
	 */
	public List<LanguageBean> getLanguageBeanList(boolean isSetSelect) {
		Context context = SDUtils.getContext();
		List<LanguageBean> data = getLanguageList(context).getData();
		List<LanguageBean> list = new ArrayList<>();
		if (data == null) {
			return list;
		}
		String current = isSetSelect ? getCurrentLanguage(context) : null;
		for (LanguageBean bean : data) {
			LanguageBean item = new LanguageBean();
			item.setShowName(bean.getShowName());
			item.setType(bean.getType());
			item.setSelect(current != null && current.equals(bean.getType()));
			list.add(item);
		}
		return list;
	}

	/**
	 * 当前语言: 保存过的语言, 否则为列表中的默认语言, 再否则为系统语言
	 */
	public String getCurrentLanguage(Context context) {
		String language = getSharedPreferences(context).getString(SP_KEY_LANGUAGE, null);
		if (SDTextUtil.isEmpty(language)) {
			language = getLanguageList(context).getDefaultLanguage();
		}
		if (SDTextUtil.isEmpty(language)) {
			language = Locale.getDefault().getLanguage();
		}
		return language;
	}

	/**
	 * 传给服务端的语言, 与当前语言相同
	 */
	public String getCurrentLanguageByService(Context context) {
		return getCurrentLanguage(context);
	}

	/**
	 * 保存选择的语言
	 */
	public void setCurrentLanguage(Context context, String language) {
		getSharedPreferences(context).edit().putString(SP_KEY_LANGUAGE, language).apply();
	}

	/**
	 * 把语言应用到context的资源上
	 */
	public void changeAppLanguage(Context context, String language) {
		if (context == null || SDTextUtil.isEmpty(language)) {
			return;
		}
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		configuration.setLocale(toLocale(language));
		resources.updateConfiguration(configuration, metrics);
	}

	/**
	 * "zh"、"zh_CN"或"zh-CN"形式的语言转成Locale
	 */
	static Locale toLocale(String language) {
		String[] parts = language.split("[_-]");
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}

	private synchronized LanguageList getLanguageList(Context context) {
		if (mLanguageList == null) {
			LanguageList languageList = new LanguageList();
			languageList.loadRawXML(context);
			mLanguageList = languageList;
		}
		return mLanguageList;
	}

	private SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
}
