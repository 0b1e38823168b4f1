/*
 * Public entry point of the message module. Each request method asks the module's task-mark pool
 * for a mark describing the request, passes that mark and the caller's result receiver to the
 * action wrapper, and returns the async task the wrapper produces. Send, forward, recall,
 * delete-by-ID and record queries return a request-ID task; extend-data updates, session deletion,
 * file copy and the local lookups return a plain async task. initModule binds the user ID to the
 * message context and the database manager, and saveRecallMessage writes a recall row directly
 * through the DAO session.
 */
package com.welrozo.msg.message;

import android.util.ArrayMap;

import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.DeleteMessageByIdResponse;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.msg.message.bean.response.GetMessageImageRecordResponse;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.bean.response.GetRoamingContextResponse;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.msg.message.bean.response.OfflineFileRecordResponse;
import com.welrozo.msg.message.bean.response.RecallMessageResponse;
import com.welrozo.msg.message.bean.response.SearchMessageByTotalResponse;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.msg.message.bean.response.UpdateExtendDataResponse;
import com.welrozo.msg.message.observer.MessageObservable;
import com.welrozo.msg.message.observer.SendMessageObservable;
import com.welrozo.msg.message.storage.db.bean.RecallMessageTable;
import com.welrozo.msg.message.task.mark.GetLastMessageBySessionTaskMark;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;
import com.welrozo.msg.message.task.mark.UCSMapTaskMark;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

import java.io.File;

public class MessageService extends AService<MessageModule> {

    @Override
    protected MessageModule doInitModule() {
        // Creates the module instance that this service drives.
        return new MessageModule();
    }

    @Override
    protected void doInitService() {
    }

    /**
     * 执行模块初始化的时候调用
     */
    protected void initModule(long uid) {
        // Sets the context's user ID first, then initialises the database manager for that same
        // user, so both refer to one account.
        getModule().getMessageContext().setUid(uid);
        getModule().getMessageDBManage().init(uid);
    }

    public MessageObservable getMessageObservable() {
        // Observers registered here receive pushed message lists and send-status updates from the
        // module.
        return getModule().getMessageObservable();
    }

    public SendMessageObservable getSendMessageObservable() {
        // This observable receives only send-status updates, and is notified after the general
        // message observable.
        return getModule().getSendMessageObservable();
    }

    //--------------会话逻辑取值方法集合 start

    /**
     * 更新消息体拓展字段
     */
    public AsyncOperationTask updateExtendData(String msgId ,String extendData, IResultReceiver<UpdateExtendDataResponse> resultReceiver){
        // The pool packs the message ID and the extend data into a create-request mark; the
        // wrapper runs the update and reports to the receiver.
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getUpdateExtendDataTaskMark(msgId,extendData);
        return getModule().getActionWrapper().updateExtendData(taskMark,resultReceiver);
    }

    /**
     * 【通过会话标识批量删除消息】
     * 删除用户给定session的所有消息
     * @param type
     * @param targetId
     * @param resultReceiver
     * @return
     */
    public AsyncOperationTask deleteMessageBySession(int type, int targetId, IResultReceiver<DeleteMessageBySessionResponse> resultReceiver){
        // The session is identified by the pair of type and target ID, which the pool packs into a
        // query mark.
        UCSQueryMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getDeleteMessageBySessionTaskMark(type, targetId);
        return getModule().getActionWrapper().deleteMessageBySession(taskMark,resultReceiver);
    }

    /**
     * 拷贝文件
     * @param fromFile
     * @param toFile
     * @param resultReceiver
     * @return
     */
    public AsyncOperationTask copyFile(File fromFile, File toFile, IResultReceiver resultReceiver){
        // The two files reach the copy action only through this map, under the keys key_from_file
        // and key_to_file.
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("key_from_file", fromFile);
        map.put("key_to_file",toFile);
        UCSMapTaskMark taskMark = getModule().getTaskMarkPool().getCopyFileTaskMark(map);
        // The receiver is a raw IResultReceiver, so its result type is not checked at compile
        // time.
        return getModule().getActionWrapper().copyFile(taskMark,resultReceiver);
    }

    //--------------会话逻辑取值方法集合 end

    //--------------查询消息体 start

    /**
     * 按照时间点检索本地消息
     */
    public AsyncOperationTask getMessageByTime(UCSQueryMsgRequestBean bean, IResultReceiver<GetMessageItemResponse> resultReceiver){
        // The query bean carries the filters; the wrapper runs the lookup and delivers a
        // GetMessageItemResponse.
        UCSQueryMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getMessageByTimeTaskMark(bean);
        return getModule().getActionWrapper().getMessageByTime(taskMark,resultReceiver);
    }

    /**
     * 根据多条条件查询单条消息
     */
    public AsyncOperationTask getMessageById(UCSQueryMsgRequestBean bean, IResultReceiver<GetMessageItemResponse> resultReceiver){
        UCSQueryMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getMessageByTimeTaskMark(bean);
        return getModule().getActionWrapper().getMessageById(taskMark,resultReceiver);
    }

    /**
     * 根据消息唯一ID删除本地消息
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask deleteMessageById(String messageId, IResultReceiver<DeleteMessageByIdResponse> resultReceiver){
        // Returns a request-ID task rather than the plain async task that the other local lookups
        // return.
        UCSQueryMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getDeleteMessageByIdTaskMark(messageId);
        return getModule().getActionWrapper().deleteMessageById(taskMark,resultReceiver);
    }

    /**
     * 获取会话最后一条消息
     * @param targetType
     * @param targetId
     */
    public AsyncOperationTask getLastMessageBySession(int targetType , int targetId, IResultReceiver<GetMessageItemResponse> resultReceiver){
        // The session is given as a target type plus a target ID, the same pair that
        // deleteMessageBySession uses.
        GetLastMessageBySessionTaskMark taskMark = getModule().getTaskMarkPool().getLastMessageBySessionTaskMark(targetType, targetId);
        return getModule().getActionWrapper().getLastMessageBySession(taskMark,resultReceiver);
    }

    //--------------查询消息体 end

    //--------------处理发送消息 start

    public AsyncOperationCallbackReqIdTask sendMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        // Send, resend and the custom, image and text variants all build the same create-request
        // mark from the bean; only the wrapper method they call differs.
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().sendMessage(taskMark,resultReceiver);
    }

    /**
     * Uses the plain create-request mark, unlike forwardMessage and forwardMessageMerge, which
     * each have a dedicated mark.
     */
    public AsyncOperationCallbackReqIdTask forwardFile(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().forwardFile(taskMark,resultReceiver);
    }

    /**
     * Merged forwarding gets its own mark from the pool before the wrapper sends it.
     */
    public AsyncOperationCallbackReqIdTask forwardMessageMerge(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getForwardMessageMergeTaskMark(msgRequestBean);
        return getModule().getActionWrapper().forwardMessageMerge(taskMark,resultReceiver);
    }

    /**
     * 转发消息
     * @param msgRequestBean
     * @return
     */
    public AsyncOperationCallbackReqIdTask forwardMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        // Forwarding a single message uses a dedicated forward mark rather than the plain
        // create-request mark.
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getForwardMessageTaskMark(msgRequestBean);
        return getModule().getActionWrapper().forwardMessage(taskMark,resultReceiver);
    }

    /**
     * Same mark as sendMessage; the wrapper's custom-message path performs the send.
     */
    public AsyncOperationCallbackReqIdTask sendCustomMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().sendCustomMessage(taskMark,resultReceiver);
    }

    /**
     * Same mark as sendMessage; the wrapper's image-message path performs the send.
     */
    public AsyncOperationCallbackReqIdTask sendImageMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().sendImageMessage(taskMark,resultReceiver);
    }

    /**
     * Same mark as sendMessage; the wrapper's text-message path performs the send.
     */
    public AsyncOperationCallbackReqIdTask sendTextMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().sendTextMessage(taskMark,resultReceiver);
    }

    /**
     * Resending builds a fresh mark from the bean through the same pool method used for a first
     * send.
     */
    public AsyncOperationCallbackReqIdTask resendMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().resendMessage(taskMark,resultReceiver);
    }
    /**
     * Custom-message counterpart of resendMessage, built with the same mark.
     */
    public AsyncOperationCallbackReqIdTask resendCustomMessage(UCSCreateMsgRequestBean msgRequestBean, IResultReceiver<SendMessageResponse> resultReceiver){
        UCSCreateMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getCreateMsgRequestTaskMark(msgRequestBean);
        return getModule().getActionWrapper().resendCustomMessage(taskMark,resultReceiver);
    }

    //--------------处理发送消息 end


    //--------------撤回消息 start

    /**
     * 撤回消息
     *
     * @param msgId          服务器返回的消息id
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask recallMessage(String msgId, IResultReceiver<RecallMessageResponse> resultReceiver) {
        // The server-side message ID is packed into a query mark for the recall action.
        UCSQueryMsgRequestTaskMark taskMark = getModule().getTaskMarkPool().getRecallMessageTaskMark(msgId);
        return getModule().getActionWrapper().recallMessage(taskMark, resultReceiver);
    }

    //--------------撤回消息 end

    //--------------查询消息记录 start

    /**
     * 查询消息信息
     *
     * @param bean
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getMessageRecord(UCSQueryMsgRequestBean bean, IResultReceiver<MessageRecordResponse> resultReceiver) {
        // Record queries, searches, roaming pulls and file-record pulls all follow this shape: a
        // dedicated pool mark built from the query bean, then the matching wrapper action.
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getMessageRecordTaskMark(bean);
        return getModule().getActionWrapper().getMessageRecord(mTaskMark, resultReceiver);
    }

    /**
     * 查询图片消息记录
     *
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getMessageImageRecord(UCSQueryMsgRequestBean requestBean, IResultReceiver<GetMessageImageRecordResponse> resultReceiver) {
        // Image records come back as GetMessageImageRecordResponse rather than
        // MessageRecordResponse.
        UCSQueryMsgRequestTaskMark queryMsgRequestTaskMark = getModule().getTaskMarkPool().getMessageImageRecordTaskMark(requestBean);
        return getModule().getActionWrapper().getMessageImageRecord(queryMsgRequestTaskMark, resultReceiver);
    }

    /**
     * 搜索指定关键字的消息
     *
     * @param bean
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask searchMessage(UCSQueryMsgRequestBean bean, IResultReceiver<MessageRecordResponse> resultReceiver) {
        // Keyword search shares the MessageRecordResponse result type with getMessageRecord.
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getSearchMessageTaskMark(bean);
        return getModule().getActionWrapper().searchMessage(mTaskMark, resultReceiver);
    }

    /**
     * 搜索文件、链接、文档、音频、视频
     *
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask searchMessageByTotal(UCSQueryMsgRequestBean requestBean, IResultReceiver<SearchMessageByTotalResponse> resultReceiver) {
        // Returns a SearchMessageByTotalResponse rather than a list of records.
        UCSQueryMsgRequestTaskMark queryMsgRequestTaskMark = getModule().getTaskMarkPool().getSearchMessageByTotalTaskMark(requestBean);
        return getModule().getActionWrapper().searchMessageByTotal(queryMsgRequestTaskMark, resultReceiver);
    }

    /**
     * 搜索漫游消息
     *
     * @param bean
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask searchRoamingMessage(UCSQueryMsgRequestBean bean, IResultReceiver<MessageRecordResponse> resultReceiver) {
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getSearchRoamingMessageTaskMark(bean);
        // Roaming search uses its own mark but the same MessageRecordResponse as the local search.
        return getModule().getActionWrapper().searchRoamingMessage(mTaskMark, resultReceiver);
    }

    /**
     * 拉取指定关键字的消息
     *
     * @param bean
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getRoamingMessage(UCSQueryMsgRequestBean bean, IResultReceiver<MessageRecordResponse> resultReceiver) {
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getRoamingMessageTaskMark(bean);
        // Also yields a MessageRecordResponse, built from the roaming-pull mark.
        return getModule().getActionWrapper().getRoamingMessage(mTaskMark, resultReceiver);
    }

    /**
     * 拉取漫游消息上下文
     *
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getRoamingContext(UCSQueryMsgRequestBean bean, IResultReceiver<GetRoamingContextResponse> resultReceiver) {
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getRoamingContextTaskMark(bean);
        // The context result comes back as a GetRoamingContextResponse.
        return getModule().getActionWrapper().getRoamingContext(mTaskMark, resultReceiver);
    }

    /**
     * 拉取用户所有当前项目相关、未过期的离线文件
     *
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getFileRecordByTotal(UCSQueryMsgRequestBean bean, IResultReceiver<OfflineFileRecordResponse> resultReceiver) {
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getFileRecordByTotalTaskMark(bean);
        // Both file-record methods deliver an OfflineFileRecordResponse; this one takes the
        // total-scope mark.
        return getModule().getActionWrapper().getFileRecordByTotal(mTaskMark, resultReceiver);
    }

    /**
     * 拉取一定时间内、一定文件后缀、关于自己的离线文件
     *
     * @param resultReceiver
     * @return
     */
    public AsyncOperationCallbackReqIdTask getFileRecord(UCSQueryMsgRequestBean bean, IResultReceiver<OfflineFileRecordResponse> resultReceiver) {
        UCSQueryMsgRequestTaskMark mTaskMark = getModule().getTaskMarkPool().getFileRecordTaskMark(bean);
        // Same response type as getFileRecordByTotal, built from the narrower file-record mark.
        return getModule().getActionWrapper().getFileRecord(mTaskMark, resultReceiver);
    }

    //--------------查询消息记录 end

    //-------------保存撤回的消息到DB 处理撤回消息按钮状态--start

    /**
     * 跟据消息ID保存撤回消息
     * @param msg_id
     * @param recall_msgBody
     */
    public void saveRecallMessage(String msg_id, String recall_msgBody){
        // Builds a recall row in memory; the message ID becomes its primary key, and the text may
        // be null.
        RecallMessageTable recallMessageTable = new RecallMessageTable();
        recallMessageTable.setMessageId(msg_id);
        recallMessageTable.setRecallMessageText(recall_msgBody);
        // The sender is whatever user ID the message context holds at this moment, as set by
        // initModule or set to -1 by the module's reset.
        recallMessageTable.setSenderId(getModule().getMessageContext().getUid());
        // Recall time is wall-clock milliseconds since the epoch at the moment of saving.
        recallMessageTable.setRecallTime(System.currentTimeMillis());
        // Written directly through the DAO session rather than through a task mark and the action
        // wrapper, so nothing is returned to the caller.
        getModule().getMessageDBManage().getDaoSession().getRecallMessageDao().add(recallMessageTable);
    }

    //-------------保存撤回的消息到DB 处理撤回消息按钮状态--end
}
