/*
 * Static helpers for the teleconference screens: they clean phone numbers and names before a
 * conference starts, pick short head labels, avatar colours and index letters from names, and
 * build timestamped notice lines from string resources. Numbers go through initPhoneNumString
 * before formatPhoneNumForStartConference trims the country prefix. getRoundColor hashes a name
 * into the shared colors palette, so one name always gets the same colour. Both notice builders
 * read text through UCSChatApplication.mContext, which must be set before they run.
 */
package com.welrozo.im.module.newteleconference.manager;

import android.graphics.Color;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.utils.CommonUtil;

import java.util.regex.Pattern;

/**
 * 新电话会议数据工具类
 */
public class TmDataTool {
    /**
     * The six codes are true/false pairs for mute, ring and recording;
     * getTmInfoChangeNoticeText(int) maps each one to its notice text and treats any other value
     * as unknown.
     */
    public static final int TYPE_tmIsMuteTrue = 0;
    public static final int TYPE_tmIsMuteFalse = 1;
    public static final int TYPE_tmIsOpenRingTrue = 2;
    public static final int TYPE_tmIsOpenRingFalse = 3;
    public static final int TYPE_tmIsRecordingTrue = 4;
    public static final int TYPE_tmIsRecordingFalse = 5;

    public static String getColorHeadName(String peerName) {
        if (peerName == null) return "";
        // Removes ASCII and full-width parentheses and spaces, then keeps the last two characters,
        // e.g. "Li (Ming)" becomes "LiMing" and then "ng"; a name of two or fewer characters is
        // returned whole.
        String strippedName = peerName.replaceAll("[\\(\\)\uff08\uff09 ]", "");
        if (strippedName.length() > 2) {
            return strippedName.substring(strippedName.length() - 2, strippedName.length());
        }
        return strippedName;
    }

    /**
     * 判断字符串是否有效（有效：不为null且不为空）
     */
    public static boolean strIsValid(String str) {
        if (str != null && !str.equals(""))
            return true;
        return false;
    }

    /**
     * 剔除所有非数字字符，如“-” “ ” “+”
     */
    public static String initPhoneNumString(String number) {
        if (strIsValid(number)) {
            // Keeps only ASCII digits, so "+86 138-0013-8000" becomes "8613800138000".
            return number.replaceAll("[^0-9]", "");
        } else {
            return "";
        }
    }

    /**
     * 新电话会议开启会议格式化电话号码（去掉国家区号86或0086）
     */

    public static String formatPhoneNumForStartConference(String number) {
        number = initPhoneNumString(number);

        int numLength = number.length();
        // Only numbers longer than 9 digits lose a prefix, e.g. "8613800138000" (13 digits) starts
        // with "86" and becomes "13800138000". "0086..." does not start with "86", so the second
        // check still catches it.
        if (numLength > 9) {
            if (number.startsWith("86")) {
                number = number.substring(2, numLength);
            } else if (number.startsWith("0086")) {
                number = number.substring(4, numLength);
            }
        }
        return number;
    }

    /**
     * Turns ASCII parentheses into full-width ones, the same pair getColorHeadName strips; name
     * must not be null.
     */
    public static String formatNameForStartConference(String name) {
        if (name.contains("(")) {
            name = name.replace("(", "\uff08");
        }
        if (name.contains(")")) {
            name = name.replace(")", "\uff09");
        }
        return name;
    }

    /**
     * Puts one id per line, each followed by a newline, e.g. "a,b" gives "a\nb\n"; split drops
     * trailing empty parts, so "a,b," gives the same result. Ids must not be null.
     */
    public static String getLineStrsBysIDs(String Ids) {
        String str = "";
        String[] ids = Ids.split(",");
        for (int i = 0; i < ids.length; i++) {
            str += ids[i] + "\n";
        }
        return str;
    }

    //自定义颜色值数组
    public static int[] colors = {Color.rgb(162, 136, 128), Color.rgb(84, 202, 242), Color.rgb(251, 92, 97),
        Color.rgb(155, 138, 181), Color.rgb(101, 182, 203), Color.rgb(255, 146, 79),
        Color.rgb(251, 93, 139), Color.rgb(255, 140, 113), Color.rgb(90, 153, 239),
        Color.rgb(196, 202, 114), Color.rgb(119, 145, 156), Color.rgb(143, 133, 200),
        Color.rgb(248, 189, 75), Color.rgb(114, 191, 120), Color.rgb(91, 107, 218),
        Color.rgb(37, 194, 181)};

    /**
     * 获取圆形头像的颜色值
     */
    public static int getRoundColor(String mName) {
        // A null or empty name falls back to the first palette entry.
        int iconColorPos = 0;
        if (mName != null && mName.length() > 0) {
            int sumAsciiCode = string2Unicode2Int(mName);
            // Sums the character codes and takes the result modulo the 16 palette entries, e.g.
            // "AB" gives 65 + 66 = 131, and 131 % 16 = 3, so colors[3].
            iconColorPos = sumAsciiCode % colors.length;
        }
        return colors[iconColorPos];
    }

    private static int string2Unicode2Int(String string) {
        int sum = 0;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // Converting to hex and parsing it back yields the character's own code, so the loop
            // adds up the UTF-16 code units.
            String hex = Integer.toHexString(c); // 获取字符的十六进制编码，比如“5f97”
            sum += Integer.parseInt(hex, 16); // 原始字符的Unicode编码值
        }
        return sum;
    }

    /**
     * @return 1.首字符为英文字母则返回其大写 2.其余为#
     * OutputFormat 大写字母或#
     */
    public static String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        // Looks only at the first character after trimming. ASCII letters come back upper-cased,
        // e.g. " bob" gives "B", while "9" or a Chinese character gives "#".
        char c = str.trim().substring(0, 1).charAt(0);
        //正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * An unknown code returns "" with no timestamp; a known code gets the formatted current time
     * put in front of its resource text.
     */
    public static String getTmInfoChangeNoticeText(int code) {
        String content = "";
        switch (code) {
            case TYPE_tmIsMuteTrue:
                content = UCSChatApplication.mContext.getString(R.string.all_ban_speak);
                break;
            case TYPE_tmIsMuteFalse:
                content = UCSChatApplication.mContext.getString(R.string.all_ban_speak_remove);
                break;
            case TYPE_tmIsOpenRingTrue:
                content = UCSChatApplication.mContext.getString(R.string.global_ring_open);
                break;
            case TYPE_tmIsOpenRingFalse:
                content = UCSChatApplication.mContext.getString(R.string.global_ring_close);
                break;
            case TYPE_tmIsRecordingTrue:
                content = UCSChatApplication.mContext.getString(R.string.open_meeting_recording);
                break;
            case TYPE_tmIsRecordingFalse:
                content = UCSChatApplication.mContext.getString(R.string.close_meeting_recording);
                break;
            default:
                return "";
        }
        return CommonUtil.getFormatTime(System.currentTimeMillis()) + content;
    }

    /**
     * Builds time, invite text, names, then a success or failure text chosen by isAttendNow; the
     * two branches differ only in that last string. When inviter and invitee are equal the name
     * appears once, otherwise both are appended with no separator. inviteName must not be null.
     */
    public static String getTmInfoChangeNoticeText(String inviteName, String inviteeName, boolean isAttendNow) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CommonUtil.getFormatTime(System.currentTimeMillis()));
        if (isAttendNow) {
            stringBuilder.append(UCSChatApplication.mContext.getString(R.string.fragment_searchuser_invite));
            if (inviteName.equals(inviteeName)) {
                stringBuilder.append(inviteName);
            } else {
                stringBuilder.append(inviteName).append(inviteeName);
            }
            stringBuilder.append(UCSChatApplication.mContext.getString(R.string.enter_meeting_success));
        } else {
            stringBuilder.append(UCSChatApplication.mContext.getString(R.string.fragment_searchuser_invite));
            if (inviteName.equals(inviteeName)) {
                stringBuilder.append(inviteName);
            } else {
                stringBuilder.append(inviteName).append(inviteeName);
            }
            stringBuilder.append(UCSChatApplication.mContext.getString(R.string.enter_meeting_failure));
        }
        return stringBuilder.toString();
    }
}
