/*
 * Defines general status codes from 200 to 207, where 200 marks a successful request and each
 * higher value names a broad failure kind shared by all services.
 */
package com.welrozo.im.sdk.utils.code;

public class CommonCode {
    // 请求成功
    public static final int COMMON_CODE_SUCCESS = 200;
    // 服务内部错误
    public static final int COMMON_CODE_SERVICE_INTERNAL_ERR = 201;
    // 服务不可用
    public static final int COMMON_CODE_SERVICE_UNAVAILABILITY = 202;
    // 非法请求
    public static final int COMMON_CODE_ILLEGAL_REQUEST = 203;
    // 频繁请求
    public static final int COMMON_CODE_FREQUENT_REQUEST = 204;
    // 请求超时
    public static final int COMMON_CODE_REQUEST_TIMEOUT = 205;
    // 非法数据
    public static final int COMMON_CODE_ILLEGAL_DATA = 206;
    // 权限不足
    public static final int COMMON_PERMISSION_DENIED = 207;
}
