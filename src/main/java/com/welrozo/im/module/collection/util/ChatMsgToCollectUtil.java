/*
 * Turns chat messages picked for collecting into a UCSCollectDataBean. getCollectData is the entry
 * point: one selected message becomes that message's own collect content, while several become one
 * forward record whose entries are the converted messages. getCollectMsg maps a live ChatMessage
 * by type, and getRecordBean does the same for a UCSMessageItem found inside a forwarded record,
 * calling itself for forwards nested in forwards. The isSignalCollect flag runs through both
 * mappers and decides how deep nested forwards are expanded and whether an image-only rich text
 * counts as an image. Each mapper fills the type-specific bean first and then adds sender and time
 * to whatever object it returns.
 */
package com.welrozo.im.module.collection.util;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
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
import com.welrozo.im.sdk.communication.course.bean.collect.MultiMsgContent;
import com.welrozo.im.sdk.communication.course.bean.collect.RichAtBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichFaceBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichImageBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichTextBean;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.VideoBean;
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
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;

/**
 * Holds only static converters with no fields, so calls share no state and can come in any order.
 */
public class ChatMsgToCollectUtil {

    /**
     * The session id, name and avatar go on the outer bean whether one message or many are
     * selected. chatType is used only in the multi-message branch, where it becomes the record's
     * source session type. An empty selection gives null, so callers must treat null as nothing to
     * collect.
     */
    public static UCSCollectDataBean getCollectData(int sessionId, int chatType, String sessionName, String sessionAvatar, List<ChatMessage> mSelectList) {
        if(SDTextUtil.isEmptyList(mSelectList)){
            return null;
        }
        UCSCollectDataBean bean = new UCSCollectDataBean();
        bean.setSessionName(sessionName);
        bean.setSessionId(sessionId);
        bean.setSessionAvatar(sessionAvatar);

        // With exactly one message, getCollectMsg can still return null, for an unknown message
        // type or an invalid card. In that case null is returned, as for an empty list.
        if (mSelectList.size() == 1) {
            BaseCollectContent baseCollectContent = getCollectMsg(mSelectList.get(0), true);
            if (baseCollectContent == null) {
                return null;
            }
            bean.setContentType(baseCollectContent.getMessageType());
            bean.setContent(baseCollectContent);
        } else {
            // With several messages the outer content is always a forward record, even if every
            // selected message has the same type.
            bean.setContentType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
            CollectRecordContent record = new CollectRecordContent();
            record.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
            record.setFromSessionId(sessionId);
            record.setFromSessionType(chatType);
            record.setFromSessionName(sessionName);
            // The current user is recorded as the first forwarder, because this record is built
            // here rather than received.
            record.setFirstForwarderId((int) UCSChat.getUid());
            // The nickname is set only when user info is available. Otherwise the record keeps no
            // forwarder name, while the uid is still set.
            if(UCSChat.getUserInfoEntity() != null){
                record.setFirstForwarderName(UCSChat.getUserInfoEntity().getNickName());
            }
            List<BaseCollectContent> ucsMessageItems = new ArrayList<>();
            // Null entries and entries that getCollectMsg cannot convert are skipped, so the
            // record can hold fewer messages than were selected, or none. For example, three
            // selected messages with one unhandled type give a record of two, and this branch
            // still returns a bean.
            for (ChatMessage item : mSelectList) {
                if(item == null){
                    continue;
                }
                BaseCollectContent baseCollectContent = getCollectMsg(item, false);
                if(baseCollectContent == null){
                    continue;
                }
                ucsMessageItems.add(baseCollectContent);
            }
            record.setMessages(ucsMessageItems);
            bean.setContent(record);

        }
        return bean;
    }

    /**
     * Maps one chat message to its collect content by switching on the message type. It returns
     * null for a null item, for types no case handles, and for a custom message without a card
     * that has a positive user id. isSignalCollect is true only when this message is the whole
     * selection.
     */
    private static BaseCollectContent getCollectMsg(ChatMessage item, boolean isSignalCollect) {
        if(item == null){
            return null;
        }
        BaseCollectContent baseCollectContent = null;
        switch (item.getMessageType()) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT://图文
                UCSMessageRichText chatRichText = item.getChatRichText();
                // Only in single collection does a rich text whose real type is image become plain
                // image content. In a multi-message record the same message stays a rich text
                // holding one image entry.
                if (isSignalCollect && chatRichText.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                    // 是单独的图片消息
                    baseCollectContent = new CollectImageContent();
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_IMAGE);
                    RichImageBean imageBean = new RichImageBean();
                    // The image comes from the message's only rich item, which is expected to
                    // exist when the real type is image.
                    UCSImageMessage image = chatRichText.getOnlyUCSRichTextItem().getImage();
                    imageBean.setImageUri(image.getImageUri());
                    imageBean.setImageHeight(image.getImageHeight());
                    imageBean.setImageWidth(image.getImageWidth());
                    ((CollectImageContent) baseCollectContent).setImage(imageBean);
                } else {
                    baseCollectContent = new CollectRichTextContent();
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                    List<RichTextBean> richTexts = new ArrayList<>();

                    // Each non-null rich item becomes one RichTextBean, kept in the original
                    // order. An item whose value type is not text, image, at or face still adds a
                    // bean, which carries only its type.
                    for (UCSRichTextItem aRichMessage : chatRichText.getRichMessages()) {
                        if(aRichMessage == null){
                            continue;
                        }
                        RichTextBean textBean = new RichTextBean();
                        // The value type is copied as it is, so readers of the bean branch on the
                        // same type constants used here.
                        textBean.setTextType(aRichMessage.getValueType());
                        if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_TEXT) {
                            textBean.setText(aRichMessage.getText().getText());
                        } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                            RichImageBean imageBean = new RichImageBean();
                            UCSImageMessage image = aRichMessage.getImage();
                            imageBean.setImageUri(image.getImageUri());
                            imageBean.setImageHeight(image.getImageHeight());
                            imageBean.setImageWidth(image.getImageWidth());
                            textBean.setImage(imageBean);
                        } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                            UCSAtMessage at = aRichMessage.getAt();
                            RichAtBean aBean = new RichAtBean();
                            aBean.setUserId(at.getUserId());
                            aBean.setUserNick(at.getUserNick());
                            textBean.setAt(aBean);
                        } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_FACE) {
                            UCSFaceMessage face = aRichMessage.getFace();
                            RichFaceBean faceBean = new RichFaceBean();
                            faceBean.setFaceId(face.getFaceId());
                            faceBean.setRemark(face.getRemark());
                            textBean.setFace(faceBean);
                        }
                        richTexts.add(textBean);
                    }
                    ((CollectRichTextContent) baseCollectContent).setRichText(richTexts);
                }

                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE://语音
                baseCollectContent = new CollectAudioContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_AUDIO);
                UCSMessageAudioOffline chatAudio = item.getChatAudio();
                AudioBean audioBean = new AudioBean();
                audioBean.setAudioSize(chatAudio.getAudioSize());
                audioBean.setAudioUri(chatAudio.getAudioUri());
                audioBean.setTime(chatAudio.getTime());
                ((CollectAudioContent) baseCollectContent).setAudio(audioBean);
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE://视频
                baseCollectContent = new CollectVideoContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_VIDEO);
                UCSMessageVideoOffline chatVideo = item.getChatVideo();
                VideoBean videoBean = new VideoBean();
                videoBean.setImageUri(chatVideo.getImageUri());
                videoBean.setVideoSize(chatVideo.getVideoSize());
                videoBean.setVideoTime(chatVideo.getVideoTime());
                videoBean.setVideoUri(chatVideo.getVideoUri());
                ((CollectVideoContent) baseCollectContent).setVideo(videoBean);
                break;
            case UCSMessageType.MSG_TYPE_LOCATION://位置
                baseCollectContent = new CollectLocationContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LOCATION);
                UCSMessageLocation chatLocation = item.getChatLocation();
                LocationBean locationBean = new LocationBean();
                locationBean.setAddress(chatLocation.getAddress());
                locationBean.setLatitude(chatLocation.getLatitude());
                locationBean.setLongitude(chatLocation.getLongitude());
                locationBean.setTitle(chatLocation.getTitle());
                ((CollectLocationContent) baseCollectContent).setLocation(locationBean);
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE://文件
                baseCollectContent = new CollectFileContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FILE);
                UCSMessageOfflineFile chatFile = item.getChatFile();
                FileBean fileBean = new FileBean();
                fileBean.setFileId(chatFile.getFileId());
                fileBean.setFileName(chatFile.getFileName());
                fileBean.setFileSize(chatFile.getFileSize());
                fileBean.setHash(chatFile.getHash());
                fileBean.setOpCode(chatFile.getOpCode());
                fileBean.setFileUri(chatFile.getFileUri());
                ((CollectFileContent) baseCollectContent).setFile(fileBean);

                break;
            case UCSMessageType.MSG_TYPE_LINK://网络连接
                baseCollectContent = new CollectLinkContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LINK);
                UCSMessageLink chatLink = item.getChatLink();
                LinkBean linkBean = new LinkBean();
                linkBean.setFrom(chatLink.getFrom());
                linkBean.setImageUrl(chatLink.getImageUrl());
                linkBean.setLinkType(chatLink.getLinkType());
                linkBean.setLinkUrl(chatLink.getLinkUrl());
                linkBean.setText(chatLink.getText());
                linkBean.setTitle(chatLink.getTitle());
                ((CollectLinkContent) baseCollectContent).setLink(linkBean);
                break;
            // A forwarded chat record is rebuilt from its source session id, session type and
            // first forwarder. Its inner messages go through getRecordBean with the same
            // isSignalCollect flag.
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS://转发聊天记录
                baseCollectContent = new CollectRecordContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                UCSMessageForwardMsgs chatForward = item.getChatForward();
                ((CollectRecordContent) baseCollectContent).setFromSessionId(chatForward.getFromSessionId());
                ((CollectRecordContent) baseCollectContent).setFromSessionType(chatForward.getFromSessionType());
                ((CollectRecordContent) baseCollectContent).setFirstForwarderId(chatForward.getFirstForwarderId());

                List<BaseCollectContent> ucsMessageItems = new ArrayList<>();
                for (UCSMessageItem messageItem : chatForward.getMessages()) {
                    if(messageItem == null){
                        continue;
                    }
                    // Passing the flag on lets single collection expand one more level of nesting.
                    // For example, collecting only A, where A forwards B and B forwards C, keeps B
                    // as a nested record and turns C into placeholder text. In a multi-message
                    // selection B itself becomes placeholder text.
                    BaseCollectContent recordBean = getRecordBean(messageItem, isSignalCollect);
                    if(recordBean == null){
                        continue;
                    }
                    ucsMessageItems.add(recordBean);
                }
                ((CollectRecordContent) baseCollectContent).setMessages(ucsMessageItems);

                // In a multi-message selection the record is wrapped in a MultiMsgContent of type
                // forward, the same form getRecordBean uses for expanded nested forwards. In
                // single collection the record itself becomes the top content.
                if (!isSignalCollect) {
                    CollectRecordContent record = (CollectRecordContent) baseCollectContent;
                    baseCollectContent = new MultiMsgContent();
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    ((MultiMsgContent) baseCollectContent).setRecord(record);
                }

                break;

            // Only custom messages carrying a business card with a positive user id are collected.
            // Any other custom message returns null at once, which drops it from a multi-message
            // record or makes getCollectData return null.
            case UCSMessageType.MSG_TYPE_CUSTOM:
                if (item.getCustomCard() == null || item.getCustomCard().getUserId() <= 0) {
                    return null;
                }
                baseCollectContent = new CollectBusinessCardContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_CARD);
                UCSMessageCustomCard card = item.getCustomCard();
                BusinessCardBean cardBean = new BusinessCardBean();
                cardBean.setAvatar(card.getAvatar());
                cardBean.setNickName(card.getNickName());
                cardBean.setUserId(card.getUserId());
                ((CollectBusinessCardContent) baseCollectContent).setCard(cardBean);

                break;

        }

        // Reached with null only when the message type matched no case.
        if (baseCollectContent == null) {
            return null;
        }
        // Sender and time are set on the object actually returned. For a wrapped forward that is
        // the MultiMsgContent, so the inner record gets none of these from here.
        baseCollectContent.setFromId(item.getFromId());
        baseCollectContent.setFromName(item.getSenderName());
        baseCollectContent.setFromAvatar(item.getSenderAvatar());
        baseCollectContent.setMessageTime(item.getTime());

        return baseCollectContent;
    }

    /**
     * Does the same mapping as getCollectMsg for messages stored inside a forwarded record. The
     * payload comes from getContent and is cast to the class that matches the type, so a payload
     * of another class would throw ClassCastException. Sender id and timestamp come from this
     * item's own fields.
     */
    private static BaseCollectContent getRecordBean(UCSMessageItem item, boolean isSignalCollect) {
        if(item == null){
            return null;
        }
        BaseCollectContent baseCollectContent = null;
        // Unlike getCollectMsg, there is no image-only case here. A rich text holding a single
        // image stays rich text inside a record.
        switch (item.getMessageType()) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT://图文
            {
                baseCollectContent = new CollectRichTextContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                List<RichTextBean> richTexts = new ArrayList<>();

                // Text, image, at and face items become beans in the same way as in getCollectMsg.
                // Other value types keep only their type.
                for (UCSRichTextItem aRichMessage : ((UCSMessageRichText) item.getContent()).getRichMessages()) {
                    if(aRichMessage == null){
                        continue;
                    }
                    RichTextBean textBean = new RichTextBean();
                    textBean.setTextType(aRichMessage.getValueType());
                    if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_TEXT) {
                        textBean.setText(aRichMessage.getText().getText());
                    } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                        RichImageBean imageBean = new RichImageBean();
                        UCSImageMessage image = aRichMessage.getImage();
                        imageBean.setImageUri(image.getImageUri());
                        imageBean.setImageHeight(image.getImageHeight());
                        imageBean.setImageWidth(image.getImageWidth());
                        textBean.setImage(imageBean);
                    } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                        UCSAtMessage at = aRichMessage.getAt();
                        RichAtBean aBean = new RichAtBean();
                        aBean.setUserId(at.getUserId());
                        aBean.setUserNick(at.getUserNick());
                        textBean.setAt(aBean);
                    } else if (aRichMessage.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_FACE) {
                        UCSFaceMessage face = aRichMessage.getFace();
                        RichFaceBean faceBean = new RichFaceBean();
                        faceBean.setFaceId(face.getFaceId());
                        faceBean.setRemark(face.getRemark());
                        textBean.setFace(faceBean);
                    }
                    richTexts.add(textBean);
                }
                ((CollectRichTextContent) baseCollectContent).setRichText(richTexts);
                break;
            }
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE://语音
                baseCollectContent = new CollectAudioContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_AUDIO);
                UCSMessageAudioOffline chatAudio = (UCSMessageAudioOffline) item.getContent();
                AudioBean audioBean = new AudioBean();
                audioBean.setAudioSize(chatAudio.getAudioSize());
                audioBean.setAudioUri(chatAudio.getAudioUri());
                audioBean.setTime(chatAudio.getTime());
                ((CollectAudioContent) baseCollectContent).setAudio(audioBean);
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE://视频
                baseCollectContent = new CollectVideoContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_VIDEO);
                UCSMessageVideoOffline chatVideo = (UCSMessageVideoOffline) item.getContent();
                VideoBean videoBean = new VideoBean();
                videoBean.setImageUri(chatVideo.getImageUri());
                videoBean.setVideoSize(chatVideo.getVideoSize());
                videoBean.setVideoTime(chatVideo.getVideoTime());
                videoBean.setVideoUri(chatVideo.getVideoUri());
                ((CollectVideoContent) baseCollectContent).setVideo(videoBean);
                break;
            case UCSMessageType.MSG_TYPE_LOCATION://位置
                baseCollectContent = new CollectLocationContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LOCATION);
                UCSMessageLocation chatLocation = (UCSMessageLocation) item.getContent();
                LocationBean locationBean = new LocationBean();
                locationBean.setAddress(chatLocation.getAddress());
                locationBean.setLatitude(chatLocation.getLatitude());
                locationBean.setLongitude(chatLocation.getLongitude());
                locationBean.setTitle(chatLocation.getTitle());
                ((CollectLocationContent) baseCollectContent).setLocation(locationBean);
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE://文件
                baseCollectContent = new CollectFileContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FILE);
                UCSMessageOfflineFile chatFile = (UCSMessageOfflineFile) item.getContent();
                FileBean fileBean = new FileBean();
                fileBean.setFileId(chatFile.getFileId());
                fileBean.setFileName(chatFile.getFileName());
                fileBean.setFileSize(chatFile.getFileSize());
                fileBean.setHash(chatFile.getHash());
                fileBean.setOpCode(chatFile.getOpCode());
                fileBean.setFileUri(chatFile.getFileUri());
                ((CollectFileContent) baseCollectContent).setFile(fileBean);

                break;
            case UCSMessageType.MSG_TYPE_LINK://网络连接
                baseCollectContent = new CollectLinkContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LINK);
                UCSMessageLink chatLink = (UCSMessageLink) item.getContent();
                LinkBean linkBean = new LinkBean();
                linkBean.setFrom(chatLink.getFrom());
                linkBean.setImageUrl(chatLink.getImageUrl());
                linkBean.setLinkType(chatLink.getLinkType());
                linkBean.setLinkUrl(chatLink.getLinkUrl());
                linkBean.setText(chatLink.getText());
                linkBean.setTitle(chatLink.getTitle());
                ((CollectLinkContent) baseCollectContent).setLink(linkBean);
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS://转发聊天记录
                // True only when the chain started with a single collected forward. That outer
                // record is then expanded one more level here and its children are converted with
                // false.
                if (isSignalCollect) {
                    baseCollectContent = new CollectRecordContent();
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    UCSMessageForwardMsgs chatForward = (UCSMessageForwardMsgs) item.getContent();
                    ((CollectRecordContent) baseCollectContent).setFromSessionId(chatForward.getFromSessionId());
                    ((CollectRecordContent) baseCollectContent).setFromSessionType(chatForward.getFromSessionType());
                    ((CollectRecordContent) baseCollectContent).setFirstForwarderId(chatForward.getFirstForwarderId());

                    List<BaseCollectContent> ucsMessageItems = new ArrayList<>();
                    for (UCSMessageItem messageItem : chatForward.getMessages()) {
                        if(messageItem == null){
                            continue;
                        }
                        // Passing false stops the recursion. A forward nested below this level
                        // becomes the placeholder text from the else branch instead of being
                        // expanded.
                        BaseCollectContent recordBean = getRecordBean(messageItem, false);
                        if(recordBean == null){
                            continue;
                        }
                        ucsMessageItems.add(recordBean);
                    }
                    ((CollectRecordContent) baseCollectContent).setMessages(ucsMessageItems);

                    // The expanded nested record is wrapped in a MultiMsgContent, so the outer
                    // record's entries have the same form as in the multi-message path.
                    CollectRecordContent record = (CollectRecordContent) baseCollectContent;
                    baseCollectContent = new MultiMsgContent();
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    ((MultiMsgContent) baseCollectContent).setRecord(record);
                } else {
                    //单独转发打开合并转发的话 只显示（聊天记录）
                    baseCollectContent = new CollectRichTextContent();
                    // The placeholder is a rich text with one text bean. Its text is the
                    // chat_record string resource, looked up through the application context when
                    // the conversion runs.
                    baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                    List<RichTextBean> richTexts = new ArrayList<>();

                    RichTextBean textBean = new RichTextBean();
                    textBean.setTextType(RichTextTypeEnum.TEXT);
                    textBean.setText(UCSChatApplication.getContext().getString(R.string.chat_record));
                    richTexts.add(textBean);

                    ((CollectRichTextContent) baseCollectContent).setRichText(richTexts);
                }
                break;

            case UCSMessageType.MSG_TYPE_CUSTOM:
                // 先不处理item里的UCSMessageType.CUSTOM_MSG_TYPE_CHANNEL_PUSH
                UCSMessageCustom message = (UCSMessageCustom) item.getContent();
                if (message.getType() != UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                    // 不是名片
                    return null;
                }

                // The card is parsed from the message's JSON buffer. A null parse result or a
                // non-positive user id drops the item, so a bad card never reaches a record.
                UCSMessageCustomCard card = JsonUtils.fromJson(message.getBuffer(), UCSMessageCustomCard.class);
                if (card == null || card.getUserId() <= 0) {
                    return null;
                }

                baseCollectContent = new CollectBusinessCardContent();
                baseCollectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_CARD);
                BusinessCardBean cardBean = new BusinessCardBean();
                cardBean.setAvatar(card.getAvatar());
                cardBean.setNickName(card.getNickName());
                cardBean.setUserId(card.getUserId());
                ((CollectBusinessCardContent) baseCollectContent).setCard(cardBean);

                break;
        }
        // Reached with null only for message types no case handles. Non-card custom messages have
        // already returned.
        if (baseCollectContent == null) {
            return null;
        }

        // Sender and time come from the record item itself, not from the message that forwarded
        // it, so each entry keeps its original author.
        baseCollectContent.setFromId(item.getSenderId());
        baseCollectContent.setFromName(item.getSenderName());
        baseCollectContent.setFromAvatar(item.getSenderAvatar());
        baseCollectContent.setMessageTime(item.getTimestamp());

        return baseCollectContent;
    }
}
