package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.MyPage, part of the stand-in for the native
 * library "imsdk" (see ImEngine): the app list of "my page", one group of the apps the server is
 * set to offer (each system property "imsdk.myPageApp.<app name>" gives an app's access address, in
 * the order of their names), and the capture and share events it gathers.
 */

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GroupAppListCallback;
import com.welrozo.imsdk.service.result.GroupAppResult;
import com.welrozo.imsdk.types.MyApp;
import com.welrozo.imsdk.types.MyGroupApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.TreeSet;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.MyPage")
public class ShadowMyPage {

    static final String APP = "imsdk.myPageApp.";

    static int apps(GroupAppListCallback cb) {
        int code = ImEngine.loginState();
        GroupAppResult r = ImEngine.coded(new GroupAppResult(), code);
        ArrayList<MyApp> offered = new ArrayList<>();
        for (String name : new TreeSet<>(System.getProperties().stringPropertyNames())) {
            if (name.startsWith(APP)) {
                MyApp app = new MyApp();
                app.setAppId(offered.size() + 1);
                app.setAppName(name.substring(APP.length()));
                app.setAppAccessUrl(System.getProperty(name));
                app.setAppSort(offered.size() + 1);
                offered.add(app);
            }
        }
        ArrayList<MyGroupApp> groups = new ArrayList<>();
        if (code == ImEngine.OK && !offered.isEmpty()) {
            MyGroupApp group = new MyGroupApp();
            group.setSectionalizationId(1);
            group.setSectionalizationSort(1);
            group.setMyApps(offered);
            groups.add(group);
        }
        r.setMyGroupApps(groups);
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
