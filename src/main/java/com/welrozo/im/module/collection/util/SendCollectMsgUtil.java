/*
 * Converts collect content objects (BaseCollectContent and its subtypes) into chat messages and
 * sends them to a chosen session. startForwardActivity screens a selection for audio items before
 * opening the contact chooser. sendCollectMsg and sendCollectMsgs show a ForwardDialog preview
 * and, once the user confirms, pass each item to doSendOperation. doSendOperation dispatches on
 * the item's message type to one send method per kind, and these call UCSMessage with message
 * objects built by the private get...Msg converters. Chat-record items are rebuilt as a forwarded
 * message list through getForwardMsg and getMsgItem, which turn kinds that cannot nest into text
 * placeholders.
 */
package com.welrozo.im.module.collection.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.dialog.ForwardDialog;
import com.welrozo.im.module.collection.event.SendCollectMsgEvent;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.AudioBean;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.BusinessCardBean;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.sdk.communication.course.bean.collect.FileBean;
import com.welrozo.im.sdk.communication.course.bean.collect.LinkBean;
import com.welrozo.im.sdk.communication.course.bean.collect.LocationBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichImageBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichTextBean;
import com.welrozo.im.sdk.communication.course.bean.collect.VideoBean;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.message.UCSAtMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSFaceMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSImageMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSTextMessage;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.msg.message.UCSMessage;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SendCollectMsgUtil {


    /**
     * 发送收藏的消息
     *
     * @param sessionId   转发到的sessionid
     * @param sessionType 转发到的sessionType
     */
    public static void sendCollectMsgs(@NonNull Activity activity, int sessionId, int sessionType, String sessionTitle, String sessionAvatar, List<BaseCollectContent> msgs) {
        // Lists that are empty or hold a single item return without any dialog, so this path needs
        // at least two items.
        if (SDTextUtil.isEmptyList(msgs) || msgs.size() <= 1) {
            return;
        }
        SpannableStringBuilder mTransmitStr = new SpannableStringBuilder();
        // The preview is only a count filled into the forward_collect_one_by_one format. Five
        // items give the format filled with 5, and none of the items is rendered.
        mTransmitStr.append(activity.getString(R.string.forward_collect_one_by_one, msgs.size()));

        ForwardDialog forwardDialog = new ForwardDialog(activity);
        // The dialog is shown before its data is set. Nothing is sent until the user taps the
        // forward button, which runs the listener below with the note the user typed.
        forwardDialog.show();
        forwardDialog.setShowDatas(sessionAvatar, sessionTitle, mTransmitStr, new ForwardDialog.ForwardBtnClickListener() {
            @Override
            public void onClick(String msg) {
                // Items are sent one at a time in list order, each as its own message. Null
                // entries are skipped, and the rest of the batch still goes out.
                for (BaseCollectContent collectContent : msgs) {
                    if (collectContent == null) {
                        continue;
                    }
                    doSendOperation(sessionId, sessionType, collectContent);
                }
                // The optional note is sent after every item, and only if it is non-empty once
                // trimmed. A note of three spaces sends nothing extra.
                if (!SDTextUtil.isEmpty(msg.trim())) {
                    sendText(sessionId, sessionType, msg.trim());
                }
                SDToastUtils.showShortToast(R.string.toast_sended);
                // The event is posted right after the sends are issued. This code does not check
                // their results, so listeners get true either way.
                SDEventManager.post(new SendCollectMsgEvent(true));
            }
        });

    }


    /***
     * 转发收藏消息
     */
    public static void sendCollectMsg(@NonNull Activity activity, int sessionId, int sessionType, String sessionTitle, String sessionAvatar, @NonNull UCSColletMessageInfo collectInfo) {
        // A null data object makes the whole method do nothing: no dialog and no send.
        if (collectInfo.getData() != null) {
            // Content type 2 is refused up front with a one-button tip. Returning here keeps the
            // forward dialog from opening for it.
            if (2 == collectInfo.getData().getContentType()) {//不能发送语音
                final CommonDialog mKickOutDialog = new CommonDialog();
                mKickOutDialog.showTipsDialog(activity,
                        activity.getString(R.string.collect_audio_can_not_forward),
                        "",
                        activity.getString(R.string.ok_have_known), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mKickOutDialog.dismissDialog();
                            }
                        });
                return;
            }

            SpannableStringBuilder mTransmitStr = new SpannableStringBuilder();
            int contentType = collectInfo.getData().getContentType();
            // Type 1 gets a rendered rich-text preview, with 16sp converted to pixels for its text
            // size. If its content is not a CollectRichTextContent, the preview stays empty but
            // the dialog still opens. Every other type gets a short summary from
            // onParseOtherMsgText, keyed by the same number.
            if (1 == contentType) {
                if (collectInfo.getData().getContent() instanceof CollectRichTextContent) {
                    CollectRichTextContent richText = (CollectRichTextContent) collectInfo.getData().getContent();
                    mTransmitStr.append(CollectToStrUtil.onParseRichText(activity, richText, SDSizeUtils.sp2px(16F)));
                }
            } else {
                mTransmitStr.append(CollectToStrUtil.onParseOtherMsgText(contentType));
            }

            ForwardDialog forwardDialog = new ForwardDialog(activity);
            forwardDialog.show();
            forwardDialog.setShowDatas(sessionAvatar, sessionTitle, mTransmitStr, new ForwardDialog.ForwardBtnClickListener() {
                @Override
                public void onClick(String msg) {

                    // doSendOperation chooses what to send from the content's own getMessageType,
                    // not from the contentType number used for the preview. The two must agree for
                    // the preview to match what is actually sent.
                    doSendOperation(sessionId, sessionType, collectInfo.getData().getContent());
                    if (!SDTextUtil.isEmpty(msg.trim())) {
                        sendText(sessionId, sessionType, msg.trim());
                    }
                    SDToastUtils.showShortToast(R.string.toast_sended);
                    SDEventManager.post(new SendCollectMsgEvent(true));
                }
            });

        }
    }


    /**
     * 单条语音不能转发；多选中含语音时先提示确认
     */
    public static void startForwardActivity(Context context, List<BaseCollectContent> collectContents) {
        if (SDTextUtil.isEmptyList(collectContents)) {
            return;
        }
        boolean isShowDialog = false;
        // There are three outcomes. A lone audio item gets a tip and never reaches the chooser. A
        // selection that contains audio must be confirmed first. Anything else opens the chooser
        // directly. For example, [image] goes straight through, [audio] stops, and [image, audio]
        // asks first.
        if (collectContents.size() == 1 && CollectTypeEnum.COLLECT_TYPE_AUDIO == collectContents.get(0).getMessageType()) {

            final CommonDialog mKickOutDialog = new CommonDialog();
            mKickOutDialog.showTipsDialog(context,
                    context.getString(R.string.collect_audio_can_not_forward),
                    "",
                    context.getString(R.string.ok_have_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mKickOutDialog.dismissDialog();
                        }
                    });
            return;
        } else {
            // This loop also runs for a single non-audio item; it finds nothing and leaves the
            // flag false.
            for (BaseCollectContent collectContent : collectContents) {
                if (CollectTypeEnum.COLLECT_TYPE_AUDIO == collectContent.getMessageType()) {
                    isShowDialog = true;
                    break;
                }
            }
        }
        if (isShowDialog) {
            final CommonDialog mKickOutDialog = new CommonDialog();
            mKickOutDialog.showTipsDialog(context,
                    context.getString(R.string.multi_choose_contain_audio),
                    context.getString(R.string.cancel),
                    context.getString(R.string.enterinfoactivity_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mKickOutDialog.dismissDialog();
                        }
                    }, new View.OnClickListener() {//确定转发
                        @Override
                        public void onClick(View v) {
                            ChooseToForwardActivity.startForwardCollect(context, collectContents);
                            mKickOutDialog.dismissDialog();
                        }
                    });
        } else {
            ChooseToForwardActivity.startForwardCollect(context, collectContents);
        }

    }


    /**
     * A null bean sends nothing. A URL-shaped uri leads to forwarding a rich-text message that
     * holds that single image item. Any other string is passed unchanged to sendImageMessage.
     */
    public static void sendImage(int sessionId, int sessionType, RichImageBean imageBean) {
        if (imageBean != null) {
            if (SDRegexUtils.isURL2(imageBean.getImageUri())) {//是URl则是图片收藏
                UCSMessage.forwardMessage(null, sessionId, sessionType, getImageMsg(imageBean), 0, 0, null);
            } else {//不是图片URL则是转发收藏
                UCSMessage.sendImageMessage(sessionId, sessionType, imageBean.getImageUri(), false, 0, 0);
            }
        }
    }

    /**
     * Unlike the other senders, this one has no null check. The list goes straight to getRichMsg,
     * which iterates over it.
     */
    public static void forwardRichText(int sessionId, int sessionType, List<RichTextBean> richTextBeans) {
        UCSMessage.forwardMessage(null, sessionId, sessionType, getRichMsg(richTextBeans), 0, 0, null);
    }


    /**
     * getForwardMsg rebuilds the record as a forwarded message list. Its items keep the sender ids
     * and times stored in the record.
     */
    public static void sendMsgRecord(int sessionId, int sessionType, CollectRecordContent recordBean) {
        if (recordBean != null) {
            UCSMessage.forwardMessage(null, sessionId, sessionType, getForwardMsg(recordBean), 0, 0, null);
        }
    }


    /**
     * The caller must pass a non-null content, because getAudio is called on it before any check;
     * doSendOperation meets this through its instanceof test. The same audio message object is
     * used in both branches: forwarded when the uri looks like a URL, sent as a new message
     * otherwise.
     */
    public static void sendAudio(int sessionId, int sessionType, CollectAudioContent collectAudioContent) {
        AudioBean audioBean = collectAudioContent.getAudio();
        if (audioBean != null) {
            UCSMessageAudioOffline audioOffline = getAudioMsg(audioBean);
            if (SDRegexUtils.isURL2(audioBean.getAudioUri())) {//是URl则是语音收藏
                UCSMessage.forwardMessage(null, sessionId, sessionType, audioOffline, 0, 0, null);
            } else {//不是语音URL则是转发收藏
                UCSMessage.sendMessage(sessionId, sessionType, audioOffline, 0, 0);
            }
        }
    }

    /**
     * This follows the same rule as audio. One video message, carrying the video uri, cover image
     * uri, duration and size, is forwarded for a URL-shaped uri and sent as a new message
     * otherwise.
     */
    public static void sendVideo(int sessionId, int sessionType, VideoBean videoBean) {
        if (videoBean != null) {
            UCSMessageVideoOffline videoOffline = getVideoMsg(videoBean);
            if (SDRegexUtils.isURL2(videoBean.getVideoUri())) {//是URl则是视频收藏
                UCSMessage.forwardMessage(null, sessionId, sessionType, videoOffline, 0, 0, null);
            } else {//不是视频URL则是转发收藏
                UCSMessage.sendMessage(sessionId, sessionType, videoOffline, 0, 0);
            }
        }
    }

    /**
     * This sends the note typed in the forward dialog. getTextMsg wraps the string as a one-item
     * rich-text message.
     */
    public static void sendText(int sessionId, int sessionType, String msg) {
        UCSMessage.sendMessage(sessionId, sessionType, getTextMsg(msg), 0, 0);
    }


    /**
     * Location and link go through sendMessage with no URL test. Their content is plain fields
     * copied into a new message.
     */
    public static void sendLocation(int sessionId, int sessionType, CollectLocationContent collectLocationContent) {
        LocationBean locationBean = collectLocationContent.getLocation();
        if (locationBean != null) {
            UCSMessage.sendMessage(sessionId, sessionType, getLocationMsg(locationBean), 0, 0);
        }
    }


    /**
     * The card is serialised to JSON with Gson, so the custom message carries userId, avatar and
     * nickName as a JSON string.
     */
    public static void sendCard(int sessionId, int sessionType, BusinessCardBean businessCardBean) {
        if (businessCardBean != null) {
            UCSMessageCustomCard customCard = getCardMsg(businessCardBean);
            // 7: custom message type of a business card
            UCSMessage.sendCustomMessage(sessionId, sessionType, UCSMessageCustomType.CUSTOM_BUSINESS_CARD, new Gson().toJson(customCard), 0, 0, "", null);
        }
    }


    /**
     * A URL-shaped uri forwards a file message carrying the id, name, size, uri, hash and op code.
     * Otherwise only the uri and name are handed to sendFileMessage.
     */
    public static void sendFile(int sessionId, int sessionType, FileBean fileBean) {
        if (fileBean != null) {
            if (SDRegexUtils.isURL2(fileBean.getFileUri())) {//是URl则是文件收藏
                UCSMessage.forwardMessage(null, sessionId, sessionType, getFileMsg(fileBean), 0, 0, null);
            } else {//不是文件URL则是转发收藏
                UCSMessage.sendFileMessage(sessionId, sessionType, fileBean.getFileUri(), fileBean.getFileName(), 0, 0);
            }
        }
    }

    public static void sendLink(int sessionId, int sessionType, LinkBean linkBean) {
        if (linkBean != null) {
            UCSMessage.sendMessage(sessionId, sessionType, getLinkMsg(linkBean), 0, 0);
        }
    }


    //检查 内容 然后发送
    public static void doSendOperation(int sessionId, int sessionType, @NonNull BaseCollectContent lastCollect) {
        if (lastCollect == null) {
            return;
        }
        int msgType = lastCollect.getMessageType();
        switch (msgType) {
            case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT: // rich text
                if (lastCollect instanceof CollectRichTextContent) {
                    CollectRichTextContent richTextContent = (CollectRichTextContent) lastCollect;
                    // Rich text is always forwarded as a rich-text message; it has no URL branch.
                    forwardRichText(sessionId, sessionType, richTextContent.getRichText());
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_IMAGE: // image
                if (lastCollect instanceof CollectImageContent) {
                    CollectImageContent imageContent = (CollectImageContent) lastCollect;
                    sendImage(sessionId, sessionType, imageContent.getImage());
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_AUDIO: // audio
                if (lastCollect instanceof CollectAudioContent) {
                    CollectAudioContent audioContent = (CollectAudioContent) lastCollect;
                    // Audio is passed whole because sendAudio reads getAudio itself. Most other
                    // cases unwrap their bean first; location and chat record are also passed
                    // whole.
                    sendAudio(sessionId, sessionType, audioContent);
                }

                break;

            case CollectTypeEnum.COLLECT_TYPE_VIDEO: // video
                if (lastCollect instanceof CollectVideoContent) {
                    CollectVideoContent videoContent = (CollectVideoContent) lastCollect;
                    sendVideo(sessionId, sessionType, videoContent.getVideo());
                }

                break;


            case CollectTypeEnum.COLLECT_TYPE_FORWARD: // chat record
                if (lastCollect instanceof CollectRecordContent) {
                    sendMsgRecord(sessionId, sessionType, (CollectRecordContent) lastCollect);
                }

                break;
            case CollectTypeEnum.COLLECT_TYPE_FILE: // file
                if (lastCollect instanceof CollectFileContent) {
                    CollectFileContent fileContent = (CollectFileContent) lastCollect;
                    sendFile(sessionId, sessionType, fileContent.getFile());
                }

                break;
            case CollectTypeEnum.COLLECT_TYPE_LINK: // link
                if (lastCollect instanceof CollectLinkContent) {
                    CollectLinkContent linkContent = (CollectLinkContent) lastCollect;
                    sendLink(sessionId, sessionType, linkContent.getLink());
                }
                break;

            case CollectTypeEnum.COLLECT_TYPE_LOCATION: // location
                if (lastCollect instanceof CollectLocationContent) {
                    // Location is passed whole, and sendLocation drops it when its inner bean is
                    // null.
                    sendLocation(sessionId, sessionType, ((CollectLocationContent) lastCollect));
                }

                break;

            case CollectTypeEnum.COLLECT_TYPE_CARD: // business card
                if (lastCollect instanceof CollectBusinessCardContent) {
                    CollectBusinessCardContent businessCardContent = (CollectBusinessCardContent) lastCollect;
                    sendCard(sessionId, sessionType, businessCardContent.getCard());
                }

                break;
        }
    }


    /**
     * Returns null for a null record, which sendMsgRecord never passes. The origin ids and type
     * are copied from the record. Each item is converted with the record's source session, not the
     * destination, so the nested messages keep their original session fields.
     */
    private static UCSMessageForwardMsgs getForwardMsg(CollectRecordContent recordBean) {
        if (recordBean == null) {
            return null;
        }
        UCSMessageForwardMsgs forwardMessage = new UCSMessageForwardMsgs();
        forwardMessage.setFirstForwarderId(recordBean.getFirstForwarderId());
        forwardMessage.setFromSessionId(recordBean.getFromSessionId());
        forwardMessage.setFromSessionType(recordBean.getFromSessionType());
        ArrayList<UCSMessageItem> msgItems = new ArrayList<>();
        // Null entries, and items getMsgItem cannot convert, are dropped, so the result can hold
        // fewer messages than the record. For example, four entries where one is null and one is a
        // location with a null bean give two items.
        for (BaseCollectContent msgBean : recordBean.getMessages()) {
            if (msgBean == null) {
                continue;
            }
            UCSMessageItem msgItem = getMsgItem(msgBean, recordBean.getFromSessionId(), recordBean.getFromSessionType());
            if (msgItem != null) {
                msgItems.add(msgItem);
            }
        }
        forwardMessage.setMessages(msgItems);
        return forwardMessage;
    }

    /**
     * Returns null when the type has no case or the content class does not match the type. Images
     * are carried as rich text holding one image. Audio, file and nested chat records become a
     * one-line text from string resources, so a forwarded record never nests another record.
     */
    private static UCSMessageItem getMsgItem(BaseCollectContent msgBean, int sessionId, int sessionType) {
        UCSMessageItem msgItem = null;
        int messageType = msgBean.getMessageType();
        switch (messageType) {
            case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT: // rich text
                if (msgBean instanceof CollectRichTextContent) {
                    CollectRichTextContent textBean = (CollectRichTextContent) msgBean;
                    msgItem = new UCSMessageItem();
                    msgItem.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
                    msgItem.setContent(getRichMsg(textBean.getRichText()));
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_IMAGE: // image, sent as rich text
                if (msgBean instanceof CollectImageContent) {
                    CollectImageContent imageBean = (CollectImageContent) msgBean;
                    msgItem = new UCSMessageItem();
                    msgItem.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
                    msgItem.setContent(getImageMsg(imageBean.getImage()));
                }

                break;
            // Placeholder cases read nothing from the content, so they need no instanceof check.
            case CollectTypeEnum.COLLECT_TYPE_AUDIO: // audio, replaced by a text placeholder
                msgItem = new UCSMessageItem();
                msgItem.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
                msgItem.setContent(getTextMsg(UCSChatApplication.getContext().getString(R.string.msg_type_voice)));
                break;

            case CollectTypeEnum.COLLECT_TYPE_VIDEO: // video
                if (msgBean instanceof CollectVideoContent) {
                    CollectVideoContent videoBean = (CollectVideoContent) msgBean;
                    msgItem = new UCSMessageItem();
                    msgItem.setMessageType(UCSMessageType.MSG_TYPE_VIDEO_OFFLINE);
                    msgItem.setContent(getVideoMsg(videoBean.getVideo()));
                }
                break;

            case CollectTypeEnum.COLLECT_TYPE_FILE: // file, replaced by a text placeholder
                msgItem = new UCSMessageItem();
                msgItem.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
                msgItem.setContent(getTextMsg(UCSChatApplication.getContext().getString(R.string.msg_type_off_file)));
                break;
            case CollectTypeEnum.COLLECT_TYPE_LINK: // link
                if (msgBean instanceof CollectLinkContent) {
                    CollectLinkContent linkBean = (CollectLinkContent) msgBean;
                    msgItem = new UCSMessageItem();
                    msgItem.setMessageType(UCSMessageType.MSG_TYPE_LINK);
                    msgItem.setContent(getLinkMsg(linkBean.getLink()));
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_LOCATION: // location
                if (msgBean instanceof CollectLocationContent) {
                    LocationBean locationBean = ((CollectLocationContent) msgBean).getLocation();
                    if (locationBean != null) {
                        msgItem = new UCSMessageItem();
                        msgItem.setMessageType(UCSMessageType.MSG_TYPE_LOCATION);
                        msgItem.setContent(getLocationMsg(locationBean));
                    }
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_FORWARD: // chat record, replaced by a text placeholder
                msgItem = new UCSMessageItem();
                msgItem.setMessageType(UCSMessageType.MSG_TYPE_RICH_TEXT);
                msgItem.setContent(getTextMsg(UCSChatApplication.getContext().getString(R.string.chat_record)));
                break;
            // The card is wrapped in a custom message whose buffer is the Gson JSON of the card
            // fields. This is the same payload sendCard sends directly.
            case CollectTypeEnum.COLLECT_TYPE_CARD: // business card, sent as custom message
                if (msgBean instanceof CollectBusinessCardContent) {
                    CollectBusinessCardContent businessCardContent = (CollectBusinessCardContent) msgBean;
                    msgItem = new UCSMessageItem();
                    msgItem.setMessageType(UCSMessageType.MSG_TYPE_CUSTOM);
                    UCSMessageCustom customCard = new UCSMessageCustom();
                    customCard.setType(UCSMessageCustomType.CUSTOM_BUSINESS_CARD);
                    customCard.setBuffer(new Gson().toJson(getCardMsg(businessCardContent.getCard())));
                    msgItem.setContent(customCard);
                }
                break;
        }

        // The sender, time and session fields are set only on an item that was built. They use the
        // item's own sender id and message time, and the session passed in by getForwardMsg.
        if (msgItem != null) {
            msgItem.setSenderId(msgBean.getFromId());
            msgItem.setTimestamp(msgBean.getMessageTime());
            msgItem.setSenderType(1);
            msgItem.setSessionId(sessionId);
            msgItem.setSessionType(sessionType);
        }
        return msgItem;
    }

    /**
     * Assumes a non-null bean. The result is a rich-text message with exactly one image item,
     * carrying the width, height and uri.
     */
    private static UCSMessageRichText getImageMsg(RichImageBean richImageBean) {
        UCSMessageRichText richText = new UCSMessageRichText();
        ArrayList<UCSRichTextItem> richTextList = new ArrayList<>();
        UCSRichTextItem imageItem = new UCSRichTextItem();
        UCSImageMessage uCSImageMessage = new UCSImageMessage();
        uCSImageMessage.setImageWidth(richImageBean.getImageWidth());
        uCSImageMessage.setImageHeight(richImageBean.getImageHeight());
        uCSImageMessage.setImageUri(richImageBean.getImageUri());
        imageItem.setImage(uCSImageMessage);
        imageItem.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE);
        richTextList.add(imageItem);
        richText.setRichMessages(richTextList);

        return richText;

    }

    /**
     * Each bean becomes one rich-text item, in order. TEXT is always kept, even with null text.
     * IMAGE, AT and EMOJI are skipped when their payload is null, and types with no branch are
     * skipped. For example, [TEXT, IMAGE with no image, AT] gives two items: the text, then the
     * mention.
     */
    private static UCSMessageRichText getRichMsg(List<RichTextBean> richTextBeans) {
        UCSMessageRichText richText = new UCSMessageRichText();
        ArrayList<UCSRichTextItem> richTextList = new ArrayList<>();
        for (RichTextBean richTextBean : richTextBeans) {
            UCSRichTextItem mRichTextItem = new UCSRichTextItem();
            if (richTextBean.getTextType() == RichTextTypeEnum.TEXT) {//文本
                UCSTextMessage mText = new UCSTextMessage();
                mText.setText(richTextBean.getText());
                mRichTextItem.setText(mText);
                mRichTextItem.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_TEXT);

            } else if (RichTextTypeEnum.IMAGE == richTextBean.getTextType()) {//图片
                if (richTextBean.getImage() == null) {
                    continue;
                }
                UCSImageMessage uCSImageMessage = new UCSImageMessage();
                uCSImageMessage.setImageUri(richTextBean.getImage().getImageUri());
                uCSImageMessage.setImageHeight(richTextBean.getImage().getImageHeight());
                uCSImageMessage.setImageWidth(richTextBean.getImage().getImageWidth());
                mRichTextItem.setImage(uCSImageMessage);
                mRichTextItem.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE);
            } else if (RichTextTypeEnum.AT == richTextBean.getTextType()) {//@
                if (richTextBean.getAt() == null) {
                    continue;
                }
                UCSAtMessage uCSAtMessage = new UCSAtMessage();
                uCSAtMessage.setUserId(richTextBean.getAt().getUserId());
                uCSAtMessage.setUserNick(richTextBean.getAt().getUserNick());
                mRichTextItem.setAt(uCSAtMessage);
                mRichTextItem.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_AT);
            } else if (RichTextTypeEnum.EMOJI == richTextBean.getTextType()) {//表情
                if (richTextBean.getFace() == null) {
                    continue;
                }
                UCSFaceMessage uCSFaceMessage = new UCSFaceMessage();
                uCSFaceMessage.setFaceId(richTextBean.getFace().getFaceId());
                uCSFaceMessage.setRemark(richTextBean.getFace().getRemark());
                mRichTextItem.setFace(uCSFaceMessage);
                mRichTextItem.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_FACE);
            } else {
                // Skipping here keeps an item with no value type out of the list.
                continue;
            }
            richTextList.add(mRichTextItem);
        }
        richText.setRichMessages(richTextList);
        return richText;

    }

    private static UCSMessageAudioOffline getAudioMsg(AudioBean audioBean) {
        UCSMessageAudioOffline audioOffline = new UCSMessageAudioOffline();
        audioOffline.setTime(audioBean.getTime());
        // The size is narrowed to int by the cast before it is stored in the message.
        audioOffline.setAudioSize((int) audioBean.getAudioSize());
        audioOffline.setAudioUri(audioBean.getAudioUri());
        return audioOffline;
    }

    private static UCSMessageVideoOffline getVideoMsg(VideoBean videoBean) {
        UCSMessageVideoOffline videoOffline = new UCSMessageVideoOffline();
        videoOffline.setVideoUri(videoBean.getVideoUri());
        videoOffline.setImageUri(videoBean.getImageUri());
        videoOffline.setVideoTime(videoBean.getVideoTime());
        // The video size is narrowed to int in the same way as the audio size.
        videoOffline.setVideoSize((int) videoBean.getVideoSize());
        return videoOffline;
    }

    /**
     * Wraps the string as a single text item. Unlike getRichMsg, it sets no value type on the
     * item.
     */
    private static UCSMessageRichText getTextMsg(String msg) {
        UCSMessageRichText richText = new UCSMessageRichText();
        ArrayList<UCSRichTextItem> richTextList = new ArrayList<>();
        UCSRichTextItem mText2 = new UCSRichTextItem();
        UCSTextMessage mText = new UCSTextMessage();
        mText.setText(msg);
        mText2.setText(mText);
        richTextList.add(mText2);
        richText.setRichMessages(richTextList);
        return richText;
    }

    /**
     * Copies the title, address and coordinates unchanged. Callers check that the bean is non-null
     * before calling.
     */
    private static UCSMessageLocation getLocationMsg(LocationBean locationBean) {
        UCSMessageLocation uCSMessageLocation = new UCSMessageLocation();
        uCSMessageLocation.setTitle(locationBean.getTitle());
        uCSMessageLocation.setAddress(locationBean.getAddress());
        uCSMessageLocation.setLatitude(locationBean.getLatitude());
        uCSMessageLocation.setLongitude(locationBean.getLongitude());
        return uCSMessageLocation;
    }

    /**
     * Only the user id, avatar and nickname are carried. Used by sendCard and by the card case of
     * getMsgItem.
     */
    private static UCSMessageCustomCard getCardMsg(BusinessCardBean cardBean) {
        UCSMessageCustomCard customCard = new UCSMessageCustomCard();
        customCard.setUserId(cardBean.getUserId());
        customCard.setAvatar(cardBean.getAvatar());
        customCard.setNickName(cardBean.getNickName());
        return customCard;
    }

    /**
     * Reached only on the URL branch of sendFile, so the message refers to the existing file by
     * its id, uri, hash and op code.
     */
    private static UCSMessageOfflineFile getFileMsg(FileBean fileBean) {
        UCSMessageOfflineFile file = new UCSMessageOfflineFile();
        file.setFileId(fileBean.getFileId());
        file.setFileName(fileBean.getFileName());
        file.setFileSize(fileBean.getFileSize());
        file.setFileUri(fileBean.getFileUri());
        file.setHash(fileBean.getHash());
        file.setOpCode(fileBean.getOpCode());
        return file;
    }

    /**
     * Copies all four fields. Used both for direct link sends and for link items inside a
     * forwarded record.
     */
    private static UCSMessageLink getLinkMsg(LinkBean linkBean) {
        UCSMessageLink linkMessage = new UCSMessageLink();
        linkMessage.setTitle(linkBean.getTitle());
        linkMessage.setText(linkBean.getText());
        linkMessage.setLinkUrl(linkBean.getLinkUrl());
        linkMessage.setImageUrl(linkBean.getImageUrl());
        return linkMessage;

    }
}
