/*
 * Defines integer codes for login or socket connection states, using -1 as a default outside the
 * three named states, plus a marker annotation kept only in source.
 */
package com.welrozo.im.module.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @ClassName：LoginStatusType
 * @Description：登录状态类型
 */

public class LoginStatusType {
    public final static int DEFAULT_VALUE = -1;
    public final static int LOGIN_SUCCESS = 0;
    /**
     * NetWorkUtil passes LOGIN_SUCCESS and LOGIN_DISCONNECT, but not this value, to
     * UCSChat.updateSocketStatus.
     */
    public final static int LOGIN_PROGRESS = 1;
    public final static int LOGIN_DISCONNECT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {
    }

}
