package com.welrozo.im.sdk.communication.course.remote.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.communication.course.CourseCommon;
import com.welrozo.im.sdk.communication.course.bridge.aidl.RequestIMService;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterpriseSyncNotification;
import com.welrozo.im.sdk.communication.course.remote.notification.FriendSyncNotification;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupSyncNotification;
import com.welrozo.im.sdk.communication.course.remote.notification.NotifyNotification;
import com.welrozo.im.sdk.communication.course.remote.notification.UserSyncNotification;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.Runtime;
import com.welrozo.imsdk.SDKClientInfo;
import com.welrozo.imsdk.SDKSettings;

/**
 * IM 远程服务：初始化 imsdk 运行环境并注册各通知回调，向 hook 端提供 IRequestIMService
 */
public class IMRemoteService extends Service {

    private RequestIMService mRequestIMService;
    private boolean isInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestIMService = new RequestIMService();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        initIMSdk(intent.getExtras());
        return mRequestIMService;
    }

    /**
     * 只初始化一次；IM 地址的形式为 host:port，端口缺省时只设置 host
     */
    private synchronized void initIMSdk(Bundle params) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        String sid = null;
        boolean isEnterprise = true;
        String imAddress = null;
        if (params != null) {
            sid = params.getString(CourseCommon.UCS_SID);
            isEnterprise = params.getBoolean(CourseCommon.UCS_IS_ENTERPRISE, true);
            imAddress = params.getString(CourseCommon.UCS_IM_LOGIN_ADDRESS);
        }
        IMRemoteServiceBusiness.getInstance().init(this, isEnterprise);

        SDKSettings settings = new SDKSettings();
        if (sid != null) {
            settings.setSid(sid);
        }
        if (imAddress != null) {
            String[] split = imAddress.split(":");
            settings.setServerHost(split[0]);
            if (split.length > 1) {
                try {
                    settings.setServerPort((short) Integer.parseInt(split[1]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        settings.setUserDataPath(getFilesDir().getAbsolutePath());
        settings.setSdkLogPath(getFilesDir().getAbsolutePath());
        boolean result = Runtime.initialize(settings, new SDKClientInfo(), new NotifyNotification(),
                new UserSyncNotification(), new GroupSyncNotification(), new EnterpriseSyncNotification(),
                new FriendSyncNotification());
        UCSLogUtils.w("imsdk initialize = " + result);
    }
}
