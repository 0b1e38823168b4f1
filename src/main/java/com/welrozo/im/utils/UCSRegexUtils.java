/*
 * Validates strings against regular expressions, chiefly passwords entered by the user.
 * regexPassword applies its checks in order: no spaces, then a length of 8–16 printable ASCII
 * characters, then, when CustomVersionUtil enables it, a character-mix rule. It shows a toast for
 * the first rule that fails.
 */
package com.welrozo.im.utils;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UCSRegexUtils {
    /**
     * Each lookahead rejects a password made only of characters from one pair of classes (digits,
     * lowercase, uppercase, symbols). A passing value must therefore mix at least three of the
     * four classes and be 8–16 characters from 0x21 to 0x7e.
     */
    private static final String PASSWORD_INTENSIFY = "(?![0-9A-Z]+$)(?![A-Za-z]+$)(?![0-9a-z]+$)(?![\\x21-\\x2f|\\x3a-\\x40|\\x5b-\\x60|\\x7b-\\x7e|0-9]+$)(?![\\x21-\\x2f|\\x3a-\\x40|\\x5b-\\x60|\\x7b-\\x7e|a-z]+$)(?![\\x21-\\x2f|\\x3a-\\x40|\\x5b-\\x60|\\x7b-\\x7e|A-Z]+$)[\\x21-\\x7e]{8,16}$";
    private static final String PASSWORD_RANGE_LENGTH = "[\\x21-\\x7e]{8,16}";
    /**
     * Requires at least one character and no ASCII space, so the empty string fails too.
     */
    private static final String NULL = "^[^ ]+$";
    private static final String IP_ADDRESS="[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}:[0-9]{2,5}";

    public static boolean regexPassword(String password){
        if (!UCSRegexUtils.regex(password, UCSRegexUtils.NULL)){
            SDToastUtils.showLongToast(R.string.passwrod_format_error_incloud_null);
            return false;
        }
        if (!UCSRegexUtils.regex(password, UCSRegexUtils.PASSWORD_RANGE_LENGTH)){
            SDToastUtils.showLongToast(R.string.passwrod_format_error_default);
            return false;
        }
        if (CustomVersionUtil.isOpenIntensifyCheckPassword()){
            if (!UCSRegexUtils.regex(password, UCSRegexUtils.PASSWORD_INTENSIFY)){
                SDToastUtils.showLongToast(R.string.passwrod_format_error_intensify);
                return false;
            }
        }
        return true;
    }

    public static boolean isIPPort(String ipPort){
        return UCSRegexUtils.regex(ipPort,IP_ADDRESS);

    }

    public static boolean isNotIncludeNull(String password){
        return regex(password, "^[^ ]+$");
    }

    /**
     * Uses matches(), so the whole text must fit the pattern and not just a part of it. The text
     * must not be null.
     */
    public static boolean regex(String text, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        return m.matches();
    }

}
