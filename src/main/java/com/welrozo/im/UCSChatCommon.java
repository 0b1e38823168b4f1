/*
 * Holds shared constants beside those inherited from ModuleCommon: roaming-search request codes,
 * zero sentinels for no group or no organisation entered, and negative local codes for account or
 * login failures.
 */
package com.welrozo.im;

import com.welrozo.im.sdk.ModuleCommon;

/**
 * 公共参数
 */
public class UCSChatCommon extends ModuleCommon {

    public static final int ON_CLICK_SEARCH_ROAMING_ITEM = 1004;

    public static final int OPEN_ROMAING_SEARCH_ACTIVITY = 1003;

    public static final int INVALID_GROUP_ID = 0;//无效群Id

    public static final int NOT_ENTER_ID = 0;//未进入任何组织架构

    public static final String NOT_ENTER_NAME = "";

    /**
     * NOT_ENTER_ID_STR is NOT_ENTER_ID written as text, for places that carry ids as strings.
     */
    public static final String NOT_ENTER_ID_STR = "0";

    public static final String VIDEO_MEETING = "video_meeting";//视频会议

    /**
     * 账号被封停/禁用(验签失败等)
     */
    public static final long LOCAL_JS_POWER_UNABLE = -1000;

    /**
     * 登录失败 登录过期/未登录/在其他设备上登陆
     */
    public static final long LOCAL_JS_POWER_UNAVAILABLE = -1001;

    /**
     * 登录tokening失效
     */
    public static final long LOCAL_JS_POWER_TOKEN_INVALID = -1002;

    /**
     * 服务端tokening失效
     */
    public static final long SERVICE_JS_POWER_TOKEN_INVALID = 2527;

}
