/*
 * Null-tolerant readers for org.json objects and arrays. Each returns a fallback (empty string,
 * false, 0, a caller default or null) instead of throwing when the object is null, the key is
 * absent or the value does not fit.
 */
package com.welrozo.im.utils;

import cn.calnotra.util.RegexUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonObjecthelper {
	
	private static final String TAG = "JSONObjecthelper"; 
	
	public static String getString(JSONObject obj, String key){
		if(obj == null) return "";
		
		if(obj.has(key)){
			return obj.optString(key);
		}else{
			return "";
		}
	}
	
	public static boolean getBoolean(JSONObject obj, String key){
		return getBoolean(obj, key, false);
	}
	
	public static boolean getBoolean(JSONObject obj, String key, boolean defValue){
		if(obj == null) return defValue;
		
		if(obj.has(key)){
			return obj.optBoolean(key);
		}else{
			return defValue;
		}
	}
	
	/**
	 * Also checks isNull, so a key holding an explicit JSON null gives an empty string too.
	 */
	public static String getFilterString(JSONObject obj, String key){
		if(obj == null) return "";
		
		if(obj.has(key)){
			if (obj.optString(key) != JSONObject.NULL && !obj.isNull(key)) {
				return obj.optString(key);
			} else {
				return "";
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Reads the value as text first, and uses optInt only when RegexUtils.isNumeric accepts it; a
	 * missing key, an empty-string value or rejected text all give 0.
	 */
	public static int getInt(JSONObject obj, String key){
		if(obj == null) return 0;
		
		if(obj.has(key)){
			String s = obj.optString(key);
			if(s == null || "".equals(s)){
				return 0;
			}
			if (RegexUtils.isNumeric(s)) {
				return obj.optInt(key);
			} else {
				return 0;
			}
		}else{
			return 0;
		}
	}
	/**
	 * Same checks as getInt, but a missing key or empty or rejected text gives defaultValue, while
	 * a null obj still returns 0.
	 */
	public static int getInt(JSONObject obj, String key,int defaultValue){
		if(obj == null) return 0;
		
		if(obj.has(key)){
			String s = obj.optString(key);
			if(s == null || "".equals(s)){
				return defaultValue;
			}
			if (RegexUtils.isNumeric(s)) {
				return obj.optInt(key);
			} else {
				return defaultValue;
			}
		}else{
			return defaultValue;
		}
	}
	
	/**
	 * Same pattern as getInt, with RegexUtils.isLongNumeric deciding whether optLong is used.
	 */
	public static long getLong(JSONObject obj, String key){
		if(obj == null) return 0L;
		
		if(obj.has(key)){
			String s = obj.optString(key);
			if(s == null || "".equals(s)){
				return 0;
			}
			
			if(RegexUtils.isLongNumeric(s)) {
				return obj.optLong(key);
			} else {
				return 0;
			}
		}else{
			return 0L;
		}
	}
	
	public static JSONArray getJSONArray(JSONObject obj, String key) {
		if(obj == null) return null;
		if(obj.has(key)){
			return obj.optJSONArray(key);
		}
		return null;
	}
	public static JSONObject getJSONObject(JSONObject obj, String key) {
		if(obj == null) return null;
		if(obj.has(key)){
			return obj.optJSONObject(key);
		}
		return null;
	}
	public static JSONObject getJSONObject(JSONArray obj, int index) {
		if(obj == null) return null;
		// An index equal to length passes this check; optJSONObject then returns null for it, as
		// it does for any out-of-range index or non-object element.
		if(obj.length() < index){
			return null;
		}
		return obj.optJSONObject(index);
	}
}
