/*
 * Validation and parsing helpers for strings, covering regex checks for numbers, e-mail, IP with
 * port, passwords and mobile numbers, plus parsers that catch parse failures and return a
 * fallback. Every method is static and compiles its Pattern on each call, so no state is shared
 * between calls.
 */
package com.welrozo.voip.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class VRegexUtils {

    /**
     * Accepts an optional leading minus and at most nine digits after trimming, so "-123" passes
     * and the ten-digit "1234567890" fails; nine digits always fit in an int.
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("-?[0-9]{0,9}");
        return pattern.matcher(str.trim()).matches();
    }

    public static boolean isLongNumeric(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // Same shape as isNumeric but allows up to 32 digits.
        Pattern pattern = Pattern.compile("-?[0-9]{0,32}");
        return pattern.matcher(str.trim()).matches();
    }

    public static boolean isFloat(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // Requires a decimal point: "3.", ".5" and "-2.75" match, while "3" does not, so plain
        // integers are rejected here.
        Pattern pattern = Pattern.compile("[-+]{0,1}\\d+\\.\\d*|[-+]{0,1}\\d*\\.\\d+");
        return pattern.matcher(str.trim()).matches();
    }

    public static float getFloat(String argValue) {
        try {
            // A null argument throws on trim, and the catch turns that into the 0 return, just as
            // it does for a NumberFormatException.
            float value = Float.parseFloat(argValue.trim());
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getInt(String argValue, int defaultValue) {
        int value = 0;
        try {
        	// Empty or null input returns 0 directly, not defaultValue; only unparsable text such
        	// as "12a" or a value beyond int range yields defaultValue.
        	if(TextUtils.isEmpty(argValue)){
        		return 0;
        	}
            value = Integer.parseInt(argValue.trim());
        } catch (Exception e) {
            value = defaultValue;
        } catch (Error error){
            value = defaultValue;
        }
        return value;
    }
    public static long getLong(String argValue, long defaultValue) {
        long value = 0;
        try {
        	// As in getInt, empty input returns 0; only parse failures use defaultValue, and they
        	// also print a stack trace.
        	if(TextUtils.isEmpty(argValue)){
        		return 0;
        	}
            value = Long.parseLong(argValue.trim());
        } catch (Exception e) {
            value = defaultValue;
            e.printStackTrace();
        } catch (Error error){
            value = defaultValue;
            error.printStackTrace();
        }
        return value;
    }
    public static long getLong(String argValue) {
        return getLong(argValue,0);
    }
    public static int getInt(String argValue) {
        return getInt(argValue,0);
    }
    public static boolean checkEmail(String email) {
        boolean isValidEmail = false;
        try {
            Pattern emailPattern = Pattern.compile("^([a-z0-9A-Z]+[-_|+\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            // A null email makes matcher throw, which the catch reports as false.
            isValidEmail = emailPattern.matcher(email).matches();
        } catch (Exception e) {
            isValidEmail = false;
        }
        return isValidEmail;
    }

    public static boolean checkLoginIP(String ip) {
        boolean isValidIp = false;
        try {
            Pattern emailPattern = Pattern.compile("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}:[0-9]{2,5}");
            isValidIp = emailPattern.matcher(ip).matches();
        } catch (Exception e) {
            isValidIp = false;
        }
        return isValidIp;
    }

    public static boolean checkSpace(String str) {
        try {
            Pattern patternToCheckSpace = Pattern.compile("^[^\\s]*$");
            // True when the string has no whitespace at all; an empty string also returns true.
            return patternToCheckSpace.matcher(str).matches();
        } catch (Error e) {
            e.printStackTrace();
        }
        return true;
    }
    public static boolean isPassWord(String pwd) {
        try {
            Pattern pwdPatternToCheck = Pattern.compile("^[0-9a-zA-z+-/*.?,!~@#$%^&()_+=;:'{}<>|]{6,16}$");
            return pwdPatternToCheck.matcher(pwd).matches();
        } catch (Error error) {
            error.printStackTrace();
        }
        return false;
    }
    public static boolean isMobileNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        try {
            Pattern numPatternToCheck = Pattern.compile("^(\\+[0-9][0-9])?((1[0-9][0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$");
            return numPatternToCheck.matcher(num).matches();

        } catch (Error e) {
            e.printStackTrace();
        }
        return false;
    }
    public static String removeNonNumber(String phoneNum) {
        if (phoneNum == null || phoneNum.equals("")) {
            return "";
        } else {
            // Keeps only digits and '*', so "+86 138-0000" becomes "861380000".
            return phoneNum.replaceAll("[^0-9*]", "");
        }
    }
    public static boolean isNumbers(String str){
        // Zero or more digits, so an empty string returns true; unlike isNumeric there is no sign
        // and no length limit.
        Pattern p = Pattern.compile("[0-9]*");
        return p.matcher(str).matches();
    }

}
