/*
 * Exposes the chat module's asynchronous operations. Each method takes a task mark and a result
 * receiver, pairs them with a newly made handler for that operation, and hands all three to a
 * parent helper that returns the running task. Two helpers are used: one returns a task carrying a
 * callback request id, the other a plain operation task. UCSChatTaskMarkPool hands out one mark
 * object per set of request parameters for most of these operations.
 */
package com.welrozo.im.task;

import com.welrozo.im.UCSChatModule;
import com.welrozo.im.action.IUCSChatAction;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.handler.AppearCaptureEventHandle;
import com.welrozo.im.handler.GatherShareEventHandler;
import com.welrozo.im.handler.GetAllShareFileListAsyncTaskHandler;
import com.welrozo.im.handler.GetAllShareFilePageAsyncTaskHandler;
import com.welrozo.im.handler.GetChatDefaultBackgroundWaterMarkTextAsyncTaskHandler;
import com.welrozo.im.handler.GetShareFileListAsyncTaskHandler;
import com.welrozo.im.handler.IsUsableJSTaskMarkAsyncTaskHandler;
import com.welrozo.im.handler.WCUserGradeAsyncTaskHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Describe: 聊天相关异步任务配置
 */
public class UCSChatActionWrapper extends AActionWrapper {

    /**
     * Kept only to pass to the JS availability handler, the one handler here that is built with
     * the module.
     */
    private UCSChatModule mUCSChatModule;

    public UCSChatActionWrapper(IUCSChatAction action, UCSChatModule clientModule) {
        super(action);
        this.mUCSChatModule = clientModule;
    }

    public AsyncOperationCallbackReqIdTask<UCSIsUsableJsResult> isUsableJS(UCSTaskMark taskMark, IResultReceiver<UCSIsUsableJsResult> receiver) {
        // Returns a task carrying a callback request id, unlike the getters further down.
        return requestTakeoverExistTaskCallbackReqId(taskMark, receiver, new IsUsableJSTaskMarkAsyncTaskHandler(mUCSChatModule));
    }

    public AsyncOperationCallbackReqIdTask<UCSVoidResultBean> gatherShareEvent(UCSTaskMark taskMark, IResultReceiver<UCSVoidResultBean> receiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, receiver, new GatherShareEventHandler());
    }

    /**
     * Uses the same request-id helper but drops the returned task and takes a raw receiver, so
     * callers get only the receiver callback.
     */
    public void appearCaptureEvent(UCSTaskMark taskMark, IResultReceiver receiver) {
        requestTakeoverExistTaskCallbackReqId(taskMark, receiver, new AppearCaptureEventHandle());
    }

    public AsyncOperationTask<UCSGetChatDefaultBackgroundWaterMarkTextResult> getChatDefaultBackgroundWaterMarkText(UCSTaskMark taskMark, IResultReceiver<UCSGetChatDefaultBackgroundWaterMarkTextResult> receiver) {
        // The plain-task helper is used from here down; each call still creates a new handler
        // object.
        return requestTakeoverExistTask(taskMark, receiver, new GetChatDefaultBackgroundWaterMarkTextAsyncTaskHandler());
    }

    public AsyncOperationTask<UCSResultBean<AllShareFilePageBean>> getAllShareFilePage(UCSTaskMark taskMark, IResultReceiver<UCSResultBean<AllShareFilePageBean>> receiver) {
        return requestTakeoverExistTask(taskMark, receiver, new GetAllShareFilePageAsyncTaskHandler());
    }

    public AsyncOperationTask<ShareFileListResultBean> getAllShareFileList(UCSTaskMark taskMark, IResultReceiver<ShareFileListResultBean> receiver) {
        return requestTakeoverExistTask(taskMark, receiver, new GetAllShareFileListAsyncTaskHandler());
    }

    public AsyncOperationTask<ShareFileListResultBean> getShareFileList(UCSTaskMark taskMark, IResultReceiver<ShareFileListResultBean> receiver) {
        return requestTakeoverExistTask(taskMark, receiver, new GetShareFileListAsyncTaskHandler());
    }

    public AsyncOperationTask<UCSResultBean<WCUserGradeResult>> wCUserGrade(UCSTaskMark taskMark, IResultReceiver<UCSResultBean<WCUserGradeResult>> receiver) {
        // The grade arrives wrapped in UCSResultBean, and this request pairs with the
        // AppTaskMark<Integer> the pool builds from an app number.
        return requestTakeoverExistTask(taskMark, receiver, new WCUserGradeAsyncTaskHandler());
    }
}
