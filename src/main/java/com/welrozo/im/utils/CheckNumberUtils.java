/*
 * Reformats a phone number by removing dashes and spaces, then inserting dashes by number kind.
 * Fixed lines starting with 0 get a dash after a three- or four-digit area code. Numbers starting
 * with 400 or 800, and eleven-digit numbers, get a dash after the first three digits and then
 * before every fourth digit after that. Numbers starting with + are returned only stripped, as are
 * lengths below 4 or exactly 9 or 10.
 */
package com.welrozo.im.utils;

/**
 * 号码处理
 *
 */
public class CheckNumberUtils {

    /**
     * 按号码类型在号码中插入"-"
     */
    public static String checkNumber(String number, boolean isMobileBreak) {
        String returnStr = "";
        try {
            // A null number makes replaceAll throw, and the catch hands back the input unchanged.
            returnStr = number.replaceAll("-", "").replaceAll(" ", "");
        } catch (Exception e) {
            return number;
        }

        try {
            char[] ch = returnStr.toCharArray();
            int size = returnStr.length();
            if (size >= 4 && size != 9 && size != 10) {
                char x = ch[0];

                if (x == '0') {// 固定电话处理
                    // A second digit of 1 or 2 takes a three-digit area code: 01012345678 becomes
                    // 010-12345678. Both branches below give the same shape, one dash after the
                    // third digit.
                    if (ch[1] == '1' || ch[1] == '2') {// 处理首位是0的电话
                        String str = "";

                        for (int i = 0; i < 3; ++i) {
                            str = str + ch[i];
                        }

                        int s = size - 3;
                        int x8 = 1;
                        if (s <= 6) {
                            str = str + '-';

                            for (int i = 0; i < s; ++i) {
                                str = str + ch[i + 3];
                            }
                        } else {
                            for (int i = 0; i < s; ++i) {
                                if (x8 == 1) {
                                    str = str + '-';
                                    x8 = 0;
                                }

                                str = str + ch[i + 3];
                            }
                        }

                        returnStr = str;
                    } else {
                        // 固定电话
                        String str = "";
                        // Other leading-zero numbers take a four-digit area code: 05711234567
                        // becomes 0571-1234567. With exactly four digits no dash is added.
                        int x10 = 1;

                        for (int i = 0; i < 4; ++i) {
                            str = str + ch[i];
                        }

                        int s = size - 4;

                        for (int i = 0; i < s; ++i) {
                            if (x10 == 1) {
                                str = str + '-';
                                x10 = 0;
                            }

                            str = str + ch[i + 4];
                        }

                        returnStr = str;
                    }
                } else if ((ch[0] == '4' && ch[1] == '0' && ch[2] == '0') ||
                        (ch[0] == '8' && ch[1] == '0' && ch[2] == '0')) {
                    // 400、800电话
                    String str = "";

                    for (int i = 0; i < 3; ++i) {
                        str = str + ch[i];
                    }

                    int s = size - 3;

                    for (int i = 0; i < s; ++i) {
                        // A dash goes before every fourth remaining digit: 40012345678 becomes
                        // 400-1234-5678.
                        if (i % 4 == 0) {
                            // 每4位换一次
                            str = str + '-';
                        }

                        str = str + ch[i + 3];
                    }

                    returnStr = str;
                } else {
                    if (x == '+') {
                        return returnStr;
                    }

                    String str;
                    int i;
                    // Sizes 9 and 10 were filtered out above, so only eleven-digit numbers reach
                    // this branch: 13812345678 becomes 138-1234-5678. Other lengths stay stripped.
                    if (size > 8 && size <= 11) {// 手机号码处理
                        str = "";
                        //前3位显示
                        for (i = 0; i < 3; ++i) {
                            str = str + ch[i];
                        }

                        for (i = 0; i < size - 3; ++i) {
                            if (i % 4 == 0) {
                                str = str + '-';
                            }
                            str = str + ch[i + 3];
                        }

                        returnStr = str;
                    }
                }

            }
        } catch (Exception e) {
        }

        // If any formatting step throws, the stripped string from the first step is still
        // returned.
        return returnStr;
    }
}
