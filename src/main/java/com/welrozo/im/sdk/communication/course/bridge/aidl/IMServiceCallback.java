/*
 * Receives four kinds of callbacks through the Binder stub and hands each to an in-process
 * dispatcher. Request results keyed by reqId go to the tasks registered for that id, module
 * notifications and send-progress JSON go to ModulePushMessage, and bare events go to UCSClient.
 * The three private handlers are synchronized on this instance, so a result, a notification and a
 * progress update never dispatch at the same time. notificationEvent is not synchronized.
 */
package com.welrozo.im.sdk.communication.course.bridge.aidl;

import android.os.RemoteException;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.IIMServiceCallback;
import com.welrozo.im.sdk.ModulePushMessage;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

/**
 * IIMServiceCallback 的实现类，接收服务端的回调并分发
 */
public class IMServiceCallback extends IIMServiceCallback.Stub {

    @Override
    public void callbackByReqId(long reqId, String resultData, int code, String tips) throws RemoteException {
        callbackByReqIdHandler(reqId, resultData, code, tips);
    }

    @Override
    public void notification(int module, int event, String data) throws RemoteException {
        notificationAllModule(module, event, data);
    }

    @Override
    public void updateProgressSendMessage(String messageJson) throws RemoteException {
        notificationSendMessageProgress(messageJson);
    }


    /**
     * 按reqId分发回调结果，找不到对应任务时先放入缓存
     */
    private synchronized void callbackByReqIdHandler(long uuid, String data, int code, String tips) {
        List<UCSTaskMark> ucsTaskMarks = TaskAndTaskMarkAndReqIdManager.getTaskMarkByReqId(uuid);
        if (SDTextUtil.isEmptyList(ucsTaskMarks)) {
            // When no task is registered for the reqId yet, the result is parked in the
            // ConfigService cache under that id instead of being dropped.
            UCSClient.getInstance().getService(ConfigService.class).getReqIdDataCache().putCache(uuid, data, code, tips);
            //AIDL回调服务数据没有拿到，放入缓存，然后在回调里注册，然后从缓存去调用
            UCSLogUtils.w("callbackByReqIdHandler reqId=" + uuid);
            return;
        }

        // One reqId can map to several task marks, and each mark with a live task receives the
        // same data, code and tips.
        for (UCSTaskMark ucsTaskMark : ucsTaskMarks) {
            AsyncOperationCallbackReqIdTask asyncOperationCallbackTask = TaskAndTaskMarkAndReqIdManager.getRequestReqIdAsyncTask(ucsTaskMark);
            // Marks whose task can no longer be found are skipped without any log entry.
            if (asyncOperationCallbackTask != null) {
                asyncOperationCallbackTask.executeCallback(data, code, tips);
            }
        }
    }

    /**
     * 通知所有模块
     */
    private synchronized void notificationAllModule(int module, int event, String notificationData) {
        ModulePushMessage.getInstance().pushModuleMessage(module, event, notificationData);
    }

    /**
     * 消息发送操作 进度回调方法
     */
    private synchronized void notificationSendMessageProgress(String messageJson) {
        ModulePushMessage.getInstance().pushModuleMessage(messageJson);
    }

    @Override
    public void notificationEvent(int event) throws RemoteException {
        UCSClient.getInstance().notificationEvent(event);
    }
}
