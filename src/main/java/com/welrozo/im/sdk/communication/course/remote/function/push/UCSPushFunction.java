/*
 * Dispatches push subscription requests by method name. For each of the three subscribe methods,
 * Gson parses the JSON into a vendor-specific request bean, and the bean's seven fields are passed
 * by position to the matching PushNotification call. That call's request id goes back to the
 * caller. unSubscribePush ignores the JSON. Each SDK call gets a new UCSBaseResultCallback, so the
 * outcome is reported asynchronously under the returned id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.push;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.push.request.HuaWeiPushRequest;
import com.welrozo.im.sdk.communication.course.bean.push.request.OtherPushRequest;
import com.welrozo.im.sdk.communication.course.bean.push.request.XiaoMiPushRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.imsdk.service.PushNotification;

public class UCSPushFunction {

    public static int doMethodReturnReqId(String method, String json) {
        int req;
        // The three subscribe branches differ only in the bean class and the SDK method. Argument
        // order must match the wrapper signature exactly, because several parameters share a type
        // and a swapped pair would still compile.
        if ("subscribePushByXiaoMi".equals(method)) {
            XiaoMiPushRequest request = new Gson().fromJson(json, XiaoMiPushRequest.class);
            req = subscribePushByXiaoMi(request.getAlias(), request.getPackageName(), request.isPushDetail(), request.getMuteBegin(), request.getMuteEnd(), request.isMuteWhenPcOnline(), request.isRepeatNotify());
        } else if ("subscribePushOther".equals(method)) {
            OtherPushRequest request = new Gson().fromJson(json, OtherPushRequest.class);
            req = subscribePushOther(request.getAlias(), request.getPackageName(), request.isPushDetail(), request.getMuteBegin(), request.getMuteEnd(), request.isMuteWhenPcOnline(), request.isRepeatNotify());
        } else if ("subscribePushByHuaWei".equals(method)) {
            HuaWeiPushRequest request = new Gson().fromJson(json, HuaWeiPushRequest.class);
            req = subscribePushByHuaWei(request.getAlias(), request.getPackageName(), request.isPushDetail(), request.getMuteBegin(), request.getMuteEnd(), request.isMuteWhenPcOnline(), request.isRepeatNotify());
        } else if ("unSubscribePush".equals(method)) {
            // No fields are read for this method, so the json argument is not used.
            req = unSubscribePush();
        } else {
            // Unknown method names return -101 and register no callback.
            req = -101;
        }
        return req;
    }

    /*
    订阅小米推送
     */
    public static int subscribePushByXiaoMi(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
        return PushNotification.subscribePushByXiaoMi(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify, new UCSBaseResultCallback());
    }

    /*
        订阅第三方推送
         */
    public static int subscribePushOther(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
        return PushNotification.subscribePushOther(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify, new UCSBaseResultCallback());
    }

    /*
      华为推送
       */
    public static int subscribePushByHuaWei(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
        return PushNotification.subscribePushByHuaWei(alias, packageName, pushDetail, muteBegin, muteEnd, muteWhenPcOnline, repeatNotify, new UCSBaseResultCallback());
    }

    /*
      解除绑定
       */
    public static int unSubscribePush() {
        // Unsubscribing takes no parameters; its result is reported through the same base callback
        // type as the subscriptions.
        return PushNotification.unSubscribePush(new UCSBaseResultCallback());
    }

}
