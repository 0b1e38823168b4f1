/*
 * Starts the collection module's asynchronous requests. Each public method pairs a caller-built
 * CollectTaskMark and result receiver with a new handler for that operation. It passes all three
 * to the inherited requestTakeoverExistTaskCallbackReqId and returns the resulting task. The mark
 * carries the request bean, which the CollectTaskMarkPool method of the same name builds.
 */
package com.welrozo.collection.task;

import com.welrozo.collection.action.ILocalAction;
import com.welrozo.collection.handler.BatchAddTagsHandler;
import com.welrozo.collection.handler.CollectByMsgIdHandler;
import com.welrozo.collection.handler.CollectMessageHandler;
import com.welrozo.collection.handler.EditTagsHandler;
import com.welrozo.collection.handler.UnCollectMessageHandler;
import com.welrozo.collection.handler.ViewCollectMessageHandler;
import com.welrozo.collection.handler.ViewTagsHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;

public class CollectActionWrapper extends AActionWrapper {

    public CollectActionWrapper(ILocalAction action) {
        super(action);
    }

    /**
     * Casts the inherited action back to ILocalAction, the type the constructor accepts.
     */
    private ILocalAction getContactLocalAction(){
        return (ILocalAction) mIAction;
    }

    /**
     * A fresh handler on every call, so no handler state is shared between two requests.
     */
    public AsyncOperationCallbackReqIdTask collectMessage(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CollectMessageHandler());
    }


    public AsyncOperationCallbackReqIdTask collectByMsgIds(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new CollectByMsgIdHandler());
    }

    public AsyncOperationCallbackReqIdTask unCollectMessage(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new UnCollectMessageHandler());
    }

    /**
     * Marks for viewCollectMessage and viewTags come cached from the pool, so repeated calls pass
     * the same mark object until the pool is reset.
     */
    public AsyncOperationCallbackReqIdTask viewCollectMessage(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ViewCollectMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask editTags(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new EditTagsHandler());
    }

    public AsyncOperationCallbackReqIdTask viewTags(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new ViewTagsHandler());
    }

    public AsyncOperationCallbackReqIdTask batchAddTags(final CollectTaskMark mark, final IResultReceiver receiver) {
        return requestTakeoverExistTaskCallbackReqId(mark, receiver, new BatchAddTagsHandler());
    }

}
