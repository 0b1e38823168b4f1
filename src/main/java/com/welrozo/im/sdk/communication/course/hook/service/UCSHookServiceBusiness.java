/*
 * Reads the session id, enterprise flag and IM address from the bind Intent extras and starts a
 * new BinderIMRemoteService with them.
 */
package com.welrozo.im.sdk.communication.course.hook.service;

import android.content.Intent;
import android.os.Bundle;

import com.welrozo.im.sdk.communication.course.hook.HookCommon;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.BinderIMRemoteService;

/**
 * UCSHookService业务类
 */
public class UCSHookServiceBusiness {

    private UCSHookService mHookService;

    public UCSHookServiceBusiness(UCSHookService mHookService) {
        this.mHookService = mHookService;
    }

    public void init(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras, nothing is bound, so the hook service gets no IM connection.
        if (null != extras) {
            String sid = null;
            // If a key is absent, isEnterprise defaults to true, while sid and imAddress stay null
            // and are passed on as null.
            boolean isEnterprise = true;
            String imAddress = null;
            if (extras.containsKey(HookCommon.START_HOOK_SERVICE_PARAMS_SID)) {
                sid = extras.getString(HookCommon.START_HOOK_SERVICE_PARAMS_SID);
            }
            if (extras.containsKey(HookCommon.START_HOOK_SERVICE_PARAMS_IS_ENTERPRISE)) {
                isEnterprise = extras.getBoolean(HookCommon.START_HOOK_SERVICE_PARAMS_IS_ENTERPRISE);
            }
            if (extras.containsKey(HookCommon.START_HOOK_SERVICE_PARAMS_IM_ADDRESS)) {
                imAddress = extras.getString(HookCommon.START_HOOK_SERVICE_PARAMS_IM_ADDRESS);
            }
            binderIMRemoteService(sid, isEnterprise, imAddress);
        }
    }

    private void binderIMRemoteService(String sid, boolean isEnterprise, String imAddress) {
        // Each init creates a separate BinderIMRemoteService with its own connection state and
        // rebind counter. initParams must come before bindIMRemoteService, since the bind reads
        // those fields.
        BinderIMRemoteService mRemoteImService = new BinderIMRemoteService(mHookService);
        mRemoteImService.initParams(sid, isEnterprise, imAddress);
        mRemoteImService.bindIMRemoteService();
    }

}
