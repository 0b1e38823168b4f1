/*
 * Routes a method name and JSON string to the JSSDK authority query and returns the request id
 * that Authority assigns; the answer arrives later through UCSOpenJssdkAuthorityByTokenCallback
 * under that id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.power;

import com.welrozo.im.sdk.communication.course.remote.function.power.callback.UCSOpenJssdkAuthorityByTokenCallback;
import com.welrozo.imsdk.service.Authority;

public class UCSPowerFunction {

    public static int doMethodReturnReqId(String method, String json) {
        if ("getOpenJsSdkAuthorityByToken".equals(method)) {
            return getOpenJsSdkAuthorityByToken(json);
        }
        // Any other method name yields -101 without calling the SDK.
        return -101;
    }

    /*
    对jssdk提供的权限进行查询，绑定了回调接口，需要关注回调
     */

    public static int getOpenJsSdkAuthorityByToken(String json) {
        return Authority.getOpenJssdkAuthorityByToken(json, new UCSOpenJssdkAuthorityByTokenCallback());
    }

}
