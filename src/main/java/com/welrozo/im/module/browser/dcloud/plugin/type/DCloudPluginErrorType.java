/*
 * Defines integer error codes for plugin results, all negative, plus a small holder that wraps one
 * code as an object. The constants are compile-time ints that can be used without an instance, and
 * the constructor stores whatever int it is given. As a result, a holder may carry a value that
 * matches none of the constants.
 */
package com.welrozo.im.module.browser.dcloud.plugin.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DCloudPluginErrorType {
    /**
     * 无参数错误类型
     */
    public static final int DEFAULT_ERROR=-1;

    /**
     * 请求参数错误
     */
    public static final int REQUEST_PARAMETER_ERROR=-201;

    /**
     * 没有获取信息
     */
    public static final int RESULT_NOT_EXIST=-202;

    /**
     * 聊天对象不存在
     */
    public static final int CHAT_OBJECT_NOT_EXIST=-203;

    /**
     * 非会议成员
     */
    public static final int NOT_MEETING_MEMBER=-204;

    /**
     * 无鉴权错误
     */
    public static final int UNAUTHORIZED_ERROR=-205;

    /**
     * 服务异常
     */
    public static final int SERVICE_ERROR=-206;

    /**
     * 获取相关资源失败
     */
    public static final int GET_RESOURCE_FAIL=-207;

    /**
     * 页面跳转失败
     */
    public static final int PAGE_TURNS_FAIL=-208;

    /**
     * app 不存在
     */
    public static final int APP_NOT_EXIST=-210;

        /**
         * Kept only in source, so compiled classes drop this marker and reflection cannot see it.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DCloudPluginErrorTypeDefault  {}


    private final int mValue;

    /**
     * The value is stored without a range check, so codes other than the constants above are kept
     * as given.
     */
    public DCloudPluginErrorType(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }
}
