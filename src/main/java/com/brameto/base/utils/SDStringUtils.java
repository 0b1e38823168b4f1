package com.brameto.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 字符串与输入框工具
 */
public class SDStringUtils {

	private SDStringUtils() {
	}

	/**
	 * 手机号, 见{@link SDPhoneNumberUtils#isPhoneNum(String)}
	 */
	public static boolean isPhoneNum(String number) {
		return SDPhoneNumberUtils.isPhoneNum(number);
	}

	/**
	 * 输入框不接受空白字符, 保留原有的过滤器
	 */
	public static void inputFilterSpace(EditText editText) {
		InputFilter spaceFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (!Character.isWhitespace(c)) {
						sb.append(c);
					}
				}
				return sb.length() == end - start ? null : sb.toString();
			}
		};
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = spaceFilter;
		editText.setFilters(filters);
	}
}
