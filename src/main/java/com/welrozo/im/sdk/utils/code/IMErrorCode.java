/*
 * Lists integer codes for instant-messaging service failures, all within 30400–30505. This keeps
 * them apart from the 200-range common codes and the 60000-range SDK codes. These are constants
 * only, and nothing here maps a code to a message.
 */
package com.welrozo.im.sdk.utils.code;

public class IMErrorCode {
    // 非法请求
    public static final int IM_ILLEGAL_REQUEST = 30400;
    // 未鉴权
    public static final int IM_UN_IDENTIFICATION = 30401;
    // 鉴权失败
    public static final int IM_IDENTIFICATION_FAIL = 30402;
    // 转发请求失败
    public static final int IM_TURN_REQUEST = 30403;
    // 业务限制
    public static final int IM_SERVICE_LIMIT = 30404;
    // 连接建立异常
    public static final int IM_CONNECTION_EXCEPTION = 30405;
    // 请求超时
    public static final int IM_REQUEST_TIMEOUT = 30408;
    // 用户被群禁言，不允许发言
    public static final int IM_BANNED_SPEAK_BY_GROUP = 30409;
    // 服务内部异常
    public static final int IM_SERVICE_ERROR = 30500;
    // 数据库中数据不存在
    public static final int IM_DATA_NOT_EXIST = 30505;
}
