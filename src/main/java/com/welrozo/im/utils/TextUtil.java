/*
 * Static string, number and view helpers for the chat client: version comparison, null and
 * empty-string normalization, phone number and e-mail formatting and masking, file-size and
 * file-name display, weighted length checks and lenient number parsing. The methods are
 * independent of each other and keep no state except the shared numFormat pattern used for
 * kilobyte sizes. Most of them accept null or empty input and fall back to an empty string, the
 * input itself or 0 instead of throwing. splitIgnoringEmpty, however, needs a non-null source, and
 * getCustomFormatNumberEmail needs an @ in its input.
 */
package com.welrozo.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class TextUtil {

    private final static String TAG = "TextHelper";

    /**
     * Used by getFileLengthUnitKB: at most one decimal and no trailing zero, so 1536 bytes formats
     * as 1.5 and 2048 bytes as 2.
     */
    protected static DecimalFormat numFormat = new DecimalFormat("#.#");

    /**
     * 比对版本号大小
     *
     * @param version
     * @param TargetVersion
     * @return true :版本一致或者版本高，false:版本低
     */
    public static boolean compareVersion(String version,
                                         String TargetVersion) {
        // When SDTextUtil.isEmpty reports either version empty, the answer is true, the same as
        // for equal versions.
        if (SDTextUtil.isEmpty(TargetVersion) || SDTextUtil.isEmpty(version)) {
            return true;
        }
        // Only the local version is lower-cased and stripped of a leading v., so V.2.0 becomes
        // 2.0, while the target is split as given.
        version = version.toLowerCase();
        if (version.startsWith("v.")) {
            version = version.substring(2);
        }
        String[] localVesion = version.split("\\.");
        String[] dbVersion = TargetVersion.split("\\.");

        // Compares only the first three dot-separated parts; a missing part counts as 0.
        // Returns true when the target is greater or all three are
        // equal, e.g. "1.2.3" vs target "1.3.0" gives true.
        for (int i = 0; i < 3; i++) {
            int db = i < dbVersion.length ? SDTextUtil.stringToInt(dbVersion[i]) : 0;
            int local = i < localVesion.length ? SDTextUtil.stringToInt(localVesion[i]) : 0;
            if (db > local) {
                return true;
            }
            if (db < local) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取文件上传失败保存在文件体内的信息
     *
     * @param msg
     * @return
     */
    public static String fileerMsgText(String msg) {
        if (TextUtils.isEmpty(msg))
            return "";
        int index = msg.indexOf("");
        if (index != -1)
            return msg.substring(0, index);

        return "";
    }

    /**
     * 判断字符串为空or null 如果是空或者null，返回“”,反之返回字符串本身
     *
     * @param string
     * @return string
     */
    public static String getFliteStr(String string) {
        // Besides null, the literal text null also maps to the empty string, while an empty input
        // comes back as it is.
        if (string == null || "null".equals(string)) {
            return "";
        }
        return string;
    }

    /**
     * 判断字符串。
     * 如果控串或者null，返回defaultstr,否则返回原本的字符串
     * @param defaultstr
     * @return string
     */
    public static String getFliteStr(String string, String defaultstr) {
        // Unlike the one-argument form, the text null is kept, and an empty string is replaced by
        // defaultstr.
        if (string == null || "".equals(string)) {
            return defaultstr;
        }
        return string;
    }
    /**
     * 获取文件大小
     *
     * @param size
     *            ：字节数
     * @return 文件大小
     */
    public static String getFileLengthUnitKB(long size) {
        // Divides in floating point before formatting, e.g. 1536 bytes gives 1.5 followed by the
        // unit text from R.string.text_util_kb; the resources come from
        // UCSChatApplication.mContext, which must already be set.
        return numFormat.format(size / 1024d) + UCSChatApplication.mContext.getResources().getString(R.string.text_util_kb);
    }

    /**
     * 获取指定编码（格式化中文） 如:减少用户乱输入字符串导致乱码甚至崩溃的情况
     *
     * @param source
     *            地址字符串
     * @param oldChartset
     *            源文件编码
     * @param newChartset
     *            指定编码
     * @return string 文件名或者路径名
     */
    public static String changeCharset(String source, String oldChartset, String newChartset) {
        String string = "";
        if (source != null) {
            try {
                // Encodes with oldChartset and decodes the same bytes as newChartset; if either
                // name is unsupported, the exception is printed and the empty string is returned.
                byte[] sources = source.getBytes(oldChartset);
                string = new String(sources, newChartset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return string;
        } else {
            return "";
        }
    }

    /**
     * @param orgs
     * @param reg
     * @return
     */
    public static boolean isContain(String orgs, String reg) {
        if (orgs == null || reg == null) {
            return false;
        }
        return orgs.contains(reg);
    }

    /**
     * 格式化手机号码
     *
     * @param phoneNumber
     * @return xxx-xxxx-xxxx
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.equals("")) {
            return phoneNumber;
        } else {
            // Input that RegexUtils.isNumbers rejects is returned unchanged, before
            // CommonUtil.initPhoneNumString can normalize it.
            if (!RegexUtils.isNumbers(phoneNumber))
                return phoneNumber;
            phoneNumber = CommonUtil.initPhoneNumString(phoneNumber);

            // A 12-character result gets one dash after the fourth character. An 11-character one
            // becomes 3-4-4, e.g. 13812345678 to 138-1234-5678, with the second insert at 8
            // counting the dash already added at 3. Any other length comes back as
            // initPhoneNumString returned it.
            if (phoneNumber.length() == 12) {
                StringBuffer sBuffer = new StringBuffer(phoneNumber);
                sBuffer.insert(4, "-");

                return sBuffer.toString();
            } else if (phoneNumber.length() == 11) {
                StringBuffer sBuffer = new StringBuffer(phoneNumber);
                sBuffer.insert(3, "-");
                sBuffer.insert(8, "-");
                return sBuffer.toString();
            } else {
                return phoneNumber;
            }
        }

    }

    /**
     * 隐藏手机号码中间部分
     *
     * @param phoneNumber
     * @return 中间三分之一替换为*的号码
     */
    public static String hidePhoneNumber(String phoneNumber) {

        if (phoneNumber == null || phoneNumber.length() < 8) {
            return phoneNumber;
        }

        int phoneLength = phoneNumber.length();
        // The first third is kept and the part up to 2*length/3 is starred: 11 digits give prefix
        // 3 and suffix index 7, so 13812345678 becomes 138****5678.
        int prefixLen = phoneLength / 3;
        int suffixLen = 2 * phoneLength / 3;

        if (prefixLen >= phoneLength) {
            return phoneNumber;
        }

        if (suffixLen > phoneLength) {
            suffixLen = phoneLength;
        }

        try {
            StringBuilder sb = new StringBuilder();
            sb.append(phoneNumber.substring(0, prefixLen));

            for (int i = 0; i + prefixLen < suffixLen; i++) {
                sb.append("*");
            }

            sb.append(phoneNumber.substring(suffixLen, phoneNumber.length()));

            return sb.toString();
        } catch (Exception e) {
            return phoneNumber;
        } catch (Error e) {
            return phoneNumber;
        }

    }

    /**
     * 去掉字符串左右两边的空格
     *
     * @param string
     * @return
     */
    public static String formatDelteSpaceLeftAndRight(String string) {
        if (string == null || string.equals("")) {
            return "";
        } else {
            return string.trim();
        }
    }

    public static String[] splitIgnoringEmpty(String source, String symbol) {

        // symbol is a regular expression. String.split already drops trailing empty parts, and the
        // count below removes the leading and inner ones, e.g. ,a,,b split on a comma gives a and
        // b. A null source throws NullPointerException.
        String[] src = source.split(symbol);

        int length = src.length;

        for (int i = 0; i < src.length; i++) {
            if ("".equals(src[i])) {
                length--;
            }
        }

        // When no part was empty, the split array itself is returned without copying.
        if (length == src.length) {
            return src;
        }

        String[] dest = new String[length];

        int j = 0;
        for (int i = 0; i < src.length && j < dest.length; i++) {
            if (!"".equals(src[i])) {
                dest[j] = src[i];
                j++;
            }
        }

        return dest;
    }

    public static void setShowSoftInputOnFocus(EditText editText, boolean showSoft) {
        try {
            // ORs a flag into the current input type before the reflective call; if the later
            // lookup or invoke fails, the exception is swallowed and only this input-type change
            // remains.
            editText.setInputType(editText.getInputType() | 0x00080000);

            // If the method is not found, getMethod throws NoSuchMethodException, which the empty
            // catch ignores.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, showSoft);
        } catch (Exception e) {
        }
    }

    /**
     * 本地验证机构名称
     *
     * @param orgName
     * @return
     */
    public static boolean checkOrgAllName(String orgName) {
        if (TextUtils.isEmpty(orgName)) {
            return false;
        }

        // Uses the weighted length from string_length, which must lie in 2 to 50: two Chinese
        // characters weigh 4 and pass, while a single letter weighs 1 and fails.
        if (string_length(orgName) >= 2 && string_length(orgName) <= 50) {
            return true;
        } else {
            return false;
        }
    }

    private static int string_length(String value) {
        // Each character in U+4E00 to U+9FA5 counts 2 and any other counts 1, e.g. one Chinese
        // character followed by ab gives 4.
        String chinese = "[\u4e00-\u9fa5]";
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * @param context
     * @param resId
     * @return
     */
    public static String getResourceStr(Context context, int resId) {
        if (context == null) return "";
        try {
            // A missing resource id makes getString throw Resources.NotFoundException, which
            // yields the empty string, as a null context does.
            return context.getResources().getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCustomFormatNumber(String string) {
        String sting="";
        if (string==null||"".equals(string))return "";
        char[] chars = string.toCharArray();
        // Adds a dash after indices 2 and 6, e.g. 13812345678 to 138-1234-5678; shorter input gets
        // fewer dashes, and a 7-character input ends with a dash.
        for (int i = 0; i < string.length(); i++) {
            sting+= chars[i];
            if (i==2||i==6)
                sting += "-";
        }
        return sting;
    }
    public static String getCustomFormatMobile(String string) {
        String sting="";
        if (string==null||"".equals(string))return "";
        char[] chars = string.toCharArray();
        for (int i = 0; i < string.length(); i++) {
            // Replaces indices 3 to 6 with stars, so 13812345678 becomes 138****5678, and input of
            // three characters or fewer is unchanged.
            if (i>2&&i<=6)
                sting += "*";
            else
            sting += chars[i];
        }
        return sting;
    }
    public static String getCustomFormatNumberEmail(String string) {
        String sting="";
        if (string==null||"".equals(string))return "";
        // The input must contain @ with text after it; otherwise s[1] is out of range and
        // ArrayIndexOutOfBoundsException is thrown. Each local-part character after the third
        // becomes a star.
        String[]s= string.split("@");
        char[]chars=s[0].toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i>2)
                sting += "*";
            else
            sting +=chars[i];
        }
        sting += s[1];
        return sting;
    }

    public static void setFileName(TextView view, String text) {
        if (TextUtils.isEmpty(text)) return;
        try {
            // Names over 16 characters keep their first and last 8 characters around an ellipsis,
            // so a 20-character name shows as 19; empty text leaves the view unchanged.
            if (text.length()>16) {
                text=text.substring(0,8)+"..."+text.substring(text.length()-8,text.length());
            }
            view.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long stringToLong(String value) {
        // Any parse failure, including null input, is printed and yields 0, so a result of 0
        // cannot be told apart from bad input; stringToDouble behaves the same.
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double stringToDouble(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 毫秒转换为秒
    public static long getJavaTime(long time) {
        // Integer division truncates, e.g. 1999 ms gives 1.
        return time / 1000;
    }

    // 服务器给的时间需要转一下
    public static long getServerTime(long time) {
        // Multiplies seconds by 1000, the inverse of getJavaTime apart from the remainder it
        // truncated.
        return time * 1000;
    }

    public static int stringToInt(String value) {
        int result = 0;
        // Empty or null input returns 0 without parsing or logging; other bad input is printed and
        // also gives 0.
        if (TextUtils.isEmpty(value))
            return result;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long timeTo16LengthTime(long time) {
        // Scales by a power of ten to 16 digits: 1234567890123 becomes 1234567890123000. A longer
        // value is divided instead, with the double product truncated by the cast. The minus sign
        // of a negative value counts toward the length.
        int length = (time + "").length();
        if (length == 16)
            return time;
        return (long) (time * Math.pow(10, 16 - length));
    }

    /**
     * 判断变量为空则是空串
     * @param string
     * @return
     */
    public static String getFliteStrnull(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * 中文字符
     * @param charactor
     * @return
     */
    public static boolean isChineseCharactor(char charactor){
        // Covers the same CJK range as string_length plus U+3007, which string_length counts as 1.
        return ('\u4e00' <= charactor && charactor <='\u9fa5')||charactor=='\u3007';
    }
    /**
     * 英文字母
     * @param charactor
     * @return
     */
    public static boolean isEnglishCharactor(char charactor){
        // ASCII letters only; accented and full-width letters return false.
        return ('A'<= charactor && charactor<='Z')||('a'<= charactor&&charactor<='z');
    }
    /**
     * 数字字符
     * @param charactor
     * @return
     */
    public static boolean isNumberCharactor(char charactor){
        return ('0'<=charactor&&charactor<='9');
    }
}
