/*
 * Collects result codes, activity request codes, intent extra keys and regular-expression patterns
 * for finding links, mentions, emoji tags and phone numbers in message text. Several patterns are
 * built by concatenating simpler ones. One of them depends on a localized string read from the
 * application context during class initialization, so this class cannot load before that context
 * is set.
 */
package com.welrozo.im.constants;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;

public class Constants {
    private static final String CHECK_SID = "<*#*#*#show>";

    private static final int DEFAULTLENGTH = 20;

    public static final int FAIL_CODE = -1;

    public static final int SUCCESS_CODE = 200;

    /**
     * Matches either a scheme ending in "://" or a leading word and dot, then a run of URL
     * characters. The final character class omits '.', ',', ';', '!', ':', '?' and '-', so
     * trailing punctuation is left out of the match.
     */
    public static final String URL = "([a-zA-z]+(://)|([a-zA-z]+\\.))[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&#@/%=~_|]";

    public static final String ATUSER = "@[0-9]{8}";

    /**
     * Emoji tag of one to five digits wrapped in "&<img>" and "<img>&", e.g. "&<img>12<img>&".
     */
    public static final String EMOJI = "&<img>[0-9]{1,5}<img>&";

    /**
     * Lazily skips the surrounding text and captures in group 1 a run of 8 to 20 digits, spaces,
     * dashes or parentheses, optionally preceded by plus signs.
     */
    public static final String NUMBER_ALL = "[\\w\\W]*?([\\+]*[0-9\\-\\ \\(\\)]{8,20})[\\w\\W]*?";

    public static final String SIMBANUMBER1 = "[+]?[0-9]{8,16}";

    /**
     * Optional country prefix of 2 to 3 digits, then a 3-to-8 digit block, up to two more blocks
     * each led by an ideographic space, space or dash, and an optional 7-to-8 digit tail.
     */
    public static final String SIMBANUMBER2 = "([+]?[0-9]{2,3})?[0-9]{3,8}(([\\u3000\\u0020\\-][0-9]{3,8}){0,2})([0-9]{7,8})?";

    /**
     * Read from resources when the class initializes, so it follows the device language, and it is
     * spliced into ALL and AT2 as raw pattern text.
     */
    public static final String ATALL = UCSChatApplication.mContext.getString(R.string.at_all_member);
    /**
     * Alternation of URL, emoji tag, at-all text and eight-digit mention, tried in that order, so
     * one matcher can step through every special token in a message.
     */
    public static final String ALL = "(([a-zA-z]+(://)|([a-zA-z]+\\.))[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&#@/%=~_|])|(&<img>[0-9]{1,5}<img>&)|(" + ATALL + ")|(@[0-9]{8})";

    public static final String SIMPLE_ALL = "(@[0-9]{8})|(&<img>[0-9]{1,5}<img>&)";

    public static final String AT = "^@[0-9]{8}$";

    /**
     * Group 1 holds an eight-digit mention and group 2 the at-all text; exactly one of them is
     * non-null per match.
     */
    public static final String AT2 = "(" + ATUSER + ")" + "|" + "(" + ATALL + ")";

    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_PHOTO_LIBRARY = 2;
    public static final int REQUEST_LOCALMAP = 3;
    public static final int REQUEST_SCRAWL = 5;
    public static final int REQUEST_FILE = 6;
    public static final int REQUEST_VIDEO = 7;
    public static final int REQUEST_CHOOSE_MAN = 8;
    public static final int REQUEST_CLOSE = 255;
    public static final int NOT_LOCATION_PERMISSION_ERROR = -100; //定位权限被拒绝时返回的错误码


    public static final String RECORDMSG = "recordmsg";
    // 位置消息
    public static final String LOCATIONMSG = "locationmsg";
    // 图文消息
    public static final String LINKMSG = "linkmsg";

    public static final String SEND_SCRAWL_FILEPATH = "canvas_filepath";
    public static final String SEND_VIDEO_FILEPATH = "video_filepath";
    public static final String SEND_VIDEO_FILELENGTH = "video_length";
    public static final String SEND_VIDEO_TIME = "video_time";
    public static final String SEND_VIDEO_IMAGE = "video_image";
    public static final String VIDEOMSG = "videomsg";
    public static final String SEND_FILEPATHS = "filepaths";
    public static final String SEND_FILENAMES = "filenames";


    public static final String IS_CLEAR_BADGE = "is_clear_badge";

    public static final String FIRST_MSG_ID = "first_msg_id";

    public static final String EXPANDED_NAME_GIF = ".gif";
}
