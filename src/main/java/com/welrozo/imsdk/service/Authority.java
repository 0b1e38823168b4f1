package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.OpenJssdkAuthorityByTokenCallback;

/**
 * Same contract as the other service classes: the int returned is an error code, 0 meaning the
 * request was accepted, and the result itself is delivered only through the callback.
 */
public final class Authority {
    /** @~chinese
     * 权限控制登录。
     * @param sdk_token - 上层生成token规则
     * @param callback      The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Permission control login.
     * @param sdk_token - Upper level token generation rules
     * @param callback      The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getOpenJssdkAuthorityByToken(String sdk_token, OpenJssdkAuthorityByTokenCallback callback);
}
