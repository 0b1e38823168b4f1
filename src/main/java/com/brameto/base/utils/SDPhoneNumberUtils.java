package com.brameto.base.utils;

import com.brameto.base.R;

import java.util.regex.Pattern;

/**
 * 电话号码判断
 */
public class SDPhoneNumberUtils {

	/**
	 * 11位手机号, 可带+86或86前缀
	 */
	private static final Pattern MOBILE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$");
	/**
	 * 固定电话: 可带区号(0开头3-4位)和分隔符, 号码7-8位
	 */
	private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

	private SDPhoneNumberUtils() {
	}

	public static boolean isPhoneNum(String number) {
		return !SDTextUtil.isEmpty(number) && MOBILE.matcher(number.replace(" ", "")).matches();
	}

	/**
	 * 号码类型的显示文字: 手机、固话, 其他为空串
	 */
	public static String whatNum(String number) {
		if (SDTextUtil.isEmpty(number)) {
			return "";
		}
		String num = number.replace(" ", "");
		if (MOBILE.matcher(num).matches()) {
			return SDUtils.getContext().getString(R.string.phone_num_type_mobile);
		}
		if (TEL.matcher(num).matches()) {
			return SDUtils.getContext().getString(R.string.phone_num_type_tel);
		}
		return "";
	}
}
