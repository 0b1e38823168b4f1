package com.welrozo.im.sdk.communication.course.remote.service.business;

import android.content.Context;
import android.os.RemoteException;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.IIMServiceCallback;

/**
 * IMRemoteService 端的业务：保存服务的 Context 与参数，并把结果、通知经由已注册的
 * IIMServiceCallback 回传给 hook 端
 */
public class IMRemoteServiceBusiness {

    private static volatile IMRemoteServiceBusiness sInstance;

    private Context mServiceContext;
    private boolean isEnterprise;
    private volatile IIMServiceCallback mServiceCallback;

    private IMRemoteServiceBusiness() {
    }

    public static IMRemoteServiceBusiness getInstance() {
        if (sInstance == null) {
            synchronized (IMRemoteServiceBusiness.class) {
                if (sInstance == null) {
                    sInstance = new IMRemoteServiceBusiness();
                }
            }
        }
        return sInstance;
    }

    public void init(Context serviceContext, boolean isEnterprise) {
        this.mServiceContext = serviceContext;
        this.isEnterprise = isEnterprise;
    }

    public Context getServiceContent() {
        return mServiceContext;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setServiceCallback(IIMServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
    }

    /**
     * 按 reqId 回调请求结果；没有注册回调时结果丢弃
     */
    public void callbackByReqId(long reqId, String resultData, int code, String tips) {
        IIMServiceCallback callback = mServiceCallback;
        if (callback == null) {
            UCSLogUtils.w("callbackByReqId without callback, reqId=" + reqId);
            return;
        }
        try {
            callback.callbackByReqId(reqId, resultData, code, tips);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送通知：module 为模块，event 为该模块的事件
     */
    public void notification(int module, int event, String data) {
        IIMServiceCallback callback = mServiceCallback;
        if (callback == null) {
            return;
        }
        try {
            callback.notification(module, event, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息发送进度
     */
    public void updateProgressSendMessage(String messageJson) {
        IIMServiceCallback callback = mServiceCallback;
        if (callback == null) {
            return;
        }
        try {
            callback.updateProgressSendMessage(messageJson);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
