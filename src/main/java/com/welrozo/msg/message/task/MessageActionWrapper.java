/*
 * Turns each message operation into an asynchronous task by pairing a caller's task mark and
 * result receiver with a new operation-specific handler. Every public method creates a new handler
 * on each call and passes all three to the AActionWrapper base. Two base entry points are used:
 * requestTakeoverExistTask returns an AsyncOperationTask, and
 * requestTakeoverExistTaskCallbackReqId returns an AsyncOperationCallbackReqIdTask. The task marks
 * normally come from MessagePool, which decides when a mark is reused.
 */
package com.welrozo.msg.message.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.action.IMessageLocalAction;
import com.welrozo.msg.message.action.imp.MessageAction;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.handler.CopyFileHandler;
import com.welrozo.msg.message.handler.DeleteMessageByIdHandler;
import com.welrozo.msg.message.handler.DeleteMessageBySessionHandler;
import com.welrozo.msg.message.handler.ForwardFileHandler;
import com.welrozo.msg.message.handler.ForwardMessageHandler;
import com.welrozo.msg.message.handler.ForwardMessageMergeHandler;
import com.welrozo.msg.message.handler.GetFileRecordByTotalHandler;
import com.welrozo.msg.message.handler.GetFileRecordHandler;
import com.welrozo.msg.message.handler.GetLastMessageBySessionAsyncTaskHandler;
import com.welrozo.msg.message.handler.GetMessageByIdHandler;
import com.welrozo.msg.message.handler.GetMessageByTimeHandler;
import com.welrozo.msg.message.handler.GetMessageImageRecordHandler;
import com.welrozo.msg.message.handler.GetMessageRecordHandler;
import com.welrozo.msg.message.handler.GetRoamingContextHandler;
import com.welrozo.msg.message.handler.GetRoamingMessageHandler;
import com.welrozo.msg.message.handler.RecallMessageHandler;
import com.welrozo.msg.message.handler.ResendCustomMessageHandler;
import com.welrozo.msg.message.handler.ResendMessageHandler;
import com.welrozo.msg.message.handler.SearchMessageByTotalHandler;
import com.welrozo.msg.message.handler.SearchMessageHandler;
import com.welrozo.msg.message.handler.SearchRoamingMessageHandler;
import com.welrozo.msg.message.handler.SendCustomMessageHandler;
import com.welrozo.msg.message.handler.SendImageMessageHandler;
import com.welrozo.msg.message.handler.SendMessageHandler;
import com.welrozo.msg.message.handler.SendTextMessageHandler;
import com.welrozo.msg.message.handler.UpdateExtendDataHandler;
import com.welrozo.msg.message.task.mark.GetLastMessageBySessionTaskMark;

/**
 * <p>
 * 消息操作触发类
 */
public class MessageActionWrapper extends AActionWrapper {


    /**
     * Shared MessageModule, handed only to the record, search, roaming and roaming-search
     * handlers.
     */
    private MessageModule mMessageModule;

    /**
     * The action goes to the base class, which keeps it in mIAction; the module is kept here for
     * the handlers that need it.
     */
    public MessageActionWrapper(MessageAction action, MessageModule messageModule) {
        super(action);
        mMessageModule = messageModule;
    }

    /**
     * Casts the base class's action on each call; it throws ClassCastException if that action does
     * not implement IMessageLocalAction.
     */
    private IMessageLocalAction getMessageCourseAction() {
        return (IMessageLocalAction) mIAction;
    }

    /**
     * Methods from here down to getLastMessageBySession use the AsyncOperationTask entry point;
     * most of them are local operations such as extend-data update, delete by session, time and id
     * lookups and file copy.
     */
    public AsyncOperationTask updateExtendData(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new UpdateExtendDataHandler());
    }

    /**
     * The mark for this call is usually built by MessagePool.getDeleteMessageBySessionTaskMark,
     * which creates a new mark each time and does not cache it.
     */
    public AsyncOperationTask deleteMessageBySession(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new DeleteMessageBySessionHandler());
    }

    public AsyncOperationTask getMessageByTime(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new GetMessageByTimeHandler());
    }

    public AsyncOperationTask getMessageById(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new GetMessageByIdHandler());
    }

    /**
     * Pairs with MessagePool.getCopyFileTaskMark, which caches marks by the entry map's text, so
     * equal copy requests hand the same mark to the base class.
     */
    public AsyncOperationTask copyFile(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new CopyFileHandler());
    }

    /**
     * Unlike its neighbours, this method only accepts a GetLastMessageBySessionTaskMark and a
     * receiver typed to GetMessageItemResponse, so the result type is checked at compile time.
     */
    public AsyncOperationTask getLastMessageBySession(GetLastMessageBySessionTaskMark taskMark, IResultReceiver<GetMessageItemResponse> iResultReceiver) {
        return requestTakeoverExistTask(taskMark, iResultReceiver, new GetLastMessageBySessionAsyncTaskHandler());
    }

    /**
     * From here to the end, each method uses the request-id variant of the base call and returns
     * an AsyncOperationCallbackReqIdTask instead of a plain AsyncOperationTask.
     */
    public AsyncOperationCallbackReqIdTask deleteMessageById(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new DeleteMessageByIdHandler());

    }

    /**
     * The send, resend and forward methods share this form and differ only in the handler class;
     * add a new message kind with another method like these.
     */
    public AsyncOperationCallbackReqIdTask sendMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SendMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask forwardFile(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new ForwardFileHandler());
    }

    public AsyncOperationCallbackReqIdTask sendCustomMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SendCustomMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask sendImageMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SendImageMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask sendTextMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SendTextMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask resendMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new ResendMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask resendCustomMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new ResendCustomMessageHandler());
    }

    /**
     * Usually called with a mark from MessagePool.getRecallMessageTaskMark, which reuses one mark
     * per message id.
     */
    public AsyncOperationCallbackReqIdTask recallMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new RecallMessageHandler());
    }

    /**
     * The record, search, roaming and roaming-search handlers are the ones built with
     * mMessageModule; the other handlers take no arguments.
     */
    public AsyncOperationCallbackReqIdTask getMessageRecord(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetMessageRecordHandler(mMessageModule));
    }

    public AsyncOperationCallbackReqIdTask getMessageImageRecord(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetMessageImageRecordHandler());
    }

    public AsyncOperationCallbackReqIdTask searchMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SearchMessageHandler(mMessageModule));
    }

    /**
     * The by-total variants of search and file record use their own handlers and no module
     * reference, although their plain counterparts differ in this.
     */
    public AsyncOperationCallbackReqIdTask searchMessageByTotal(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SearchMessageByTotalHandler());
    }

    public AsyncOperationCallbackReqIdTask getRoamingMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetRoamingMessageHandler(mMessageModule));
    }

    public AsyncOperationCallbackReqIdTask getRoamingContext(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetRoamingContextHandler());
    }

    /**
     * Its mark normally comes from MessagePool.getSearchRoamingMessageTaskMark, which is keyed by
     * the request bean's text.
     */
    public AsyncOperationCallbackReqIdTask searchRoamingMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new SearchRoamingMessageHandler(mMessageModule));
    }

    public AsyncOperationCallbackReqIdTask getFileRecord(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetFileRecordHandler());
    }

    public AsyncOperationCallbackReqIdTask getFileRecordByTotal(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new GetFileRecordByTotalHandler());
    }

    /**
     * The single-message and merged forward paths use different handlers, and MessagePool gives
     * them different key prefixes, so their marks are never shared.
     */
    public AsyncOperationCallbackReqIdTask forwardMessage(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new ForwardMessageHandler());
    }

    public AsyncOperationCallbackReqIdTask forwardMessageMerge(UCSTaskMark taskMark, IResultReceiver iResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark, iResultReceiver, new ForwardMessageMergeHandler());
    }

}
