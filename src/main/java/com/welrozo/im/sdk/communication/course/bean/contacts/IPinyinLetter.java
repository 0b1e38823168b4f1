/*
 * Declares the pinyin accessors and an upper-case letter setter that implementing beans must
 * provide.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts;

/**
 * 用来展示联系人,企业,群组的拼音首字母的专用bean实用的接口.
 */

public interface IPinyinLetter {
	String	getPinyin();

	void	setPinyin(String pinyin);

	String getChineseToPinyin();

	void	setUpcaseLetter(String upcaseLetter);
}
