package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Authority, part of the stand-in for the native
 * library "imsdk" (see ImEngine): answers the jssdk grant the server holds for a page's token.
 */

import com.welrozo.imsdk.ImEngine.Grant;
import com.welrozo.imsdk.service.callback.OpenJssdkAuthorityByTokenCallback;
import com.welrozo.imsdk.service.result.OpenJssdkResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Authority")
public class ShadowAuthority {

    /**
     * The grant the server holds for the page token sdkToken (ImEngine.grants), if it is the
     * logged-in user's: create time in milliseconds, expiration time in minutes after it.
     */
    @Implementation
    protected static int getOpenJssdkAuthorityByToken(String sdkToken, OpenJssdkAuthorityByTokenCallback cb) {
        int code = ImEngine.loginState();
        Grant g = sdkToken == null ? null : ImEngine.grants.get(sdkToken);
        if (code == ImEngine.OK && (g == null || g.userNumber != ImEngine.current.uid)) {
            code = ImEngine.NO_PERMISSION;
        }
        OpenJssdkResult r = ImEngine.coded(new OpenJssdkResult(), code);
        if (code == ImEngine.OK) {
            r.setUserNumber(g.userNumber);
            r.setClientId(ImEngine.thisDevice.getDeviceId());
            r.setJssdkToken(sdkToken);
            r.setCreateTime(g.createTime);
            r.setExpirationTime(g.minutes);
            r.setNameList(new ArrayList<>(g.names));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }
}
