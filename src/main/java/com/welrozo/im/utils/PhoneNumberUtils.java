package com.welrozo.im.utils;

import com.brameto.base.utils.SDPhoneNumberUtils;

/**
 * 电话号码判断, done by SDPhoneNumberUtils
 */
public class PhoneNumberUtils {

    public static boolean isPhoneNum(String number) {
        return SDPhoneNumberUtils.isPhoneNum(number);
    }

    public static String whatNum(String number) {
        return SDPhoneNumberUtils.whatNum(number);
    }
}
