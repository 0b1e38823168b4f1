/*
 * Shared keys, a refresh interval and a request code used across the collection module.
 */
package com.welrozo.im.module.collection;

public class CollectConst {
    //收藏播放视频
    public static String CHAT_VIDEO_INFO = "chat_video_info";

    public static String COLLECT_ID = "collect_id";
    public static String COLLECT_ID_LIST = "collect_id_list";
    public static String COLLECT_CONTENT = "collect_content";
    public static String SESSION_ID = "session_id";
    public static String SESSION_TYPE = "session_type";
    public static String UPDATE_COLLECT_TIME = "update_collect_time";
    /**
     * Evaluated in int arithmetic as 86,400,000 milliseconds, one day, which fits in an int before
     * widening to long.
     */
    public static long UPDATE_TIME_INTERVAL = 24 * 60 * 60 * 1000;

    /**
     * Evaluates to 111.
     */
    public static int FORWARD_COLLECT_REQUEST_CODE = 100 + 11;


    public static String SESSION_NAME = "session_name";
    public static String SESSION_AVATAR = "session_avatar";
    public static String SEARCH_TYPE ="search_type";
}
