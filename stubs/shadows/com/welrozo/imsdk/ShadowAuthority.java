package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Authority, part of the stand-in for the native
 * library "imsdk" (see ImEngine): opens the jssdk to a page for the user whose login token it
 * brings.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.service.callback.OpenJssdkAuthorityByTokenCallback;
import com.welrozo.imsdk.service.result.OpenJssdkResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.UUID;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Authority")
public class ShadowAuthority {

    /** A jssdk token valid for two hours, for the logged-in user whose token is sdkToken. */
    @Implementation
    protected static int getOpenJssdkAuthorityByToken(String sdkToken, OpenJssdkAuthorityByTokenCallback cb) {
        int code = ImEngine.loginState();
        Account a = ImEngine.current;
        if (code == ImEngine.OK && (sdkToken == null || !sdkToken.equals(a.token))) {
            code = ImEngine.NO_PERMISSION;
        }
        OpenJssdkResult r = ImEngine.coded(new OpenJssdkResult(), code);
        if (code == ImEngine.OK) {
            long now = System.currentTimeMillis() / 1000;
            r.setUserNumber(a.uid);
            r.setClientId(ImEngine.thisDevice.getDeviceId());
            r.setJssdkToken(UUID.randomUUID().toString());
            r.setCreateTime(now);
            r.setExpirationTime(now + 7200);
            r.setNameList(new ArrayList<>());
        }
        return ImEngine.answer(cb::onCompleted, r);
    }
}
