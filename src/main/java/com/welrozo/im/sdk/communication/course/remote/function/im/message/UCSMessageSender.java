/*
 * Sends, forwards, resends and recalls chat messages by parsing each JSON request into a
 * CreateMsgRequestBean stamped with a nanoTime request id. For each request it creates a
 * MessageItem through Message, announces it as a createMessage progress event, and hands it to
 * Message with a UCSISendMessageHandler. Audio, video and offline-file messages first upload their
 * file on a shared bounded thread pool and send only once the upload returns a URL; meanwhile the
 * entry call returns the request id. Failures are reported through nofitySendMessageError, which
 * marks the stored message's extend data and returns a negative code. Group rich text has its @
 * items filled with member nicknames before a send or a merged forward.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message;

import android.text.TextUtils;

import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.R;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSISendMessageHandler;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.http.OkHttpUtils;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.http.Utils;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.FileMd5Digest;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.callback.RecallMessageCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.RecallMessageResult;
import com.welrozo.imsdk.types.MessageAudioOffline;
import com.welrozo.imsdk.types.MessageContent;
import com.welrozo.imsdk.types.MessageForwardMsgs;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageOfflineFile;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.MessageVideoOffline;
import com.welrozo.imsdk.types.RichTextItem;
import com.welrozo.imsdk.types.RichTextItemType;
import com.welrozo.imsdk.types.TextMessage;
import com.welrozo.imsdk.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UCSMessageSender {
    /**
     * Core size of the upload pool; four threads stay alive even when idle.
     */
    private static final int UPLOAD_FILE_POLL_SIZE = 4;
    /**
     * Upper bound of 4 * 8 = 32 threads. A ThreadPoolExecutor grows past the core size only once
     * the 128-slot queue is full, and with 32 busy threads and a full queue further submissions
     * are rejected.
     */
    private static final int UPLOAD_MAXIMUM_POOL_SIZE = UPLOAD_FILE_POLL_SIZE * 8;
    /**
     * Seconds an idle thread above the core count waits before it ends.
     */
    private static final int UPLOAD_KEEP_ALIVE = 20;
    /**
     * Bounded at 128 pending upload tasks.
     */
    private static final BlockingQueue<Runnable> sUploadWorkQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // The factory is static, so this counter numbers every upload thread in sequence as #1, #2
        // and so on.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ThreadTask->c #" + mCount.getAndIncrement());
        }
    };
    /**
     * Single executor behind every upload in this class.
     */
    private static ThreadPoolExecutor sSendFileThreadExecutor = new ThreadPoolExecutor(UPLOAD_FILE_POLL_SIZE, UPLOAD_MAXIMUM_POOL_SIZE, UPLOAD_KEEP_ALIVE, TimeUnit.SECONDS, sUploadWorkQueue, sThreadFactory);
    /**
     * Each call wraps the same executor in a new Scheduler, so all callers share one pool and its
     * limits.
     */
    public static Scheduler getUpLoadFileScheduler() {
        return Schedulers.from(sSendFileThreadExecutor);
    }

    /**
     * 文本消息
     */
    protected static long sendTextMessage(String json) {
        // A null bean, meaning the JSON produced no request, is turned into -203 by the overload.
        CreateMsgRequestBean request = getCreateMsgRequestBean(json);
        return sendTextMessage(request);
    }

    /**
     * Returns -203 for a null request, -204 when no item could be created, and otherwise the
     * request's nanoTime id from sendMessage(request, item).
     */
    public static long sendTextMessage(CreateMsgRequestBean request) {
        if (request == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        MessageItem item = Message.createTextMessage(request.getSessionId(), request.getSessionType(), request.getContentText());
        if (item != null) {
            nofityCreateMessage(request.getSessionId(), request.getSessionType(), request.getFlag(), item);
        }
        return sendMessage(request, item);
    }

    /**
     * Publishes a createMessage progress event with send status 2 and stamps the item's extend
     * data with UCSExtendData(2). The item is written to the local store only when bit 0x10 of
     * flag is clear. A null item still produces the event, only without a message id or item.
     */
    private static void nofityCreateMessage(int id, int type, int flag, MessageItem item) {
        UCSResultBean<UCSSendMessage<MessageItem>> result = new UCSResultBean<>();
        UCSSendMessage<MessageItem> sendMsg = new UCSSendMessage<>();
        sendMsg.setMethodName("createMessage");
        if (item != null) {
            item.setExtendData(JsonUtils.toJsonDefault(new UCSExtendData(2)));
            sendMsg.setMsgId(item.getMsgid());
            sendMsg.setMessageItem(item);
            // For example, flag 16 (0x10) from sendMessage(request) skips the insert, while flag
            // 0x01 gives 0, so insertMessage runs and its result is only logged.
            if ((flag & 0x10) == 0) {
                UCSLogUtils.d("insertMessage==" + Message.insertMessage(item));
            }
        }
        sendMsg.setSessionId(id);
        sendMsg.setSessionType(type);
        sendMsg.setSendStatus(2);
        result.setCode(CommonCode.COMMON_CODE_SUCCESS);
        result.setResult(sendMsg);
        JsonUtils.updateProgressSendMessage(result,MessageGsonBuilder.getGsonBuilderEnumType());
    }

    /**
     * Publishes a failed send (status 1) with the error code as the result code and sets the
     * stored message's extend data to UCSExtendData(1). It returns that same code, so callers can
     * return it directly; for example, -204 goes straight back out of sendMessage. On the early
     * failures msgId is null because no item exists yet.
     */
    private static long nofitySendMessageError(int id, int type, String msgId, int msgType) {
        UCSResultBean<UCSSendMessage<MessageItem>> result = new UCSResultBean<UCSSendMessage<MessageItem>>();
        UCSSendMessage<MessageItem> sendMsg = new UCSSendMessage<MessageItem>();
        sendMsg.setSendStatus(1);
        sendMsg.setSessionId(id);
        sendMsg.setSessionType(type);
        sendMsg.setMsgId(msgId);
        result.setCode(msgType);
        result.setResult(sendMsg);
        UCSLogUtils.w("nofitySendMessageError---id="+msgId);
        Message.updateExtendData(msgId,JsonUtils.toJsonDefault(new UCSExtendData(1)));
        JsonUtils.updateProgressSendMessage(result,null);
        return msgType;
    }


    /**
     * Reports a failed upload with status 1 for the request's session. When an item exists it also
     * marks that item's extend data as failed, then fires the request-id callback with -1 via
     * onErrorCallbackByReqId. Unlike nofitySendMessageError, it sets no result code.
     */
    private static void nofityUploadFileError(CreateMsgRequestBean mRequest,MessageItem item) {
        UCSLogUtils.w("nofityUploadFileError---"+mRequest.getOriginalFilePath());
        UCSResultBean<UCSSendMessage<MessageItem>> result = new UCSResultBean<UCSSendMessage<MessageItem>>();
        UCSSendMessage<MessageItem> sendMsg = new UCSSendMessage<MessageItem>();
        sendMsg.setSendStatus(1);
        sendMsg.setSessionId(mRequest.getSessionId());
        sendMsg.setSessionType(mRequest.getSessionType());
        result.setResult(sendMsg);
        if(item!=null){
            sendMsg.setMsgId(item.getMsgid());
            Message.updateExtendData(item.getMsgid(),JsonUtils.toJsonDefault(new UCSExtendData(1)));
        }
        JsonUtils.updateProgressSendMessage(result,null);
        onErrorCallbackByReqId(mRequest);
    }

    /**
     * 自定义消息
     *
     * @throws Exception
     */
    protected static long sendCustomMessage(String json) throws Exception {
        // Custom messages are built from the request's type and buffer rather than from a
        // MessageContent, and go out through Message.sendCustomMessage with the push text. The
        // value returned is whatever that call returns, not the request id.
        CreateMsgRequestBean request = getCreateMsgRequestBean(json);
        if (request == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        MessageItem message = Message.createCustomMessage(request.getSessionId(), request.getSessionType(), request.getType(), request.getBuffer());
        if (message == null) {
            return nofitySendMessageError(request.getSessionId(), request.getSessionType(), null, -204);
        }
        nofityCreateMessage(request.getSessionId(), request.getSessionType(), request.getFlag(), message);
        return Message.sendCustomMessage(message, new UCSISendMessageHandler(request,message), request.getPushText(), request.getFlag(), request.getDevice());
    }

    protected static long sendImageMessage(String json) {
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        // Fills the request's image width and height before the item exists, since
        // createImageMessage takes them as arguments.
        OkHttpUtils.calculateImageSize(mRequest);
        MessageItem item = Message.createImageMessage(mRequest.getSessionId(), mRequest.getSessionType(), mRequest.getOriginalFilePath(), mRequest.getImageWidth(), mRequest.getImageHeight());
        if (item != null) {
            nofityCreateMessage(mRequest.getSessionId(), mRequest.getSessionType(), mRequest.getFlag(), item);
        }
        // A null item is reported as -204 by sendImageURLMessage.
        return sendImageURLMessage(mRequest, item);
    }

    /**
     * Uploads the request's image on the upload pool and returns the request id at once; the send
     * happens later. With no observeOn, the consumer runs on the upload thread. A response that
     * SDRegexUtils accepts as a URL is written into the item's content by updateMsgUrl and the
     * item is sent; anything else is reported as -205 and the request-id callback gets -1.
     */
    private static long sendImageURLMessage(CreateMsgRequestBean mRequest, MessageItem item) {
        if (item == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) {
                    String response = OkHttpUtils.uploadImage(mRequest);
                    e.onNext(response);
                }
            })
                .subscribeOn(UCSMessageSender.getUpLoadFileScheduler())
                .subscribe((String result) -> {
                    if (SDRegexUtils.isURL(result)) {
                        updateMsgUrl(item, result, mRequest);
                        sendMessage(mRequest, item);
                    } else {
                        nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), item.getMsgid(), -205);
                        onErrorCallbackByReqId(mRequest);
                    }
                });
        return mRequest.getMyReqId();
    }

    /**
     * Same flow as the image path, but uploading with OkHttpUtils.uploadAudio; updateMsgUrl stores
     * the URL as the audio URI.
     */
    private static long sendAudioURLMessage(CreateMsgRequestBean mRequest, MessageItem item) {
        if (item == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                String response = OkHttpUtils.uploadAudio(mRequest);
                e.onNext(response);
            }
        })
                .subscribeOn(UCSMessageSender.getUpLoadFileScheduler())
                .subscribe((String result) -> {
                    if (SDRegexUtils.isURL(result)) {
                        updateMsgUrl(item, result, mRequest);
                        sendMessage(mRequest, item);
                    } else {
                        nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), item.getMsgid(), -205);
                        onErrorCallbackByReqId(mRequest);
                    }
                });
        return mRequest.getMyReqId();
    }

    /**
     * Needs an item whose content is a MessageVideoOffline; null content gives -204, while any
     * other content type makes the cast throw ClassCastException.
     */
    private static long sendVideoMessage(CreateMsgRequestBean mRequest, MessageItem mMessageItem) {
        if (mMessageItem == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        MessageVideoOffline mVideoMsg=(MessageVideoOffline)mMessageItem.getContent();
        if(mVideoMsg==null){
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        Observable.create(new ObservableOnSubscribe<MessageItem>() {
            @Override
            public void subscribe(ObservableEmitter<MessageItem> e) {
                // A cover image made by Utils.createVideoImage from the video and image URIs is
                // uploaded first, then the video file through the same uploadImage call, one after
                // the other on the same pool thread.
                String imageUrl = OkHttpUtils.uploadImage(mRequest.getUploadServerUrl(), Utils.createVideoImage(mVideoMsg.getVideoUri(),mVideoMsg.getImageUri()),String.valueOf(mRequest.getUid()));
                String videoUrl = OkHttpUtils.uploadImage(mRequest.getUploadServerUrl(), mVideoMsg.getVideoUri(), String.valueOf(mRequest.getUid()));
                // Both URIs are overwritten with the raw upload responses before any check is
                // made.
                mVideoMsg.setVideoUri(videoUrl);
                mVideoMsg.setImageUri(imageUrl);
                e.onNext(mMessageItem);
            }
        })
                .subscribeOn(UCSMessageSender.getUpLoadFileScheduler())
                .subscribe((MessageItem msg) -> {
                    // Only the video response decides success; the cover response is not checked.
                    if (SDRegexUtils.isURL(mVideoMsg.getVideoUri())) {
                        sendMessage(mRequest, mMessageItem);
                    } else {
                        nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), mMessageItem.getMsgid(), -205);
                        onErrorCallbackByReqId(mRequest);
                    }
                });
        return mRequest.getMyReqId();
    }

    /**
     * Offline-file send. On the upload thread, the file's MD5 is computed and stored on both the
     * request and the content before uploading, because uploadFile receives the request. A URL
     * response replaces the file URI and gives the file a fresh UUID as its file id before
     * sending; any other response gives -205 and the -1 request-id callback.
     */
    private static long sendFileMessage(CreateMsgRequestBean mRequest, MessageItem item) {
        UCSLogUtils.w("sendFileMessage="+mRequest.getOriginalFilePath()+";id="+(item == null ? null : item.getMsgid()));
        if (item == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        // The cast assumes createMessage was given MessageOfflineFile content.
        MessageOfflineFile mFileMsg=(MessageOfflineFile)item.getContent();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                mRequest.setHash(FileMd5Digest.getFileMD5(new File(mFileMsg.getFileUri())));
                mFileMsg.setHash(mRequest.getHash());
                String url = OkHttpUtils.uploadFile(mRequest);
                e.onNext(url);
            }
        })
                .subscribeOn(UCSMessageSender.getUpLoadFileScheduler())
                .subscribe((String url) -> {
                    UCSLogUtils.w("sendFileMessage--subscribe-path="+mRequest.getOriginalFilePath()+";id="+item.getMsgid());
                    if (SDRegexUtils.isURL(url)) {
                        mFileMsg.setFileUri(url);
                        mFileMsg.setFileId(utils.createUUID());
                        sendMessage(mRequest, item);
                    } else {
                        nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), item.getMsgid(), -205);
                        onErrorCallbackByReqId(mRequest);
                    }
                });
        return mRequest.getMyReqId();
    }

    /**
     * Tells the remote-service layer that the request with this nanoTime id ended with code -1 and
     * no data; a null request does nothing.
     */
    public static void onErrorCallbackByReqId(CreateMsgRequestBean mRequest) {
        if (mRequest == null) {
            return;
        }
        IMRemoteServiceBusiness.getInstance().callbackByReqId(mRequest.getMyReqId(), null, -1, null);
    }

    /**
     * Writes an uploaded URL into the item's content according to its message type. Rich text puts
     * the URL, plus the request's width and height, into the image of its first rich item. Audio
     * and offline file set their URI. Other types are left unchanged, as is every item when url is
     * null or empty.
     */
    private static void updateMsgUrl(MessageItem item, String url, CreateMsgRequestBean mRequest) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        switch (item.getMessageType()) {
            case MSG_TYPE_RICH_TEXT:
                MessageRichText richText = (MessageRichText) item.getContent();
                // get(0) requires at least one rich item, and that item must carry an image.
                RichTextItem richTextItem = richText.getRichMessages().get(0);
                richTextItem.getImage().setImageUri(url);
                richTextItem.getImage().setImageWidth(mRequest.getImageWidth());
                richTextItem.getImage().setImageHeight(mRequest.getImageHeight());
                break;
            case MSG_TYPE_AUDIO_OFFLINE:
                MessageAudioOffline msgAudio = (MessageAudioOffline) item.getContent();
                msgAudio.setAudioUri(url);
                break;
            case MSG_TYPE_OFFLINE_FILE:
                MessageOfflineFile msgFile = (MessageOfflineFile) item.getContent();
                msgFile.setFileUri(url);
                break;
        }
    }

    /**
     * Generic entry point. The listed types carry no file and go straight to sendMessage(request).
     * Every other type goes to sendFileMessage(request), which accepts only audio, video and
     * offline file and reports -207 for the rest.
     */
    protected static long sendMessage(String json) throws Exception {
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        int msgType = mRequest.getMessageType().getValue();
        // 这些类型直接发送，其余类型需先上传文件
        switch (msgType) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT:
            case UCSMessageType.MSG_TYPE_LOCATION:
            case UCSMessageType.MSG_TYPE_LINK:
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
            case UCSMessageType.MSG_TYPE_CUSTOM:
            case UCSMessageType.MSG_TYPE_BIZ:
                return sendMessage(mRequest);
        }
        return sendFileMessage(mRequest);
    }

    /**
     * Fills @ nicknames for group sessions, then creates the item with flag 16 so that
     * nofityCreateMessage skips the local insert, and sends with the request's own flag. The
     * return is Message.sendMessage's value, not the request id.
     */
    private static long sendMessage(CreateMsgRequestBean mRequest) {
        preInitBeforeSendMessage(mRequest);
        MessageItem item = createMessage(mRequest, 16);
        UCSLogUtils.d("发送消息的请求参数" + JsonUtils.jsonFormat(item));
        if (item == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }

        return Message.sendMessage(item, new UCSISendMessageHandler(mRequest, item), mRequest.getFlag(), mRequest.getDevice());
    }

    /**
     * Only group sessions are changed; other session types are sent as given.
     */
    private static void preInitBeforeSendMessage(CreateMsgRequestBean mRequest) {
        if (mRequest.getSessionType() == UCSSessionType.GROUP) {
            preInitBeforeGroupSendMessage(mRequest);
        }
    }

    /**
     * Only rich-text content is processed; the group info is fetched by session id so
     * loadAtMessage can resolve each @ item's display name.
     */
    private static void preInitBeforeGroupSendMessage(CreateMsgRequestBean request) {
        if (request.getContent() instanceof MessageRichText) {
            MessageRichText richText = (MessageRichText) request.getContent();
            GroupInfoResultBlock groupInfo = Group.getGroupInfoBlock(request.getSessionId());
            loadAtMessage(groupInfo, richText);
        }
    }

    /**
     * Fills the nickname of each @ item in place. A null or empty list returns at once, as does a
     * single item that is not @; with two or more items the loop checks every one. Only positive
     * user ids are looked up, so @ all, with id -1, gets no nickname.
     */
    private static void loadAtMessage(GroupInfoResultBlock groupInfo, MessageRichText richText) {
        if (richText.getRichMessages() == null || richText.getRichMessages().size() == 0) {
            return;
        } else if (richText.getRichMessages().size() == 1) {
            RichTextItem richTextItem = richText.getRichMessages().get(0);
            if (richTextItem.getValueType() != RichTextItemType.RICH_ITEM_TYPE_AT) {
                return;
            }
        }
        for (RichTextItem richTextItem : richText.getRichMessages()) {
            if (richTextItem.getValueType() == RichTextItemType.RICH_ITEM_TYPE_AT
                    && richTextItem.getAt() != null && richTextItem.getAt().getUserId() > 0) {// -1 表示AT ALL
                // Members are looked up by the group number taken from the group info, so
                // groupInfo and its getGroupInfo() must be non-null by this point.
                GroupMemberResultBlock block = Group.getGroupMemberBlock(groupInfo.getGroupInfo().getGroupNumber(), richTextItem.getAt().getUserId());
                String nick = getGroupMemberNickName(groupInfo, block);
                richTextItem.getAt().setUserNick(nick);
            }
        }
    }

    /**
     * Chooses the display name: null when the member is unknown, otherwise the nickname. The
     * member alias replaces it only when the group type is set, is neither GROUP_TYPE_NULL nor
     * GROUP_TYPE_NORMAL, and the alias is non-empty. For example, nickname Alex with alias Al
     * gives Al in such a group and Alex in a normal one.
     */
    private static String getGroupMemberNickName(GroupInfoResultBlock groupInfoResultBlock, GroupMemberResultBlock groupMember) {
        if (groupMember == null || groupMember.getGroupMember() == null) {
            return null;
        }
        String name = groupMember.getGroupMember().getNickName();
        if (groupInfoResultBlock == null || groupInfoResultBlock.getGroupInfo() == null) {
            return name;
        }
        if (groupInfoResultBlock.getGroupInfo().getGroupType() == null
                || groupInfoResultBlock.getGroupInfo().getGroupType().getValue() == UCSGroupType.GROUP_TYPE_NULL
                || groupInfoResultBlock.getGroupInfo().getGroupType().getValue() == UCSGroupType.GROUP_TYPE_NORMAL) {
            return name;
        }
        String nick = groupMember.getGroupMember().getMemberAlias();
        if (!SDTextUtil.isEmpty(nick)) {
            name = nick;
        }
        return name;
    }


    /**
     * 发送语音 视频 文件等二进制 形式的消息
     */
    private static long sendFileMessage(CreateMsgRequestBean mRequest) {
        // Gives -206 when there is no source file; no item is created.
        if (TextUtils.isEmpty(mRequest.getOriginalFilePath())) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -206);
        }
        // The target path falls back to the original path when none is given.
        if (TextUtils.isEmpty(mRequest.getTargetFilePath())) {
            mRequest.setTargetFilePath(mRequest.getOriginalFilePath());
        }
        // Each branch creates and announces the item with the request's own flag, so the local
        // insert depends on the caller's bit 0x10, and then starts the upload. The result is the
        // request id or an error code.
        int msgType = mRequest.getMessageType().getValue();
        long result;
        switch (msgType) {
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE://语音
                result = sendAudioURLMessage(mRequest, createMessage(mRequest, mRequest.getFlag()));
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE://视频
                result = sendVideoMessage(mRequest, createMessage(mRequest, mRequest.getFlag()));
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE://二进制文件
                result = sendFileMessage(mRequest, createMessage(mRequest, mRequest.getFlag()));
                break;
            // Any other type gets -207 and no item is created.
            default:
                result = nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -207);
                break;
        }
        return result;
    }

    /**
     * Builds an item from the request's content, cast to MessageContent, and announces it with the
     * given flag. A null item is returned unannounced so the caller can report -204.
     */
    private static MessageItem createMessage(CreateMsgRequestBean mRequest, int flag) {
        MessageItem msgItem = Message.createMessage(mRequest.getSessionId(), mRequest.getSessionType(), (MessageContent) mRequest.getContent());
        if (msgItem != null) {
            nofityCreateMessage(mRequest.getSessionId(), mRequest.getSessionType(), flag, msgItem);
        }
        return msgItem;
    }

    /**
     * 转发单条消息
     */
    protected static long forwardMessage(String json) {
        // Copies the stored message's content into a new item in the target session; a missing
        // source message gives -204. ONE_BY_ONE is set on the request before sendMessage builds
        // its handler from that request.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        MessageItem messageItem = Message.getMessageById(mRequest.getMsgId());
        if (messageItem == null) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        MessageItem msgItem = Message.createMessage(mRequest.getSessionId(), mRequest.getSessionType(), messageItem.getContent());
        if (msgItem != null) {
            nofityCreateMessage(mRequest.getSessionId(), mRequest.getSessionType(), mRequest.getFlag(), msgItem);
        }
        mRequest.setForwardType(UCSForwardType.FORWARD_ONE_BY_ONE);
        return sendMessage(mRequest, msgItem);
    }


    /**
     * 转发离线文件
     */
    protected static long forwardFile(String json) {
        // Like forwardMessage, except the content comes from the request itself and must be a
        // MessageContent, else -204.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        if(!(mRequest.getContent() instanceof MessageContent)){
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        MessageContent msgContent=(MessageContent)mRequest.getContent();
        MessageItem msgItem = Message.createMessage(mRequest.getSessionId(), mRequest.getSessionType(),msgContent);
        if (msgItem != null) {
            nofityCreateMessage(mRequest.getSessionId(), mRequest.getSessionType(), mRequest.getFlag(), msgItem);
        }
        mRequest.setForwardType(UCSForwardType.FORWARD_ONE_BY_ONE);
        return sendMessage(mRequest,msgItem);
    }

    /**
     * 合并转发多条消息
     */
    protected static long forwardMessageMerge(String json) {
        // Merges several stored messages into one MessageForwardMsgs item; a null or empty id list
        // gives -204.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }
        if (mRequest.getMsgIds() == null || mRequest.getMsgIds().size() == 0) {
            return nofitySendMessageError(mRequest.getSessionId(), mRequest.getSessionType(), null, -204);
        }
        MessageForwardMsgs forwardMessageMerge = new MessageForwardMsgs();
        // The request's uid is recorded as the first forwarder.
        forwardMessageMerge.setFirstForwarderId(mRequest.getUid());
        ArrayList<MessageItem> messages = new ArrayList<>();
        MessageItem msgItem = null;
        for (String msgId : mRequest.getMsgIds()) {
            // A message id with no stored message is skipped.
            MessageItem stored = Message.getMessageById(msgId);
            if (stored == null) {
                continue;
            }
            msgItem = stored;
            int senderId = msgItem.getSenderId();
            long timestamp = msgItem.getTimestamp();
            // Offline files, audio and nested forwards are replaced by text items in the source
            // session whose text is a localized placeholder from string resources. Rich text is
            // converted by getForwardRichTextMessage, and any other type is added as the stored
            // item itself.
            if (msgItem.getMessageType() == MessageType.MSG_TYPE_OFFLINE_FILE) {
                msgItem = Message.createTextMessage(msgItem.getSessionId(), msgItem.getSessionType(), IMRemoteServiceBusiness.getInstance().getServiceContent().getString(R.string.msg_type_off_file));
            } else if (msgItem.getMessageType() == MessageType.MSG_TYPE_AUDIO_OFFLINE) {
                msgItem = Message.createTextMessage(msgItem.getSessionId(), msgItem.getSessionType(), IMRemoteServiceBusiness.getInstance().getServiceContent().getString(R.string.msg_type_voice));
            } else if (msgItem.getMessageType() == MessageType.MSG_TYPE_RICH_TEXT) {
                msgItem = getForwardRichTextMessage(msgItem);
            } else if (msgItem.getMessageType() == MessageType.MSG_TYPE_FORWARD_MSGS) {
                msgItem = Message.createTextMessage(msgItem.getSessionId(), msgItem.getSessionType(), IMRemoteServiceBusiness.getInstance().getServiceContent().getString(R.string.chat_record));
            }
            // The sender id and timestamp read from the stored message are set on whichever item
            // is added, the stored one or its replacement. A null from getForwardRichTextMessage
            // drops that message.
            if (msgItem != null) {
                msgItem.setSenderId(senderId);
                msgItem.setTimestamp(timestamp);
                messages.add(msgItem);
            }
        }
        // The source session comes from the last processed item, since skipped ids leave msgItem
        // unchanged. With ids [a, b] where b is missing, the values come from a. If the last item
        // became null (rich text with no items, or non-rich content), no source session is set
        // even when earlier messages were added.
        if (msgItem != null) {
            forwardMessageMerge.setFromSessionId(msgItem.getSessionId());
            forwardMessageMerge.setFromSessionType(msgItem.getSessionType());
        }
        forwardMessageMerge.setMessages(messages);
        // The merged item is created even when every id was skipped, leaving an empty message
        // list.
        msgItem = Message.createMessage(mRequest.getSessionId(), mRequest.getSessionType(), forwardMessageMerge);
        if (msgItem != null) {
            nofityCreateMessage(mRequest.getSessionId(), mRequest.getSessionType(), mRequest.getFlag(), msgItem);
        }
        mRequest.setForwardType(UCSForwardType.FORWARD_COMBINE);
        return sendMessage(mRequest, msgItem);
    }

    /**
     * Turns a stored rich-text item into plain text for a merged forward. Nicknames are filled
     * first; then every @ item becomes a text item reading the all-members string for id -1, or
     * the at_user_name string formatted with the nickname. The stored item's content is changed in
     * place and returned; non-rich content or an empty list gives null.
     */
    private static MessageItem getForwardRichTextMessage(MessageItem msgItem) {
        if (msgItem.getContent() instanceof MessageRichText) {
            MessageRichText richText = (MessageRichText) msgItem.getContent();
            if (richText.getRichMessages() == null || richText.getRichMessages().size() == 0) {
                return null;
            }
            GroupInfoResultBlock groupInfoResultBlock = Group.getGroupInfoBlock(msgItem.getSessionId());
            loadAtMessage(groupInfoResultBlock, msgItem);
            for (RichTextItem richTextItem : richText.getRichMessages()) {
                if (richTextItem.getValueType() == RichTextItemType.RICH_ITEM_TYPE_AT) {
                    TextMessage textMessage = new TextMessage();
                    // A nickname that loadAtMessage could not find is still null when passed to
                    // the format.
                    textMessage.setText(richTextItem.getAt().getUserId() == -1 ? IMRemoteServiceBusiness.getInstance().getServiceContent().getString(R.string.at_all_member) :
                            IMRemoteServiceBusiness.getInstance().getServiceContent().getString(R.string.at_user_name, richTextItem.getAt().getUserNick()));
                    richTextItem.setText(textMessage);
                    richTextItem.setValueType(RichTextItemType.RICH_ITEM_TYPE_TEXT);
                }
            }
        } else {
            msgItem = null;
        }
        return msgItem;
    }

    /**
     * Overload for a stored item. It returns without change unless the item is rich text with
     * MessageRichText content. It applies the same empty and single-item rules as the other
     * loadAtMessage, but looks members up by the message's session id.
     */
    private static void loadAtMessage(GroupInfoResultBlock groupInfoResultBlock, MessageItem msgItem) {
        if (msgItem.getMessageType() != MessageType.MSG_TYPE_RICH_TEXT) {
            return;
        }
        if (msgItem.getContent() == null || !(msgItem.getContent() instanceof MessageRichText)) {
            return;
        }
        MessageRichText richText = (MessageRichText) msgItem.getContent();
        if (richText.getRichMessages() == null || richText.getRichMessages().size() == 0) {
            return;
        } else if (richText.getRichMessages().size() == 1) {
            RichTextItem richTextItem = richText.getRichMessages().get(0);
            if (richTextItem.getValueType() != RichTextItemType.RICH_ITEM_TYPE_AT) {
                return;
            }
        }
        for (RichTextItem richTextItem : richText.getRichMessages()) {
            if (richTextItem.getValueType() == RichTextItemType.RICH_ITEM_TYPE_AT
                    && richTextItem.getAt() != null && richTextItem.getAt().getUserId() > 0) {// -1 表示AT ALL
                GroupMemberResultBlock block = Group.getGroupMemberBlock(msgItem.getSessionId(), richTextItem.getAt().getUserId());
                String nick = getGroupMemberNickName(groupInfoResultBlock, block);
                richTextItem.getAt().setUserNick(nick);
            }
        }
    }

    /**
     * Final send step shared by the text, upload and forward paths. A null item gives -204;
     * otherwise the item goes to Message.sendMessage with a handler bound to the request and item.
     * The request's nanoTime id is returned, not the value Message.sendMessage returns.
     */
    private static long sendMessage(CreateMsgRequestBean request, MessageItem item) {
        UCSLogUtils.w("sendMessage--2-1-path="+request.getOriginalFilePath()+";id="+(item == null ? null : item.getMsgid()));
        UCSLogUtils.d("发送消息的请求参数" + JsonUtils.jsonFormat(item));
        if (item == null) {
            return nofitySendMessageError(request.getSessionId(), request.getSessionType(), null, -204);
        }
        UCSLogUtils.w("sendMessage--2-2-path="+request.getOriginalFilePath()+";id="+item.getMsgid());
        Message.sendMessage(item, new UCSISendMessageHandler(request,item), request.getFlag(), request.getDevice());
        return request.getMyReqId();
    }

    /**
     * Parses the JSON and, on success, gives the bean a System.nanoTime request id. Most entry
     * points return this id, and onErrorCallbackByReqId reports against it. Returns null when
     * parsing yields no bean.
     */
    private static CreateMsgRequestBean getCreateMsgRequestBean(String param) {
        CreateMsgRequestBean createMsgRequestBean = MessageGsonBuilder.getSendRequestBean(param);
        if (createMsgRequestBean != null) {
            createMsgRequestBean.setMyReqId(System.nanoTime());
            UCSLogUtils.d("发送消息获取时间戳=" + createMsgRequestBean.getMyReqId());
        }
        return createMsgRequestBean;
    }

    /**
     * 重发普通消息
     */
    protected static long resendMessage(String json) {
        // Resends by stored message id with a handler that holds no item; the request id is
        // returned whether or not that id exists.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }

        Message.resendMessage(mRequest.getMsgId(), new UCSISendMessageHandler(mRequest,null), mRequest.getFlag(), mRequest.getDevice());
        return mRequest.getMyReqId();
    }

    /**
     * 重发自定义消息
     */
    protected static long resendCustomMessage(String json) {
        // Like resendMessage, but goes through the custom-message resend and passes the push text
        // along.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }

        Message.resendCustomMessage(mRequest.getMsgId(),new UCSISendMessageHandler(mRequest,null), mRequest.getPushText(), mRequest.getFlag(), mRequest.getDevice());
        return mRequest.getMyReqId();
    }

    /**
     * 撤回消息
     */
    protected static long recallMessage(String json) {
        // Returns Message.recallMessage's value directly. The callback first forwards the raw
        // result to JsonUtils.onCompleted, and only a successful result with a non-empty message
        // id also publishes a recallMessage event.
        CreateMsgRequestBean mRequest = getCreateMsgRequestBean(json);
        if (mRequest == null) {
            return nofitySendMessageError(-203, 0, null, -203);
        }

        return Message.recallMessage(mRequest.getMsgId(), new RecallMessageCallback() {
            @Override
            public void onCompleted(int result, RecallMessageResult data) {
                JsonUtils.onCompleted(result,data);
                if (data == null || data.getResultCode()!=CommonCode.COMMON_CODE_SUCCESS || TextUtils.isEmpty(data.getMsgId())) {
                    return;
                }
                UCSResultBean<UCSSendMessage<MessageItem>> resultBean = new UCSResultBean<>();
                UCSSendMessage<MessageItem> sendMessage = new UCSSendMessage<>();
                sendMessage.setMethodName("recallMessage");
                // The callback's int result becomes the event's request id.
                sendMessage.setReqId(result);
                // Status and session are read from the stored message after the recall; if it is
                // not found, those fields stay unset.
                MessageItem message = Message.getMessageById(data.getMsgId());
                if(message!=null){
                    sendMessage.setMessageItem(message);
                    sendMessage.setSendStatus(message.getSendCode());
                    sendMessage.setSessionId(message.getSessionId());
                    sendMessage.setSessionType(message.getSessionType());
                }
                if (data == null) {
                    sendMessage.setMsgId(mRequest.getMsgId());
                } else {
                    sendMessage.setMsgId(data.getMsgId());
                    resultBean.setCode(data.getResultCode());
                }
                resultBean.setResult(sendMessage);
                JsonUtils.updateProgressSendMessage(resultBean,MessageGsonBuilder.getGsonBuilderEnumType());
            }
        });
    }

}
