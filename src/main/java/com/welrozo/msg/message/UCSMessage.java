package com.welrozo.msg.message;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.utils.SDFileUtils;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageContent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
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

import java.io.File;
import java.util.ArrayList;

/**
 * Static entry point for the message module. Every call looks up MessageService through UCSClient
 * and hands a request bean to it. Overloads that take a LifecycleOwner register the returned task
 * as an observer of that owner's lifecycle, so the task is tied to the screen that started it.
 */
public class UCSMessage {

    /**
     * The service is fetched again on every call and never cached here, so each call sees whatever
     * instance UCSClient holds at that moment.
     */
    private static MessageService getMessageService() {
        return UCSClient.getInstance().getService(MessageService.class);
    }

    /**
     * 获取消息主题
     *
     * @return
     */
    public static MessageObservable getMessageObservable() {
        return UCSClient.getInstance().getService(MessageService.class).getMessageObservable();
    }

    /**
     * 获取发送消息主题
     *
     * @return
     */
    public static SendMessageObservable getSendMessageObservable() {
        return UCSClient.getInstance().getService(MessageService.class).getSendMessageObservable();
    }

    /**
     * 初始化
     *
     * @param imType
     */
    public static void init(long imType) {
        // Must run before any send that reads the uid or upload URL from the module.
        getMessageService().initModule(imType);
    }

    /**
     * 更新扩展字段
     *
     * @param msgId 消息ID
     * @param extendData 扩展字段
     * @param callback 回调
     * @return
     */
    public static AsyncOperationTask updateExtendData(String msgId, String extendData, IResultReceiver<UpdateExtendDataResponse> callback) {
        return getMessageService().updateExtendData(msgId, extendData, callback);
    }

    /**
     * 更新扩展字段
     * @param lifecycleOwner
     * @param msgId 消息ID
     * @param extendData 扩展字段
     * @param callback 回调
     */
    public static void updateExtendData(LifecycleOwner lifecycleOwner, String msgId, String extendData, IResultReceiver<UpdateExtendDataResponse> callback) {
        // With a null owner this overload returns without starting the update, so the callback
        // never fires. Callers without a lifecycle must use the overload that returns the task.
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(updateExtendData(msgId, extendData, callback));
    }

    /**
     * 根据会话ID删除内存中此会话
     *
     * @param sessionId   会话ID
     * @param sessionType 会话类型
     * @param callback    回调
     * @return
     */
    public static AsyncOperationTask deleteMessageBySession(int sessionId, int sessionType, IResultReceiver<DeleteMessageBySessionResponse> callback) {
        return getMessageService().deleteMessageBySession(sessionId, sessionType, callback);
    }

    /**
     * 根据会话ID删除内存中此会话
     * @param lifecycleOwner
     * @param sessionId 会话ID
     * @param sessionType 会话类型
     * @param callback 回调
     */
    public static void deleteMessageBySession(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, IResultReceiver<DeleteMessageBySessionResponse> callback) {
        // Unlike some sibling overloads, a null owner here still performs the delete, just without
        // binding the task to a lifecycle.
        if (lifecycleOwner == null) {
            deleteMessageBySession(sessionId, sessionType, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(deleteMessageBySession(sessionId, sessionType, callback));
    }

    /**
     * 文件复制
     * @param lifecycleOwner
     * @param sourceFile 原文件
     * @param newFile 新文件
     * @param callback 回调
     */
    public static void copyFile(LifecycleOwner lifecycleOwner, File sourceFile, File newFile, IResultReceiver callback) {
        // With a null owner nothing is copied and the callback is never called.
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(copyFile(sourceFile, newFile, callback));
    }

    /**
     * Private, so file copying is reachable only through the lifecycle overload above, and never
     * without an owner.
     */
    private static AsyncOperationTask copyFile(File sourceFile, File newFile, IResultReceiver callback) {
        return getMessageService().copyFile(sourceFile, newFile,callback);
    }

    /**
     * 根据消息ID获取消息
     *
     * @param msgId    消息ID
     * @param callBack 回调
     * @return
     */
    public static AsyncOperationTask getMessageById(String msgId, IResultReceiver<GetMessageItemResponse> callBack) {
        UCSQueryMsgRequestBean ucsQueryMsgRequestBean = new UCSQueryMsgRequestBean();
        ucsQueryMsgRequestBean.setMsgId(msgId);
        return getMessageService().getMessageById(ucsQueryMsgRequestBean,callBack);
    }

    /**
     * 根据消息ID获取消息
     * @param lifecycleOwner
     * @param msgId 消息ID
     * @param callback 回调
     */
    public static void getMessageById(LifecycleOwner lifecycleOwner, String msgId, IResultReceiver<GetMessageItemResponse> callback) {
        // A null owner still runs the query, unbound.
        if (lifecycleOwner == null) {
            getMessageById(msgId, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageById(msgId, callback));
    }

    /**
     * 根据消息ID删除一条消息
     *
     * @param msgId    消息Id
     * @param callBack 回调
     * @return
     */
    public static AsyncOperationCallbackReqIdTask deleteMessageById(String msgId, IResultReceiver<DeleteMessageByIdResponse> callBack) {
        return getMessageService().deleteMessageById(msgId, callBack);
    }

    /**
     * 根据消息ID删除一条消息
     * @param lifecycleOwner
     * @param msgId 消息Id
     * @param callback 回调
     */
    public static void deleteMessageById(LifecycleOwner lifecycleOwner, String msgId, IResultReceiver<DeleteMessageByIdResponse> callback) {
        // A null owner still runs the delete, unbound.
        if (lifecycleOwner == null) {
            deleteMessageById(msgId, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(deleteMessageById(msgId, callback));
    }

    /**
     * 发送各种消息(文件单独接口)
     *
     * @param sessionId
     * @param sessionType
     * @param messageContent
     * @param flag
     * @param device
     */
    public static void sendMessage(int sessionId, int sessionType, UCSMessageContent messageContent, int flag, int device) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setSessionId(sessionId);
        messageRequest.setContent(messageContent);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        // Reporting is requested only for link content whose own flag is set. All other content
        // types leave needToReport at the bean's default.
        if (messageContent instanceof UCSMessageLink && ((UCSMessageLink) messageContent).isNeedToReport()) {
            messageRequest.setNeedToReport(true);
        }
        // No callback is passed, so this method gives no per-call result. Only the service's own
        // handling sees the outcome.
        getMessageService().sendMessage(messageRequest,null);
    }

    /**
     * 发送文件消息
     */
    public static void sendFileMessage(int sessionId, int sessionType, String filePath, String fileName, int flag, int device) {
        UCSMessageOfflineFile messageContent = new UCSMessageOfflineFile();
        messageContent.setFileName(fileName);
        messageContent.setFileUri(filePath);
        // The size is read from the path at send time. If the file changes after this point, the
        // size stored on the message will not match the file.
        messageContent.setFileSize(SDFileUtils.getFileLength(filePath));
        // The op code is fixed for every file send made through this method.
        messageContent.setOpCode(1);

        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setSessionId(sessionId);
        messageRequest.setContent(messageContent);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        // The sender uid comes from the module's message context, so the module must be
        // initialised before sending a file.
        messageRequest.setUid(getMessageService().getModule().getMessageContext().getUid());
        getMessageService().sendMessage(messageRequest,null);
    }

    /**
     * 发送自定义消息
     *
     * @param sessionId
     * @param sessionType
     * @param type        消息类型
     * @param buffer
     * @param flag
     * @param device
     * @param pushText,   可为null
     * @param callBack
     */
    public static void sendCustomMessage(int sessionId, int sessionType, int type, String buffer, int flag, int device, String pushText,IResultReceiver<SendMessageResponse> callBack) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setType(type);
        messageRequest.setSessionId(sessionId);
        messageRequest.setBuffer(buffer);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        messageRequest.setPushText(pushText);
        getMessageService().sendCustomMessage(messageRequest,callBack);
    }

    /**
     * 发送图片消息
     *
     * @param sessionId    会话ID
     * @param sessionType  会话类型
     * @param originalPath 原文件路径
     * @param original     是否发送原图片 true-原图 false-压缩缩略图+原图下载和预览
     * @param flag         开关
     * @param device       设备类型
     */
    public static AsyncOperationCallbackReqIdTask sendImageMessage(int sessionId, int sessionType, String originalPath, boolean original, int flag, int device) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setOriginalFilePath(originalPath);
        messageRequest.setSessionId(sessionId);
        messageRequest.setDevice(device);
        messageRequest.setOriginal(original);
        // The uid and the upload server URL are both read from the module on every call, so init
        // must already have run. The upload URL comes from the config preferences of the module's
        // Application.
        messageRequest.setUid(getMessageService().getModule().getMessageContext().getUid());
        messageRequest.setUploadServerUrl(getMessageService().getModule().getConfigSharedPreferencesManager()
                .getAudioVisualFileAndImageUrl(getMessageService().getModule().getApplication()));
        messageRequest.setFlag(flag);
        return getMessageService().sendImageMessage(messageRequest,null);
    }

    /**
     * Same as the overload above but without setting original. The bean keeps its default value
     * for that field.
     */
    public static AsyncOperationCallbackReqIdTask sendImageMessage(int sessionId, int sessionType, String originalPath , int flag, int device) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setOriginalFilePath(originalPath);
        messageRequest.setSessionId(sessionId);
        messageRequest.setDevice(device);
        messageRequest.setUid(getMessageService().getModule().getMessageContext().getUid());
        messageRequest.setUploadServerUrl(getMessageService().getModule().getConfigSharedPreferencesManager()
                .getAudioVisualFileAndImageUrl(getMessageService().getModule().getApplication()));
        messageRequest.setFlag(flag);
        return getMessageService().sendImageMessage(messageRequest,null);
    }


    /**
     * 发送消息
     *
     * @param sessionId
     * @param sessionType
     * @param text
     * @param flag
     * @param device
     */
    public static AsyncOperationCallbackReqIdTask sendTextMessage(int sessionId, int sessionType, String text, int flag, int device) {
        // The text is passed as content text. No content object is built here, unlike in
        // sendMessage.
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setFlag(flag);
        messageRequest.setContentText(text);
        messageRequest.setFlag(flag);
        messageRequest.setDevice(device);
        return getMessageService().sendTextMessage(messageRequest,null);
    }


    /**
     * 单条转发消息
     *
     * @param sessionId      会话ID
     * @param sessionType    会话类型
     * @param msgId          原消息ID
     * @param flag           文件消息开关
     * @param device         接收设备
     * @param additionalText 附加文本内容
     * @param callback       回调
     */
    public static AsyncOperationCallbackReqIdTask forwardMessage(int sessionId, int sessionType, String msgId, String additionalText, int flag, int device, IResultReceiver<SendMessageResponse> callback) {
        // Forwards by message id, so the original is resolved inside the service. The additional
        // text travels as content text alongside it.
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        messageRequest.setMsgId(msgId);
        messageRequest.setContentText(additionalText);
        return getMessageService().forwardMessage(messageRequest, callback);
    }

    /**
     * 单条转发消息
     *
     * @param lifecycleOwner
     * @param sessionId      会话ID
     * @param sessionType    会话类型
     * @param msgId          原消息ID
     * @param flag           文件消息开关
     * @param device         接收设备
     * @param additionalText 附加文本内容(可以为null)
     * @param callback       回调
     */
    public static void forwardMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String msgId, String additionalText, int flag, int device, IResultReceiver<SendMessageResponse> callback) {
        // With a null owner the forward is not sent and the callback never fires.
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(forwardMessage(sessionId, sessionType, msgId, additionalText, flag, device, callback));
    }

    /**
     * 单条转发消息
     *
     * @param lifecycleOwner
     * @param sessionId      会话ID
     * @param sessionType    会话类型
     * @param content        消息实例(通过getMessageById获取)
     * @param flag           文件消息开关
     * @param device         接收设备
     * @param callback       回调
     */
    public static void forwardMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, UCSMessageContent content, int flag, int device, IResultReceiver<SendMessageResponse> callback) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setSessionId(sessionId);
        messageRequest.setContent(content);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        // Maps the concrete content class to a numeric message type. The first matching instanceof
        // branch wins, so moving a branch can change the result if one content class extends
        // another. Content that matches no branch leaves the message type unset.
        if (content instanceof UCSMessageRichText) {
            //富文本
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
        } else if (content instanceof UCSMessageAudioOffline) {
            //音频
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_AUDIO_OFFLINE);
        } else if (content instanceof UCSMessageBiz) {
            //自定义接口消息
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_BIZ);
        } else if (content instanceof UCSMessageCustom) {
            //自定义消息
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_CUSTOM);
        } else if (content instanceof UCSMessageForwardMsgs) {
            //转发消息
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_FORWARD_MSGS);
        } else if (content instanceof UCSMessageLink) {
            //链接
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_LINK);
        } else if (content instanceof UCSMessageLocation) {
            //位置
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_LOCATION);
        } else if (content instanceof UCSMessageOfflineFile) {
            //文件
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_OFFLINE_FILE);
        } else if (content instanceof UCSMessageRecall) {
            //撤回
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_RECALL);
        } else if (content instanceof UCSMessageVideoOffline) {
            //视频
            messageRequest.setMessageType(UCSMessageType.MSG_TYPE_VIDEO_OFFLINE);
        }
        // Here the callback itself, not a returned task, is added as the lifecycle observer, so
        // the callback must also be a lifecycle observer. It is registered before the request
        // starts, so it is already bound when the result arrives. With a null owner the request is
        // still sent, just without a binding.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(callback);
        }
        // This overload sends through forwardFile for every content type and returns nothing, so
        // the result reaches the caller only through the callback.
        getMessageService().forwardFile(messageRequest, callback);
    }


    /**
     * 合并转发消息
     *
     * @param sessionId    会话ID
     * @param sessionType  会话类型
     * @param msgIds       消息ID组成的数组
     * @param pushText     推送内容
     * @param flag         文件消息开关
     * @param device       接收设备
     * @param callback     回调
     */
    public static AsyncOperationCallbackReqIdTask forwardMessageMerge(int sessionId, int sessionType, ArrayList<String> msgIds, String pushText, int flag, int device, IResultReceiver<SendMessageResponse> callback) {
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setDevice(device);
        messageRequest.setFlag(flag);
        messageRequest.setContentText(pushText);
        // Merged forwards are always tagged with the same message type as forwarded-message
        // content in the mapping above.
        messageRequest.setMessageType(UCSMessageType.MSG_TYPE_FORWARD_MSGS);
        messageRequest.setMsgIds(msgIds);
        // As with file and image sends, the uid is read from the module context, which needs init
        // first.
        messageRequest.setUid(getMessageService().getModule().getMessageContext().getUid());
        return getMessageService().forwardMessageMerge(messageRequest, callback);
    }

    /**
     * 合并转发消息
     *
     * @param lifecycleOwner
     * @param sessionId    会话ID
     * @param sessionType  会话类型
     * @param msgIds       消息ID组成的数组
     * @param pushText     推送内容
     * @param flag         文件消息开关
     * @param device       接收设备
     * @param callback     回调
     */
    public static void forwardMessageMerge(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, ArrayList<String> msgIds, String pushText, int flag, int device, IResultReceiver<SendMessageResponse> callback) {
        // With a null owner the merged forward is not sent.
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(forwardMessageMerge(sessionId, sessionType, msgIds, pushText, flag, device, callback));
    }

    /**
     * 重发
     *
     * @param msgId  再次上的消息Id
     * @param flag   发送消息开关
     * @param device 设备类型
     */
    public static AsyncOperationCallbackReqIdTask resendMessage(String msgId, int flag, int device) {
        // Only the id, flag and device are set. The service is expected to rebuild the rest of the
        // message from the stored original.
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setMsgId(msgId);
        messageRequest.setFlag(flag);
        messageRequest.setDevice(device);
        return getMessageService().resendMessage(messageRequest,null);
    }

    /**
     * 重发自定义消息
     *
     * @param msgId    再次上的消息Id
     * @param pushText 推送文本内容
     * @param flag     发送消息开关
     * @param device   设备类型
     */
    public static AsyncOperationCallbackReqIdTask resendCustomMessage(String msgId, String pushText, int flag, int device) {
        // Same as resendMessage, but it also carries push text for custom messages.
        UCSCreateMsgRequestBean messageRequest = new UCSCreateMsgRequestBean();
        messageRequest.setMsgId(msgId);
        messageRequest.setFlag(flag);
        messageRequest.setPushText(pushText);
        messageRequest.setDevice(device);
        return getMessageService().resendCustomMessage(messageRequest,null);
    }

    /**
     * 撤回消息
     *
     * @param lifecycleOwner
     * @param msgId    消息ID
     * @param callback 撤回消息回调
     */
    public static void recallMessage(LifecycleOwner lifecycleOwner, String msgId, IResultReceiver<RecallMessageResponse> callback) {
        // A null owner still performs the recall, unbound.
        if (lifecycleOwner == null) {
            recallMessage(msgId, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(recallMessage(msgId, callback));
    }

    /**
     * Private, so a recall always goes through the lifecycle overload.
     */
    private static AsyncOperationCallbackReqIdTask recallMessage(String msgId, IResultReceiver<RecallMessageResponse> callback) {
        return getMessageService().recallMessage(msgId,callback);
    }

    /**
     * 获取聊天记录
     *
     * @param messageRequest 查询条件
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageRecord(UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callBack) {
        return getMessageService().getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录
     * @param lifecycleOwner
     * @param messageRequest 查询条件
     * @param callback       回调
     */
    public static void getMessageRecord(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callback) {
        // With a null owner the query is skipped and the callback never fires. The same rule holds
        // for every overload below that returns early on null.
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageRecord(messageRequest, callback));
    }

    /**
     * 获取聊天记录(方法封装)
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param timestamp        起始时间
     * @param count            拉取条数
     * @param front            是否向前拉取
     * @param includeTimestamp 是否包含起始时间
     * @param isSortDesc       消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageRecord(int sessionId, int sessionType, long timestamp, byte count, boolean front, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // count is a byte, so at most 127 records can be asked for per call, and larger int values
        // would wrap when cast.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setTimestamp(timestamp);
        messageRequest.setCount(count);
        messageRequest.setFront(front);
        messageRequest.setIncludeTimestamp(includeTimestamp);
        messageRequest.setDesc(isSortDesc);
        return getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录_快速拉取 (方法封装)
     *
     * @param sessionId   会话ID
     * @param sessionType 会话类型
     * @param count       拉取条数
     * @param isSortDesc  消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack    回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageRecordFast(int sessionId, int sessionType, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        // The fast fetch ignores any caller timestamp and always passes -1 with front set to true.
        // It also loads from local storage.
        messageRequest.setTimestamp(-1L);
        messageRequest.setCount(count);
        messageRequest.setFront(true);
        messageRequest.setLocalLoad(true);
        // This sets the includeTime field, a different setter from setIncludeTimestamp used by the
        // other record queries.
        messageRequest.setIncludeTime(true);
        messageRequest.setDesc(isSortDesc);
        return getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录_快速拉取
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param count
     * @param isSortDesc  消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callback
     */
    public static void getMessageRecordFast(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageRecordFast(sessionId, sessionType, count, isSortDesc, callback));
    }

    /**
     * 获取聊天记录_chat场景下拉取历史记录 (方法封装)
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param timestamp        起始时间
     * @param count            拉取条数
     * @param includeTimestamp 是否包含起始时间
     * @param isSortDesc       消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageRecordBefore(int sessionId, int sessionType, long timestamp, byte count, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // The history fetch always pulls forward (front = true) and never uses local-only loading.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setTimestamp(timestamp);
        messageRequest.setCount(count);
        messageRequest.setFront(true);
        messageRequest.setLocalLoad(false);
        messageRequest.setIncludeTimestamp(includeTimestamp);
        messageRequest.setDesc(isSortDesc);
        return getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录_chat场景下拉取历史记录
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param timestamp
     * @param count
     * @param includeTimestamp
     * @param isSortDesc  消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callback
     */
    public static void getMessageRecordBefore(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, long timestamp, byte count, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageRecordBefore(sessionId, sessionType, timestamp, count, includeTimestamp, isSortDesc, callback));
    }

    /**
     * 获取聊天记录_chat场景下拉取未读记录 (方法封装)
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param timestamp        起始时间
     * @param count            拉取条数
     * @param includeTimestamp 是否包含起始时间
     * @param isSortDesc       消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack         回调
     */
    private static AsyncOperationCallbackReqIdTask getMessageRecordAfter(int sessionId, int sessionType, long timestamp, byte count, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // Differs from getMessageRecordBefore only in front = false. It is private, so it is
        // reachable only through its lifecycle overload.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setTimestamp(timestamp);
        messageRequest.setCount(count);
        messageRequest.setFront(false);
        messageRequest.setLocalLoad(false);
        messageRequest.setIncludeTimestamp(includeTimestamp);
        messageRequest.setDesc(isSortDesc);
        // Calls the service directly rather than the public getMessageRecord wrapper. Both paths
        // reach the same service method.
        return getMessageService().getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录_chat场景下拉取未读记录
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param timestamp
     * @param count
     * @param includeTimestamp
     * @param isSortDesc
     * @param callback
     */
    public static void getMessageRecordAfter(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, long timestamp, byte count, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageRecordAfter(sessionId, sessionType, timestamp, count, includeTimestamp, isSortDesc, callback));
    }

    /**
     * 获取聊天记录_chat场景下拉取最新的消息
     *
     * @param sessionId   会话ID
     * @param sessionType 会话类型
     * @param count       拉取条数
     * @param isSortDesc  消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack    回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageRecordNew(int sessionId, int sessionType, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        // The newest-message fetch fixes the timestamp at -1, includes that timestamp, and reads
        // remotely (localLoad = false).
        messageRequest.setTimestamp(-1L);
        messageRequest.setCount(count);
        messageRequest.setFront(true);
        messageRequest.setLocalLoad(false);
        messageRequest.setIncludeTimestamp(true);
        messageRequest.setDesc(isSortDesc);
        return getMessageService().getMessageRecord(messageRequest, callBack);
    }

    /**
     * 获取聊天记录_chat场景下拉取最新的消息
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param count
     * @param isSortDesc  消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callback
     */
    public static void getMessageRecordNew(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageRecordNew(sessionId, sessionType, count, isSortDesc, callback));
    }

    /**
     * 获取会话所有图片消息
     *
     * @param messageRequest 查询条件
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageImageRecord(UCSQueryMsgRequestBean messageRequest, IResultReceiver<GetMessageImageRecordResponse> callBack) {
        return getMessageService().getMessageImageRecord(messageRequest, callBack);
    }

    /**
     * 获取会话所有图片消息
     * @param lifecycleOwner
     * @param messageRequest 查询条件
     * @param callback       回调
     */
    public static void getMessageImageRecord(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<GetMessageImageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageImageRecord(messageRequest, callback));
    }

    /**
     * 获取会话所有图片消息(方法简封装)
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param timestamp        起始时间
     * @param count            拉取条数
     * @param front            是否向前拉取
     * @param includeTimestamp 是否包含起始时间
     * @param isSortDesc       消息结果是否按倒序排列   true（最新到旧）：首条到末条   false (最旧到新)：末条到首条
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask getMessageImageRecord(int sessionId, int sessionType, long timestamp, byte count, boolean front, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<GetMessageImageRecordResponse> callBack) {
        // Builds an image-record query from the parts and passes it to the bean-based overload.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setTimestamp(-1L);
        messageRequest.setCount(count);
        messageRequest.setFront(front);
        messageRequest.setTimestamp(timestamp);
        messageRequest.setIncludeTimestamp(includeTimestamp);
        messageRequest.setDesc(isSortDesc);
        return getMessageImageRecord(messageRequest, callBack);
    }

    /**
     * 获取会话所有图片消息(方法简封装)
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param timestamp
     * @param count
     * @param front
     * @param includeTimestamp
     * @param isSortDesc
     * @param callback
     */
    public static void getMessageImageRecord(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, long timestamp, byte count, boolean front, boolean includeTimestamp, boolean isSortDesc, IResultReceiver<GetMessageImageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getMessageImageRecord(sessionId, sessionType, timestamp, count, front, includeTimestamp, isSortDesc, callback));
    }

    /**
     * 根据关键字搜索会话消息
     *
     * @param messageRequest 查询条件
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask searchMessage(UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callBack) {
        return getMessageService().searchMessage(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索会话消息
     * @param lifecycleOwner
     * @param messageRequest 查询条件
     * @param callback       回调
     */
    public static void searchMessage(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchMessage(messageRequest, callback));
    }

    /**
     * 根据关键字搜索会话消息
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param keyword          关键字
     * @param beginTime        消息起始时间
     * @param endTime          消息结束时间
     * @param count            返回结果数目
     * @param isSearchByDesc   是否按照消息时间倒序排列。true：按照消息时间由高到低（最新倒旧）；false：按照消息时间由低到高(最旧到新)
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask searchMessage(int sessionId, int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // Builds a per-session keyword search with a time window and result order.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setKeyword(keyword);
        messageRequest.setCount(count);
        messageRequest.setBeginTime(beginTime);
        messageRequest.setEndTime(endTime);
        messageRequest.setDesc(isSearchByDesc);
        return searchMessage(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索会话消息
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param keyword
     * @param beginTime
     * @param endTime
     * @param count
     * @param isSearchByDesc   false (最旧到新)：末条到首条
     * @param callback
     */
    public static void searchMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchMessage(sessionId, sessionType, keyword, beginTime, endTime, count, isSearchByDesc, callback));
    }

    /**
     * 根据关键字搜索会话消息(个人和群聊天记录的搜索)
     *
     * @param messageRequest 查询条件
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask searchMessageByTotal(UCSQueryMsgRequestBean messageRequest, IResultReceiver<SearchMessageByTotalResponse> callBack) {
        return getMessageService().searchMessageByTotal(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索会话消息(个人和群聊天记录的搜索)
     * @param lifecycleOwner
     * @param messageRequest 查询条件
     * @param callback     回调
     */
    public static void searchMessageByTotal(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<SearchMessageByTotalResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchMessageByTotal(messageRequest, callback));
    }

    /**
     * 根据关键字搜索会话消息(个人和群聊天记录的搜索)
     *
     * @param sessionType    会话类型
     * @param keyword        关键字
     * @param beginTime      消息起始时间
     * @param endTime        消息结束时间
     * @param count          返回结果数目
     * @param isSearchByDesc 是否按照消息时间倒序排列。true：按照消息时间由高到低（最新倒旧）；false：按照消息时间由低到高(最旧到新)
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask searchMessageByTotal(int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<SearchMessageByTotalResponse> callBack) {
        // No session id is set, so the search spans all sessions of the given type.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionType(sessionType);
        messageRequest.setKeyword(keyword);
        messageRequest.setBeginTime(beginTime);
        messageRequest.setEndTime(endTime);
        messageRequest.setCount(count);
        messageRequest.setDesc(isSearchByDesc);
        return searchMessageByTotal(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索会话消息(个人和群聊天记录的搜索)
     * @param lifecycleOwner
     * @param sessionType
     * @param keyword
     * @param beginTime
     * @param endTime
     * @param count
     * @param isSearchByDesc   false (最旧到新)：末条到首条
     * @param callback
     */
    public static void searchMessageByTotal(LifecycleOwner lifecycleOwner, int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<SearchMessageByTotalResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchMessageByTotal(sessionType, keyword, beginTime, endTime, count, isSearchByDesc, callback));
    }

    /**
     * 根据关键字搜索漫游消息
     *
     * @param messageRequest 查询条件
     * @param callBack       回调
     */
    public static AsyncOperationCallbackReqIdTask searchRoamingMessage(UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callBack) {
        return getMessageService().searchRoamingMessage(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索漫游消息
     * @param lifecycleOwner
     * @param messageRequest
     * @param callback
     */
    public static void searchRoamingMessage(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchRoamingMessage(messageRequest, callback));
    }

    /**
     * 根据关键字搜索漫游消息
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param keyword          关键字
     * @param beginTime        消息起始时间
     * @param endTime          消息结束时间
     * @param count            返回结果数目
     * @param isSearchByDesc   false (最旧到新)：末条到首条
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask searchRoamingMessage(int sessionId, int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // Roaming search, built the same way as the local keyword search.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setBeginTime(beginTime);
        messageRequest.setKeyword(keyword);
        messageRequest.setEndTime(endTime);
        messageRequest.setCount(count);
        messageRequest.setDesc(isSearchByDesc);
        return searchRoamingMessage(messageRequest, callBack);
    }

    /**
     * 根据关键字搜索漫游消息
     * @param lifecycleOwner
     * @param sessionId   会话ID
     * @param sessionType 会话类型
     * @param keyword     关键字
     * @param beginTime   消息起始时间
     * @param endTime     消息结束时间
     * @param count       返回结果数目
     * @param isSearchByDesc false (最旧到新)：末条到首条
     * @param callback    回调
     */
    private static void searchRoamingMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String keyword, long beginTime, long endTime, byte count, boolean isSearchByDesc, IResultReceiver<MessageRecordResponse> callback) {
        // Private. A null owner still performs the search, unbound.
        if (lifecycleOwner == null) {
            searchRoamingMessage(sessionId, sessionType, keyword, beginTime, endTime, count, isSearchByDesc, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(searchRoamingMessage(sessionId, sessionType, keyword, beginTime, endTime, count, isSearchByDesc, callback));
    }

    /**
     * 搜索最新的漫游
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param keyword
     * @param count
     * @param callback
     */
    public static void searchNewestRoamingMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String keyword, byte count, IResultReceiver<MessageRecordResponse> callback) {
        // The first page of the newest roaming search passes -1 as the begin time and 0 as the end
        // time, in descending order.
        searchRoamingMessage(lifecycleOwner, sessionId, sessionType, keyword, -1L, 0L, count, true, callback);
    }

    /**
     * 搜索最新的漫游(下一页)
     *
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param keyword
     * @param beginTime
     * @param count
     * @param callback
     */
    public static void searchNewestRoamingMessageNext(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String keyword, long beginTime, byte count, IResultReceiver<MessageRecordResponse> callback) {
        // Next page: same as above, but the caller supplies the begin time, usually taken from the
        // last result of the previous page.
        searchRoamingMessage(lifecycleOwner, sessionId, sessionType, keyword, beginTime, 0L, count, true, callback);
    }

    /**
     * 根据查询条件获取漫游消息
     *
     * @param messageRequest   请求体
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask getRoamingMessage(UCSQueryMsgRequestBean messageRequest, IResultReceiver<MessageRecordResponse> callBack) {
        return getMessageService().getRoamingMessage(messageRequest, callBack);
    }

    /****
     * 根据查询条件获取漫游消息
     * @param lifecycleOwner
     * @param bean
     * @param callback
     */
    public static void getRoamingMessage(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean bean, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getRoamingMessage(bean, callback));
    }

    /**
     * 根据查询条件获取漫游消息
     *
     * @param sessionId        会话ID
     * @param sessionType      会话类型
     * @param timestamp        起始时间
     * @param front            是否向前拉取
     * @param count            拉取条数
     * @param isSortDesc       消息结果是否按倒序排列
     * @param callBack         回调
     */
    public static AsyncOperationCallbackReqIdTask getRoamingMessage(int sessionId, int sessionType, long timestamp, boolean front, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callBack) {
        // Roaming fetch starting at a timestamp, in the direction given by front.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setTimestamp(timestamp);
        messageRequest.setFront(front);
        messageRequest.setCount(count);
        messageRequest.setDesc(isSortDesc);
        return getRoamingMessage(messageRequest, callBack);
    }

    /**
     * 根据查询条件获取漫游消息
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param timestamp
     * @param front
     * @param count
     * @param isSortDesc
     * @param callback
     */
    public static void getRoamingMessage(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, long timestamp, boolean front, byte count, boolean isSortDesc, IResultReceiver<MessageRecordResponse> callback) {
        if (lifecycleOwner == null) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getRoamingMessage(sessionId, sessionType, timestamp, front, count, isSortDesc, callback));
    }

    /**
     * 获取指定漫游消息之前和之后的漫游消息
     *
     * @param messageRequest
     * @param callback
     */
    public static AsyncOperationCallbackReqIdTask getRoamingContext(UCSQueryMsgRequestBean messageRequest, IResultReceiver<GetRoamingContextResponse> callback) {
        return getMessageService().getRoamingContext(messageRequest, callback);
    }

    /**
     * 获取指定漫游消息之前和之后的漫游消息
     *
     * @param sessionId   会话ID
     * @param sessionType 会话类型
     * @param msgId       指定消息ID
     * @param count       拉取条数
     * @param isSortDesc  消息结果是否按倒序排列
     * @param callback    回调
     */
    public static AsyncOperationCallbackReqIdTask getRoamingContext(int sessionId, int sessionType, String msgId, byte count, boolean isSortDesc, IResultReceiver<GetRoamingContextResponse> callback) {
        // Context around one message is anchored by msgId, not by a timestamp.
        UCSQueryMsgRequestBean messageRequest = new UCSQueryMsgRequestBean();
        messageRequest.setSessionId(sessionId);
        messageRequest.setSessionType(sessionType);
        messageRequest.setMsgId(msgId);
        messageRequest.setCount(count);
        messageRequest.setDesc(isSortDesc);
        return getRoamingContext(messageRequest, callback);
    }

    /**
     * 获取指定漫游消息之前和之后的漫游消息
     * @param lifecycleOwner
     * @param sessionId
     * @param sessionType
     * @param msgId
     * @param count
     * @param isSortDesc  消息结果是否按倒序排列
     * @param callback
     */
    public static void getRoamingContext(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, String msgId, byte count, boolean isSortDesc, IResultReceiver<GetRoamingContextResponse> callback) {
        // A null owner still runs the request, unbound.
        if (lifecycleOwner == null) {
            getRoamingContext(sessionId, sessionType, msgId, count, isSortDesc, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getRoamingContext(sessionId, sessionType, msgId, count, isSortDesc, callback));
    }

    /**
     * 根据统一查询条件获取离线文件
     * @param messageRequest
     * @param callback
     */
    private static AsyncOperationCallbackReqIdTask getFileRecordByTotal(UCSQueryMsgRequestBean messageRequest, IResultReceiver<OfflineFileRecordResponse> callback) {
        return getMessageService().getFileRecordByTotal(messageRequest, callback);
    }

    /**
     * 根据统一查询条件获取离线文件
     * @param lifecycleOwner
     * @param messageRequest
     * @param callback
     */
    public static void getFileRecordByTotal(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<OfflineFileRecordResponse> callback) {
        // A null owner still runs the query, unbound.
        if (lifecycleOwner == null) {
            getFileRecordByTotal(messageRequest, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getFileRecordByTotal(messageRequest, callback));
    }

    /**
     * 根据会话 加载全部文件
     *
     * @param messageRequest
     * @param callback
     */
    private static AsyncOperationCallbackReqIdTask getFileRecord(UCSQueryMsgRequestBean messageRequest, IResultReceiver<OfflineFileRecordResponse> callback) {
        return getMessageService().getFileRecord(messageRequest, callback);
    }

    /**
     * 根据会话 加载全部文件
     * @param lifecycleOwner
     * @param messageRequest
     * @param callback
     */
    public static void getFileRecord(LifecycleOwner lifecycleOwner, UCSQueryMsgRequestBean messageRequest, IResultReceiver<OfflineFileRecordResponse> callback) {
        // A null owner still runs the query, unbound.
        if (lifecycleOwner == null) {
            getFileRecord(messageRequest, callback);
            return;
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(getFileRecord(messageRequest, callback));
    }

    /**
     * 根据会话ID获取单个会话的最后一条消息
     * @param lifecycleOwner
     * @param sessionId 会话ID
     * @param sessionType 会话类型
     * @param callback 回调
     */
    public static void getLastMessageBySession(LifecycleOwner lifecycleOwner, int sessionId, int sessionType, IResultReceiver<GetMessageItemResponse> callback) {
        // Either branch sends the request. The owner only decides whether the returned task is
        // bound to a lifecycle.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(getMessageService().getLastMessageBySession(sessionId, sessionType, callback));
        } else {
            getMessageService().getLastMessageBySession(sessionId, sessionType, callback);
        }
    }

    /**
     * 保存消息已被撤回前的状态
     *
     * @param msgId   消息ID
     * @param content 操作提示文本
     */
    public static void saveRecallMessage(String msgId, String content) {
        // Passes straight to the service. No callback, so this method gives no completion signal.
        getMessageService().saveRecallMessage(msgId, content);
    }
}
