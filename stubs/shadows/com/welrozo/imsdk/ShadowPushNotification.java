package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.PushNotification, part of the stand-in for the
 * native library "imsdk" (see ImEngine): registers the current user's push token (no push is sent
 * from here).
 */

import com.welrozo.imsdk.service.callback.BaseResultCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.PushNotification")
public class ShadowPushNotification {

    static int subscribe(String channel, String appId, String token, boolean noPush, int quietStart, int quietEnd,
                         BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && (token == null || token.isEmpty())) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.current.push = new String[]{channel, appId, token, String.valueOf(noPush),
                    String.valueOf(quietStart), String.valueOf(quietEnd)};
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int subscribePushByHuaWei(String appId, String token, boolean noPush, int quietStart,
                                               int quietEnd, boolean alias, boolean version, BaseResultCallback cb) {
        return subscribe("huawei", appId, token, noPush, quietStart, quietEnd, cb);
    }

    @Implementation
    protected static int subscribePushByXiaoMi(String appId, String token, boolean noPush, int quietStart,
                                               int quietEnd, boolean alias, boolean version, BaseResultCallback cb) {
        return subscribe("xiaomi", appId, token, noPush, quietStart, quietEnd, cb);
    }

    @Implementation
    protected static int subscribePushOther(String appId, String token, boolean noPush, int quietStart,
                                            int quietEnd, boolean alias, boolean version, BaseResultCallback cb) {
        return subscribe("other", appId, token, noPush, quietStart, quietEnd, cb);
    }

    @Implementation
    protected static int unSubscribePush(BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.current.push = null;
        }
        return ImEngine.answer(cb::onCompleted, code);
    }
}
