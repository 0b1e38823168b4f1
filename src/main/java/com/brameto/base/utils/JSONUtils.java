package com.brameto.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON与对象互转
 */
public class JSONUtils {

	private static final Gson GSON = new Gson();

	protected JSONUtils() {
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	/**
	 * 解析失败时返回null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		if (SDTextUtil.isEmpty(json)) {
			return null;
		}
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
}
