/*
 * Turns an incoming UCSMessageItem into the short preview kept as a session's last or special
 * message, and holds that preview as a plain value. parseMsgItem picks the preview time, gets the
 * text from optContent, and for business messages with no readable text keeps the raw business
 * JSON in noAnalysisContent. optContent maps each message type to a localized label from the
 * Context's resources, delegating rich text to onParseRichText, which in turn uses
 * getAtMessageContent for mentions. Message state is set to 0 for every parsed message, and
 * specialType starts at 0, the value SessionListDBEntity treats as an ordinary message.
 */
package com.welrozo.session.storage.db.entity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.R;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.util.SessionBizMessageParseUtil;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

public class SessionListMsgDBEntity {

    /**
     * 消息时间
     */
    private long msgTime = 0;
    /**
     * 消息状态
     */
    private int msgState;
    /**
     * 消息内容
     */
    private String msgContent;

    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 消息发送者Id
     */
    private long msgSenderId;
    /**
     * 消息发送者昵称
     */
    private String msgSenderName;
    /**
     * 特殊消息类型，0 表示普通消息
     */
    private int specialType = 0;

    /**
     * 未解析的文本
     */
    private String noAnalysisContent;

    /**
     * Sets the six preview fields; specialType stays 0 and noAnalysisContent stays null until a
     * setter changes them, so messages rebuilt from table columns carry no unparsed text.
     */
    public SessionListMsgDBEntity(long time, int state, String content, long senderId, String senderName, int type) {
        this.msgTime = time;
        this.msgState = state;
        this.msgContent = content;
        this.msgSenderId = senderId;
        this.msgSenderName = senderName;
        this.msgType = type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public int getMsgState() {
        return msgState;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgSenderId() {
        return msgSenderId;
    }

    public String getMsgSenderName() {
        return msgSenderName;
    }

    public void setMsgSenderName(String msgSenderName) {
        this.msgSenderName = msgSenderName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getNoAnalysisContent() {
        return noAnalysisContent;
    }

    public void setNoAnalysisContent(String noAnalysisContent) {
        this.noAnalysisContent = noAnalysisContent;
    }

    /**
     * Returns null for a null item; otherwise builds a preview whose state is always 0, regardless
     * of the item's own state.
     */
    public static SessionListMsgDBEntity parseMsgItem(Context context, UCSMessageItem messageItem) {
        if (null == messageItem) {
            return null;
        }
        int msgType = messageItem.getMessageType();
        long time = messageItem.getTimestamp();
        // For a recall, the preview time becomes the recalled message's original time when that is
        // earlier than the recall's own timestamp, e.g. a recall at 2000 of a message sent at 1500
        // yields time 1500, while an equal or later original time leaves 2000. The instanceof
        // check keeps a recall item with other content from being cast.
        if (msgType == UCSMessageType.MSG_TYPE_RECALL && messageItem.getContent() instanceof UCSMessageRecall) {//针对撤回消息
            UCSMessageRecall mri = (UCSMessageRecall) messageItem.getContent();
            if (mri.getOrgMsgTime() < time) {
                time = mri.getOrgMsgTime();
            }
        }
        long senderID = messageItem.getSenderId();
        String senderName = messageItem.getSenderName();
        String content = optContent(context, msgType, messageItem);
        // Starts as the empty string, so for every message except a business message with an empty
        // label, noAnalysisContent is empty rather than null.
        String noAnalysisContent="";
        if(UCSMessageType.MSG_TYPE_BIZ==msgType){//业务消息
            if(UCSTextUtils.isEmpty(content)){
                // The business payload's JSON is kept because optContent produced no readable text
                // for it, so the unparsed payload is not lost when the preview text is empty.
                noAnalysisContent=((UCSMessageBiz)messageItem.getContent()).getBizJson();
            }
        }

        SessionListMsgDBEntity listMsg = new SessionListMsgDBEntity(time, 0, content, senderID, senderName, msgType);
        listMsg.setNoAnalysisContent(noAnalysisContent);
        return listMsg;
    }

    /**
     * Tests msgType against each known type in turn and returns at the first match; types with no
     * branch, a link without UCSMessageLink content and a custom message without UCSMessageCustom
     * content all fall through to the empty string at the end.
     */
    private static String optContent(Context context, int msgType, UCSMessageItem messageItem) {
        if (UCSMessageType.MSG_TYPE_UNKNOWN == msgType) {//未知类型消息
            String unKonwnString = context.getResources().getString(R.string.session_msg_type_unknow);
            return unKonwnString;
        } else if (UCSMessageType.MSG_TYPE_AUDIO_OFFLINE == msgType) {//语音消息
            String voiceString = context.getResources().getString(R.string.session_msg_type_voice);
            return voiceString;
        } else if (UCSMessageType.MSG_TYPE_VIDEO_OFFLINE == msgType) {//视频消息
            String videoString = context.getResources().getString(R.string.session_msg_type_video);
            return videoString;
        } else if (UCSMessageType.MSG_TYPE_LOCATION == msgType) {//位置消息
            String locationString = context.getResources().getString(R.string.session_msg_type_location);
            return locationString;
        } else if (UCSMessageType.MSG_TYPE_OFFLINE_FILE == msgType) {//文件类型消息
            String fileString = context.getResources().getString(R.string.session_msg_type_off_file);
            return fileString;
        } else if (UCSMessageType.MSG_TYPE_LINK == msgType) {//链接文件类型消息
            if (!(messageItem.getContent() instanceof UCSMessageLink)) {
                return "";
            }
            // Builds the share label followed by the link title in 【】 brackets, e.g. a title of
            // News gives the share label then 【News】; a null title is appended as the text null by
            // StringBuilder.
            UCSMessageLink linkString = (UCSMessageLink) messageItem.getContent();
            StringBuilder builder = new StringBuilder();
            String shareString = context.getResources().getString(R.string.session_msg_type_share);
            builder.append(shareString);
            builder.append("【").append(linkString.getTitle()).append("】");
            return builder.toString();
        } else if (UCSMessageType.MSG_TYPE_FORWARD_MSGS == msgType) {//合并转发消息
            String multiString = context.getResources().getString(R.string.session_msg_type_forward_msgs);
            return multiString;
        } else if (UCSMessageType.MSG_TYPE_RECALL == msgType) {//针对撤回消息
            String revokeString = context.getResources().getString(R.string.session_msg_type_recall);
            return revokeString;
        } else if (UCSMessageType.MSG_TYPE_CUSTOM == msgType) {//自定义消息
            UCSMessageCustom customMsgInfo = null;
            if (messageItem.getContent() instanceof UCSMessageCustom) {
                customMsgInfo = (UCSMessageCustom) messageItem.getContent();
                int customType = customMsgInfo.getType();
                // Known custom subtypes get their own label and any other subtype gets the generic
                // custom label, so a custom message with UCSMessageCustom content never returns
                // empty.
                switch (customType) {
                    case UCSMessageCustomType.CUSTOM_ONLINE_FILE:
                        String onlineFileString = context.getResources().getString(R.string.session_msg_type_online_file);
                        return onlineFileString;
                    case UCSMessageCustomType.CUSTOM_VOICE_CALL:
                        String vioceCallString = context.getResources().getString(R.string.session_msg_type_voice_call);
                        return vioceCallString;
                    case UCSMessageCustomType.CUSTOM_VIDEO_CALL:
                        String videoCallString = context.getResources().getString(R.string.session_msg_type_video_call);
                        return videoCallString;
                    case UCSMessageCustomType.CUSTOM_MEETING_EMERGENCY:
                        String cpString = context.getResources().getString(R.string.session_msg_type_consultation_invitation);
                        return cpString;
                    case UCSMessageCustomType.CUSTOM_UI_SHAKE:
                        // Compares the sender with the uid from UCSSession.getUid to choose
                        // between the sent and received shake text, so the same message previews
                        // differently for the sender and the receiver.
                        if (UCSSession.getUid() == messageItem.getSenderId()) {
                            String shakeSendString = context.getResources().getString(R.string.send_shake_remind);
                            return shakeSendString;
                        } else {
                            String shakeReceiverString = context.getResources().getString(R.string.receive_shake_remind);
                            return shakeReceiverString;
                        }
                    case UCSMessageCustomType.CUSTOM_MEETING_VIDEO:
                        String liveString = context.getResources().getString(R.string.session_msg_type_meeting_video);
                        return liveString;
                    case UCSMessageCustomType.CUSTOM_BUSINESS_CARD:
                        String friendString = context.getResources().getString(R.string.session_msg_type_business_card);
                        return friendString;
                    default:
                        String customString = context.getResources().getString(R.string.session_msg_type_custom);
                        return customString;
                }
            }
        } else if (UCSMessageType.MSG_TYPE_RICH_TEXT == msgType) {//文字类型消息
            return onParseRichText(context, messageItem);
        } else if (UCSMessageType.MSG_TYPE_BIZ == msgType) {//业务消息
            // First converts the payload text from UCSSession.parseBiz into a span through
            // xml2Span; if that yields null or empty text, the payload is parsed again and passed
            // through Html.fromHtml, whose toString keeps only the text without markup.
            StringBuilder span = SessionBizMessageParseUtil
                    .xml2Span(UCSSession.parseBiz((UCSMessageBiz) messageItem.getContent()));
            if(null!=span&&!UCSTextUtils.isEmpty(span.toString())){
                return span.toString();
            }else {
                String bizString = Html.fromHtml(UCSSession.parseBiz((UCSMessageBiz) messageItem.getContent()))
                        .toString();
                return bizString;
            }
        }

        return "";
    }

    /**
     * Concatenates every rich-text item in order into one string; faces become an HTML img tag
     * rather than plain text, so the stored preview can contain markup.
     */
    private static String onParseRichText(Context context, UCSMessageItem messageItem) {
        if (null == messageItem) {
            return "";
        }
        if (!(messageItem.getContent() instanceof UCSMessageRichText)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        UCSMessageRichText richTexts = (UCSMessageRichText) messageItem.getContent();
        for (UCSRichTextItem item : richTexts.getRichMessages()) {
            switch (item.getValueType()) {
                // A face item becomes an img tag naming emoji_ plus its face id at 10 by 10, e.g.
                // face id 3 gives <img src='emoji_3' height="10" width="10"/>.
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    //表情标志
                    builder.append("<img src=\'emoji_" + item.getFace().getFaceId() + "\' height=\"" + 10 + "\" width=\"" + 10 + "\"/>");
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    //at标志
                    String atString = getAtMessageContent(context, item);
                    // An empty mention label is skipped rather than appended, so it adds nothing
                    // to the preview.
                    if (!TextUtils.isEmpty(atString)) {
                        builder.append(atString);
                    }
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    //图片标志
                    String imagesString = context.getString(R.string.session_msg_type_pic);
                    builder.append(imagesString);
                    break;
                // Any other item type is treated as text and its text value is appended unchanged;
                // for example a text item hi followed by an image item gives hi then the picture
                // label.
                default:
                    //文本标志
                    builder.append(item.getText().getText());
                    break;
            }
        }

        return builder.toString();
    }

    private static String getAtMessageContent(Context context, UCSRichTextItem item) {
        // A user id of -1 marks a mention of all members and uses the all-members label; any other
        // id formats the mention label with that user's nickname as its argument.
        if (-1 == item.getAt().getUserId()) {
            return context.getString(R.string.session_at_all_member);
        } else {
            return context.getString(R.string.session_at_user_name, item.getAt().getUserNick());
        }
    }
}
