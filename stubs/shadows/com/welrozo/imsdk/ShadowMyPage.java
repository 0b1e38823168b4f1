package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.MyPage, part of the stand-in for the native
 * library "imsdk" (see ImEngine): the app list of "my page" (this server offers none) and the
 * capture and share events it gathers.
 */

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GroupAppListCallback;
import com.welrozo.imsdk.service.result.GroupAppResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.MyPage")
public class ShadowMyPage {

    static int apps(GroupAppListCallback cb) {
        int code = ImEngine.loginState();
        GroupAppResult r = ImEngine.coded(new GroupAppResult(), code);
        r.setMyGroupApps(new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getGroupAppList(String versionNumber, GroupAppListCallback cb) {
        return apps(cb);
    }

    @Implementation
    protected static int getMultilingualGroupAppList(String languageType, String clientType, GroupAppListCallback cb) {
        return apps(cb);
    }

    static int gather(String event, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.events.add(event);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int gatherCaptureEvent(String sysUserId, String sysCaptureDate, int captureType,
                                            BaseResultCallback cb) {
        return gather("capture " + sysUserId + " " + sysCaptureDate + " " + captureType, cb);
    }

    @Implementation
    protected static int gatherShareEvent(String sysUserId, String sysShareDate, int share, int shareType,
                                          int captureType, BaseResultCallback cb) {
        return gather("share " + sysUserId + " " + sysShareDate + " " + share + " " + shareType + " " + captureType, cb);
    }
}
