/*
 * Exposes session requests as asynchronous tasks. Each public method builds a new handler for its
 * operation and passes it, with the caller's task mark and result receiver, to a request helper
 * inherited from AActionWrapper, returning the task that helper creates. The only state is the
 * SessionModule given at construction, which is handed on to the notifications handler alone.
 */
package com.welrozo.session.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.SessionModule;
import com.welrozo.session.action.ISessionAction;
import com.welrozo.session.handler.biz.GetBizGroupHandler;
import com.welrozo.session.handler.biz.GetBizGroupsHandler;
import com.welrozo.session.handler.biz.GetBizTemplateHandler;
import com.welrozo.session.handler.biz.GetBizTemplatesHandler;
import com.welrozo.session.handler.biz.GetBizTypeHandler;
import com.welrozo.session.handler.biz.GetBizTypesByGroupHandler;
import com.welrozo.session.handler.biz.GetEventTemplateHandler;
import com.welrozo.session.handler.biz.GetEventTemplatesHandler;
import com.welrozo.session.handler.biz.GetNotificationsHandler;
import com.welrozo.session.handler.session.GetSenderNameBlockHandler;
import com.welrozo.session.handler.session.RecentSessionMaintainHandler;
import com.welrozo.session.handler.session.SessionClearAllBadgeHandler;

public class SessionActionWrapper extends AActionWrapper {

    /**
     * Read only by getNotifications; every other handler here is built without it.
     */
    private SessionModule mSessionModule;

    /**
     * The action interface goes to the parent constructor, while the SessionModule is stored here
     * solely for handlers built later.
     */
    public SessionActionWrapper(ISessionAction module, SessionModule sessionModule) {
        super(module);
        mSessionModule = sessionModule;
    }

    public AsyncOperationCallbackReqIdTask getNotifications(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        // A fresh handler is built on each call and bound to the module stored at construction, so
        // no handler instance is shared between requests.
        GetNotificationsHandler handler = new GetNotificationsHandler(mSessionModule);
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, handler);
    }

    public AsyncOperationCallbackReqIdTask getBizGroup(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        // Like the getters and session calls below, this passes a new handler built with no
        // arguments, so the task mark and receiver are the only per-request input this class
        // supplies.
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizGroupHandler());
    }

    public AsyncOperationCallbackReqIdTask getBizGroups(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizGroupsHandler());
    }

    public AsyncOperationCallbackReqIdTask getBizType(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizTypeHandler());
    }

    public AsyncOperationCallbackReqIdTask getBizTypesByGroup(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizTypesByGroupHandler());
    }

    public AsyncOperationCallbackReqIdTask getEventTemplate(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetEventTemplateHandler());
    }

    public AsyncOperationCallbackReqIdTask getEventTemplates(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetEventTemplatesHandler());
    }

    public AsyncOperationCallbackReqIdTask getBizTemplate(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizTemplateHandler());
    }

    public AsyncOperationCallbackReqIdTask getBizTemplates(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new GetBizTemplatesHandler());
    }

    public AsyncOperationCallbackReqIdTask recentSessionMaintain(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new RecentSessionMaintainHandler());
    }

    public AsyncOperationCallbackReqIdTask sessionClearAllBadge(UCSTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, resultReceiver, new SessionClearAllBadgeHandler());
    }

    /**
     * 获取发送者昵称屏蔽
     */
    public AsyncOperationTask getSenderNameBlock(UCSTaskMark taskMark, IResultReceiver resultReceiver){
        // Unlike every other method here, this calls requestTakeoverExistTask instead of the
        // request-id variant and returns an AsyncOperationTask rather than an
        // AsyncOperationCallbackReqIdTask, so callers must hold the result in that type.
        return this.requestTakeoverExistTask(taskMark, resultReceiver, new GetSenderNameBlockHandler());
    }

}
