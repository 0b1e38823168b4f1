/*
 * Wraps one message received from the SDK as a display model for the chat list. The UCSMessageItem
 * constructor copies the sender, ids, time, status and extend data. It marks the message as the
 * current user's when the logged-in uid matches the sender id. It then routes the content object
 * by its class to a ChatMessageUtils initializer, which receives this object. The class also holds
 * local display state, such as span text, a download helper, head and time visibility, view type
 * and decoration text; other code sets these after construction. Instances sort by message time.
 */
package com.welrozo.im.module.chat.bean;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.chat.utils.ChatMessageUtils;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageContent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageSendStatus;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

/**
 * 逻辑消息实体
 */
public class ChatMessage implements Comparable<ChatMessage> {
    //消息发送人姓名
    private String mSenderName = "";
    //消息发送人头像
    private String mSenderAvatar = "";

    //消息体
    private UCSMessageRichText chatRichText;
    private UCSMessageLocation chatLocation;
    private UCSMessageLink chatLink;
    private UCSMessageAudioOffline chatAudio;
    private UCSMessageVideoOffline chatVideo;
    private UCSMessageOfflineFile chatFile;
    private UCSMessageRecall chatRecall;
    private UCSMessageForwardMsgs chatForward;
    private UCSMessageContent chatExtend;
    private UCSMessageBiz chatBiz;
    private UCSMessageCustom chatCustom;

    //本地数据
    private UCSChatDownloadable mUCSDownloadable;
    private SpannableStringBuilder mSpanRickText;
    /**
     * Starts as MSG_TYPE_OUT_OF_IT and is replaced by the item's type in the item constructor. The
     * no-argument constructor keeps this default.
     */
    private int mMessageType = UCSMessageType.MSG_TYPE_OUT_OF_IT;

    //其他数据
    private boolean isFromMe = false;
    /**
     * May be null until getExtendData first runs, so read it through that getter rather than
     * through the field.
     */
    private UCSExtendData extendData;
    private String mMsgId;
    /**
     * Message timestamp as given by the item. This value alone decides the order in compareTo.
     */
    private long mTime;
    private int mFromId;
    private int mSendStatus;
    private int mSessionId;
    private int mChatType;
    /**
     * Holds a layout resource id, as the null-body case shows with chatting_item_unknown.
     */
    private int mViewType;

    //控件可见配置数据
    private boolean isShowHead;
    /**
     * Display time kept apart from mTime. The item constructor does not set it, and it has no
     * effect on ordering.
     */
    private long mShowTime;
    //撤回不会显示消息,显示的提示语
    private String localRecallMessageText;

    /**
     * The decoration flag and text are not filled from the item. They stay false and null until
     * their setters are called.
     */
    private boolean isShowDecoration;

    //消息拓展字段
    private String messageDecorationText;

    /**
     * The custom call and card bodies have fields of their own, separate from chatCustom. Within
     * this class only their setters assign them.
     */
    private UCSMessageCustomCall customVoip;
    private UCSMessageCustomCard customCard;



    public UCSChatDownloadable getUCSDownloadable() {
        return mUCSDownloadable;
    }

    public void setUCSDownloadable(UCSChatDownloadable UCSDownloadable) {
        mUCSDownloadable = UCSDownloadable;
    }

    public SpannableStringBuilder getSpanRickText() {
        return mSpanRickText;
    }

    public void setSpanRickText(SpannableStringBuilder spanRickText) {
        mSpanRickText = spanRickText;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    /**
     * The local status wins only when it equals SEND_MSG_SUCCESS. Any other local value is
     * ignored, and the status comes from the extend data instead. Because getExtendData creates an
     * empty instance when none exists, this never reads a null extend object.
     */
    public int getSendStatus() {
        if (mSendStatus == UCSMessageSendStatus.SEND_MSG_SUCCESS) {//本地特殊处理字段
            return mSendStatus;
        }
        return getExtendData().getSendStatus();
    }

    /**
     * Leaves every field at its declared default: empty sender strings, MSG_TYPE_OUT_OF_IT, null
     * bodies, isFromMe false and view type 0.
     */
    public ChatMessage() {
    }

    /**
     * 逻辑消息
     *
     * @param messageItem 网络数据
     */
    public ChatMessage(UCSMessageItem messageItem) {
        // A null item yields the same defaults as the empty constructor.
        if (messageItem == null) return;

        //纯本地显示
        mSenderAvatar = messageItem.getSenderAvatar();
        // These may overwrite the empty-string defaults with whatever the item returns, including
        // null.
        mSenderName = messageItem.getSenderName();

        mMsgId = messageItem.getMsgid();
        mTime = messageItem.getTimestamp();
        mFromId = messageItem.getSenderId();
        // Raw send code from the item. getSendStatus returns it only when it equals
        // SEND_MSG_SUCCESS.
        mSendStatus = messageItem.getSendCode();
        mSessionId = messageItem.getSessionId();
        mChatType = messageItem.getSessionType();
        mMessageType = messageItem.getMessageType();
        localRecallMessageText = messageItem.getLocalRecallMessageText();
        // Stored as given, even when null. A later getExtendData or getSendStatus call replaces a
        // null with a fresh, empty UCSExtendData.
        setExtendData(messageItem.getExtendData());

        // When no login info is available, isFromMe stays false and the message is treated as
        // received.
        LoginInfoEntity loginInfo = UCSChat.getUcsLoginInfoEntity();
        if (loginInfo != null && loginInfo.getUid() == mFromId) {
            //判断是我自己发的消息显示到右边
            isFromMe = true;
        }

        //消息主体
        Object messageBody = messageItem.getContent();
        // The branches are tried from top to bottom, and only the first class that matches is
        // used. Each initializer receives this object and the raw body.
        if (messageBody != null) {
            if (messageBody instanceof UCSMessageRichText) {//文本消息
                ChatMessageUtils.initUCSMessageRichText(this, messageBody);

            } else if (messageBody instanceof UCSMessageLocation) {//位置消息
                ChatMessageUtils.initUCSMessageLocation(this, messageBody);

            } else if (messageBody instanceof UCSMessageAudioOffline) {//音频消息
                ChatMessageUtils.initUCSMessageAudioOffline(this, messageBody);

            } else if (messageBody instanceof UCSMessageVideoOffline) {//视频消息
                ChatMessageUtils.initUCSMessageVideoOffline(this, messageBody);

            } else if (messageBody instanceof UCSMessageOfflineFile) {//文件消息
                ChatMessageUtils.initUCSMessageOfflineFile(this, messageBody);

            } else if (messageBody instanceof UCSMessageRecall) {//撤回消息
                ChatMessageUtils.initUCSMessageRecall(this, messageBody);

            } else if (messageBody instanceof UCSMessageLink) {//连接消息
                ChatMessageUtils.initUCSMessageLink(this, messageBody);

            } else if (messageBody instanceof UCSMessageForwardMsgs) {//转发消息
                ChatMessageUtils.initUCSMessageForwardMsgs(this, messageBody);

            } else if (messageBody instanceof UCSMessageBiz) {//业务消息
                ChatMessageUtils.initUCSMessageBiz(this, messageBody);

            } else if (messageBody instanceof UCSMessageCustom) {//自定义消息
                ChatMessageUtils.initUCSMessageCustom(this, messageBody);

            } else {//本地不支持的消息类型
                // Any other body class is kept untyped in chatExtend. The cast assumes the body is
                // a UCSMessageContent and throws ClassCastException otherwise.
                UCSMessageContent messageContent = (UCSMessageContent) messageBody;
                this.setChatExtend(messageContent);
            }
        } else {//数据出现了错误
            // A missing body sets the view type to the chatting_item_unknown layout id. None of
            // the other branches here touches the view type.
            setViewType(R.layout.chatting_item_unknown);
        }
    }

    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
    }

    public String getSenderAvatar() {
        return mSenderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        mSenderAvatar = senderAvatar;
    }

    public void setSendStatus(int sendStatus) {
        mSendStatus = sendStatus;
    }

    public UCSMessageLocation getChatLocation() {
        return chatLocation;
    }

    public void setChatLocation(UCSMessageLocation chatLocation) {
        this.chatLocation = chatLocation;
    }

    public UCSMessageAudioOffline getChatAudio() {
        return chatAudio;
    }

    public void setChatAudio(UCSMessageAudioOffline chatAudio) {
        this.chatAudio = chatAudio;
    }

    public UCSMessageVideoOffline getChatVideo() {
        return chatVideo;
    }

    public void setChatVideo(UCSMessageVideoOffline chatVideo) {
        this.chatVideo = chatVideo;
    }

    public UCSMessageRichText getChatRichText() {
        return chatRichText;
    }

    public void setChatRichText(UCSMessageRichText chatRichText) {
        this.chatRichText = chatRichText;
    }

    public UCSMessageRecall getChatRecall() {
        return chatRecall;
    }

    public void setChatRecall(UCSMessageRecall chatRecall) {
        this.chatRecall = chatRecall;
    }

    public UCSMessageOfflineFile getChatFile() {
        return chatFile;
    }

    public void setChatFile(UCSMessageOfflineFile chatFile) {
        this.chatFile = chatFile;
    }

    public UCSMessageForwardMsgs getChatForward() {
        return chatForward;
    }

    public void setChatForward(UCSMessageForwardMsgs chatForward) {
        this.chatForward = chatForward;
    }

    public UCSMessageBiz getChatBiz() {
        return chatBiz;
    }

    public void setChatBiz(UCSMessageBiz chatBiz) {
        this.chatBiz = chatBiz;
    }

    public UCSMessageLink getChatLink() {
        return chatLink;
    }

    public void setChatLink(UCSMessageLink chatLink) {
        this.chatLink = chatLink;
    }

    public UCSMessageCustom getChatCustom() {
        return chatCustom;
    }

    public void setChatCustom(UCSMessageCustom chatCustom) {
        this.chatCustom = chatCustom;
    }

    public UCSMessageContent getChatExtend() {
        return chatExtend;
    }

    public void setChatExtend(UCSMessageContent chatExtend) {
        this.chatExtend = chatExtend;
    }

    public String getLocalRecallMessageText() {
        return localRecallMessageText;
    }

    public void setLocalRecallMessageText(String localRecallMessageText) {
        this.localRecallMessageText = localRecallMessageText;
    }

    public boolean isFromMe() {
        return isFromMe;
    }

    /**
     * Creates an empty UCSExtendData on first use and keeps it. Repeated calls therefore return
     * the same object, and callers can change it in place.
     */
    public UCSExtendData getExtendData() {
        if (extendData == null) {
            extendData = new UCSExtendData();
        }
        return extendData;
    }

    /**
     * Null is accepted. The next getExtendData call replaces it with a new empty instance.
     */
    public void setExtendData(UCSExtendData extendData) {
        this.extendData = extendData;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public long getShowTime() {
        return mShowTime;
    }

    public void setShowTime(long showTime) {
        this.mShowTime = showTime;
    }

    public int getFromId() {
        return mFromId;
    }

    public void setFromId(int fromId) {
        mFromId = fromId;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public void setSessionId(int sessionId) {
        mSessionId = sessionId;
    }

    public int getChatType() {
        return mChatType;
    }

    public void setChatType(int chatType) {
        mChatType = chatType;
    }

    public int getMessageType() {
        return mMessageType;
    }

    public void setMessageType(int messageType) {
        mMessageType = messageType;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public UCSMessageCustomCall getCustomViop() {
        return customVoip;
    }

    public void setCustomVoip(UCSMessageCustomCall customVoip) {
        this.customVoip = customVoip;
    }

    public UCSMessageCustomCard getCustomCard() {
        return customCard;
    }

    public void setCustomCard(UCSMessageCustomCard customCard) {
        this.customCard = customCard;
    }

    public String getMessageDecorationText() {
        return messageDecorationText;
    }

    public void setMessageDecorationText(String messageDecorationText) {
        this.messageDecorationText = messageDecorationText;
    }

    public boolean isShowDecoration() {
        return isShowDecoration;
    }

    public void setShowDecoration(boolean showDecoration) {
        isShowDecoration = showDecoration;
    }

    /**
     * Orders by mTime in ascending order; for example, a message at 1000 sorts before one at 2000.
     * Equal times compare as 0 even when the messages differ.
     */
    @Override
    public int compareTo(@NonNull ChatMessage o) {
        return Long.compare(mTime, o.mTime);
    }
}
