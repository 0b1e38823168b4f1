/*
 * Converts a user's selection of chat message items into a UCSCollectDataBean for saving as a
 * collected (favorited) entry. getCollectData is the entry point. One item becomes its own typed
 * content through getCollectMsg. Several items become a forward record whose entries each come
 * from getCollectMsg with the single-message flag off. Children of forwarded-message groups are
 * converted by getRecordBean, which expands nested forwards at most one level and reduces anything
 * deeper to a text placeholder. Children with no sender name are first filled in place by
 * completeSenderInfo, using the user and group info blocks; this rewrites those items, including
 * business-card buffers.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect;

import com.google.gson.Gson;
import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.R;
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
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;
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
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.UserInfoResultBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless, package-private holder of static helpers. Every conversion builds fresh bean objects
 * and keeps nothing between calls.
 */
class MessageItemToCollectUtil {

    /**
     * Returns null when the list is empty as SDTextUtil reports it, or when a lone item yields no
     * content. With two or more items it always returns data, even if every item is skipped. For
     * example, three items where one is a non-card custom message give a record with two entries,
     * and three skipped items give a record with an empty message list. The session type is stored
     * only on the record; the avatar is stored only on the outer data.
     */
    static UCSCollectDataBean getCollectData(int sessionId, int sessionType, String sessionName, String sessionAvatar, List<UCSMessageItem> list) {
        if (SDTextUtil.isEmptyList(list)) {
            return null;
        }
        UCSCollectDataBean data = new UCSCollectDataBean();
        data.setSessionName(sessionName);
        data.setSessionId(sessionId);
        data.setSessionAvatar(sessionAvatar);
        // A lone item is converted with isSingleMessage true. That lets a one-image rich text
        // become image content and leaves a forwarded group as a bare CollectRecordContent instead
        // of a MultiMsgContent wrapper.
        if (list.size() == 1) {
            UCSMessageItem item = list.get(0);
            BaseCollectContent collectContent = getCollectMsg(item, true);
            if (collectContent == null) {
                return null;
            }
            // The outer content type mirrors whatever type the converted content chose, so a rich
            // text collapsed to an image is stored as an image type.
            data.setContentType(collectContent.getMessageType());
            data.setContent(collectContent);
        } else {
            //合并转发
            data.setContentType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
            CollectRecordContent record = new CollectRecordContent();
            record.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
            record.setFromSessionId(sessionId);
            record.setFromSessionType(sessionType);
            record.setFromSessionName(sessionName);
            // The logged-in user is recorded as the first forwarder of a freshly built record. If
            // the info block or its user info is absent, both forwarder fields stay unset.
            UserInfoResultBlock userInfoResultBlock = User.getUserInfoBlock();
            if (userInfoResultBlock != null && userInfoResultBlock.getUserInfo() != null) {
                record.setFirstForwarderId(userInfoResultBlock.getUserInfo().getUserNumber());
                record.setFirstForwarderName(userInfoResultBlock.getUserInfo().getNickName());
            }
            List<BaseCollectContent> recordMessages = new ArrayList<>();
            // Entries keep the selection's order. Null items and items that convert to null are
            // dropped without a placeholder, so positions in the record can differ from positions
            // in the input list.
            for (UCSMessageItem model : list) {
                if (model == null) {
                    continue;
                }
                // Passing false makes a forwarded group in the selection come back wrapped in
                // MultiMsgContent. It also makes that group's own nested forwards turn into the
                // chat-record text.
                BaseCollectContent collectContent = getCollectMsg(model, false);
                if (collectContent == null) {
                    continue;
                }
                recordMessages.add(collectContent);
            }
            record.setMessages(recordMessages);
            data.setContent(record);
        }
        return data;
    }

    /**
     * Converts one top-level message into its collect content, or returns null for a null item or
     * an unsupported type. The flag decides two cases: whether a one-image rich text collapses to
     * image content, and whether a forwarded group is wrapped in MultiMsgContent. It is also
     * passed down to getRecordBean for the group's children.
     */
    private static BaseCollectContent getCollectMsg(UCSMessageItem item, boolean isSingleMessage) {
        BaseCollectContent collectContent = null;
        if (item == null) {
            return null;
        }
        // Types not listed here, and custom messages that are not valid business cards, leave
        // collectContent null. The caller then drops the message.
        switch (item.getMessageType()) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT: // rich text
                UCSMessageRichText richTextMessage = (UCSMessageRichText) item.getContent();
                // The collapse only happens when the message is collected alone and getRealMsgType
                // reports an image. In a multi-selection the same message stays rich text with a
                // single image entry.
                if (isSingleMessage && richTextMessage.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                    //单条富文本，只有一张图片
                    collectContent = new CollectImageContent();
                    collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_IMAGE);
                    RichImageBean richImage = new RichImageBean();
                    // Image data is read from the single rich item that getOnlyUCSRichTextItem
                    // returns. Only the uri, width and height are carried over.
                    UCSImageMessage image = richTextMessage.getOnlyUCSRichTextItem().getImage();
                    richImage.setImageUri(image.getImageUri());
                    richImage.setImageHeight(image.getImageHeight());
                    richImage.setImageWidth(image.getImageWidth());
                    ((CollectImageContent) collectContent).setImage(richImage);
                } else {
                    collectContent = new CollectRichTextContent();
                    collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                    List<RichTextBean> list = new ArrayList<>();
                    // Each non-null rich item becomes one RichTextBean with its value type copied.
                    // An item whose type matches none of the four branches is still appended,
                    // carrying only its text type. For example, items [text, null, face] produce
                    // two beans: one with text and one with face id and remark.
                    for (UCSRichTextItem model : richTextMessage.getRichMessages()) {
                        if (model == null) {
                            continue;
                        }
                        RichTextBean richTextBean = new RichTextBean();
                        richTextBean.setTextType(model.getValueType());
                        if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_TEXT) {
                            richTextBean.setText(model.getText().getText());
                        } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                            RichImageBean richImage = new RichImageBean();
                            UCSImageMessage image = model.getImage();
                            richImage.setImageUri(image.getImageUri());
                            richImage.setImageHeight(image.getImageHeight());
                            richImage.setImageWidth(image.getImageWidth());
                            richTextBean.setImage(richImage);
                        } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                            UCSAtMessage atMessage = model.getAt();
                            RichAtBean richAt = new RichAtBean();
                            richAt.setUserId(atMessage.getUserId());
                            richAt.setUserNick(atMessage.getUserNick());
                            richTextBean.setAt(richAt);
                        } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_FACE) {
                            UCSFaceMessage faceMessage = model.getFace();
                            RichFaceBean richFace = new RichFaceBean();
                            richFace.setFaceId(faceMessage.getFaceId());
                            richFace.setRemark(faceMessage.getRemark());
                            richTextBean.setFace(richFace);
                        }
                        list.add(richTextBean);
                    }
                    ((CollectRichTextContent) collectContent).setRichText(list);
                }
                break;
            case UCSMessageType.MSG_TYPE_LINK: // link
                collectContent = new CollectLinkContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LINK);
                // Each case casts getContent to the class matching the switched type. The content
                // object must therefore agree with getMessageType, or the cast fails.
                UCSMessageLink linkMsg = (UCSMessageLink) item.getContent();
                LinkBean linkBean = new LinkBean();
                linkBean.setFrom(linkMsg.getFrom());
                linkBean.setImageUrl(linkMsg.getImageUrl());
                linkBean.setLinkType(linkMsg.getLinkType());
                linkBean.setLinkUrl(linkMsg.getLinkUrl());
                linkBean.setText(linkMsg.getText());
                linkBean.setTitle(linkMsg.getTitle());
                ((CollectLinkContent) collectContent).setLink(linkBean);
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE: // audio
                collectContent = new CollectAudioContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_AUDIO);
                UCSMessageAudioOffline audioMsg = (UCSMessageAudioOffline) item.getContent();
                AudioBean audioBean = new AudioBean();
                // Only size, uri and duration are copied; the audio itself is referenced by its
                // uri.
                audioBean.setAudioSize(audioMsg.getAudioSize());
                audioBean.setAudioUri(audioMsg.getAudioUri());
                audioBean.setTime(audioMsg.getTime());
                ((CollectAudioContent) collectContent).setAudio(audioBean);
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE: // video
                collectContent = new CollectVideoContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_VIDEO);
                UCSMessageVideoOffline videoMsg = (UCSMessageVideoOffline) item.getContent();
                VideoBean videoBean = new VideoBean();
                // The video's preview image uri is kept alongside the video uri, size and
                // duration.
                videoBean.setImageUri(videoMsg.getImageUri());
                videoBean.setVideoSize(videoMsg.getVideoSize());
                videoBean.setVideoTime(videoMsg.getVideoTime());
                videoBean.setVideoUri(videoMsg.getVideoUri());
                ((CollectVideoContent) collectContent).setVideo(videoBean);
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE: // file
                collectContent = new CollectFileContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FILE);
                UCSMessageOfflineFile fileMsg = (UCSMessageOfflineFile) item.getContent();
                FileBean fileBean = new FileBean();
                // The file id, hash and op code are kept together with the uri, name and size.
                fileBean.setFileId(fileMsg.getFileId());
                fileBean.setFileName(fileMsg.getFileName());
                fileBean.setFileSize(fileMsg.getFileSize());
                fileBean.setHash(fileMsg.getHash());
                fileBean.setOpCode(fileMsg.getOpCode());
                fileBean.setFileUri(fileMsg.getFileUri());
                ((CollectFileContent) collectContent).setFile(fileBean);
                break;
            case UCSMessageType.MSG_TYPE_LOCATION: // location
                collectContent = new CollectLocationContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LOCATION);
                UCSMessageLocation locationMsg = (UCSMessageLocation) item.getContent();
                LocationBean locationBean = new LocationBean();
                // Address, title and both coordinates are copied as they are, with no conversion.
                locationBean.setAddress(locationMsg.getAddress());
                locationBean.setLatitude(locationMsg.getLatitude());
                locationBean.setLongitude(locationMsg.getLongitude());
                locationBean.setTitle(locationMsg.getTitle());
                ((CollectLocationContent) collectContent).setLocation(locationBean);
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS: // forwarded message group
                collectContent = new CollectRecordContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                // Session and forwarder ids come from the forwarded message. Their display names
                // are looked up as user ids through getUserName, which yields an empty string for
                // ids of zero or below or when no user info is found.
                UCSMessageForwardMsgs forwardMsg = (UCSMessageForwardMsgs) item.getContent();
                ((CollectRecordContent) collectContent).setFromSessionId(forwardMsg.getFromSessionId());
                ((CollectRecordContent) collectContent).setFromSessionType(forwardMsg.getFromSessionType());
                ((CollectRecordContent) collectContent).setFromSessionName(getUserName(forwardMsg.getFromSessionId()));
                ((CollectRecordContent) collectContent).setFirstForwarderId(forwardMsg.getFirstForwarderId());
                ((CollectRecordContent) collectContent).setFirstForwarderName(getUserName(forwardMsg.getFirstForwarderId()));
                List<BaseCollectContent> recordMessages = new ArrayList<>();
                // Children are processed in their stored order, and null children are skipped.
                for (UCSMessageItem model : forwardMsg.getMessages()) {
                    if (model == null) {
                        continue;
                    }
                    // Only children with an empty sender name are filled in. The fill writes into
                    // the child item itself, so the forwarded message's own items are changed by
                    // collecting them.
                    if (!checkMessageInfo(model)) {
                        completeSenderInfo(model);
                    }
                    // The child flag follows the caller. A lone collected group lets its nested
                    // groups expand once more. In a multi-selection, nested groups become the
                    // chat-record text.
                    BaseCollectContent recordChild = getRecordBean(model, isSingleMessage);
                    if (recordChild == null) {
                        continue;
                    }
                    recordMessages.add(recordChild);
                }
                ((CollectRecordContent) collectContent).setMessages(recordMessages);
                // Inside a multi-message record each entry is one content object. The record is
                // therefore wrapped in MultiMsgContent, while a lone collected group stays a bare
                // CollectRecordContent.
                if (!isSingleMessage) {
                    MultiMsgContent multiMsgContent = new MultiMsgContent();
                    multiMsgContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    multiMsgContent.setRecord((CollectRecordContent) collectContent);
                    collectContent = multiMsgContent;
                }
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM: // custom
                UCSMessageCustom customMsg = (UCSMessageCustom) item.getContent();
                // Only business cards are kept. The buffer is parsed as JSON into a card, and the
                // card is dropped unless parsing gives an object whose user id is above zero.
                if (customMsg.getType() == UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                    UCSMessageCustomCard customCardMsg = JsonUtils.fromJson(customMsg.getBuffer(), UCSMessageCustomCard.class);
                    if (customCardMsg != null && customCardMsg.getUserId() > 0) {
                        collectContent = new CollectBusinessCardContent();
                        collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_CARD);
                        BusinessCardBean cardBean = new BusinessCardBean();
                        cardBean.setAvatar(customCardMsg.getAvatar());
                        cardBean.setNickName(customCardMsg.getNickName());
                        cardBean.setUserId(customCardMsg.getUserId());
                        ((CollectBusinessCardContent) collectContent).setCard(cardBean);
                    }
                }
                break;
            default:
                break;
        }
        // Sender id, name, avatar and timestamp are stamped on the returned object. When a forward
        // was wrapped, they land on the MultiMsgContent wrapper, not on the inner record.
        if (collectContent != null) {
            collectContent.setFromId(item.getSenderId());
            collectContent.setFromName(item.getSenderName());
            collectContent.setFromAvatar(item.getSenderAvatar());
            collectContent.setMessageTime(item.getTimestamp());
        }
        return collectContent;
    }

    /**
     * Converts a child of a forwarded group. It matches getCollectMsg except for two cases: rich
     * text is never collapsed to an image, and a nested forward is either expanded and wrapped
     * (flag true) or replaced by a placeholder text (flag false). Returns null for null items and
     * unsupported types.
     */
    private static BaseCollectContent getRecordBean(UCSMessageItem item, boolean isSingleMessage) {
        BaseCollectContent collectContent = null;
        if (item == null) {
            return null;
        }
        switch (item.getMessageType()) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT: // rich text
                collectContent = new CollectRichTextContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                UCSMessageRichText richTextMessage = (UCSMessageRichText) item.getContent();
                List<RichTextBean> list = new ArrayList<>();
                // Same per-item mapping as the top-level rich text branch. Beans are built in
                // order, nulls are skipped, and unmatched value types keep only their type.
                for (UCSRichTextItem model : richTextMessage.getRichMessages()) {
                    if (model == null) {
                        continue;
                    }
                    RichTextBean richTextBean = new RichTextBean();
                    richTextBean.setTextType(model.getValueType());
                    if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_TEXT) {
                        richTextBean.setText(model.getText().getText());
                    } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                        RichImageBean richImage = new RichImageBean();
                        UCSImageMessage image = model.getImage();
                        richImage.setImageUri(image.getImageUri());
                        richImage.setImageHeight(image.getImageHeight());
                        richImage.setImageWidth(image.getImageWidth());
                        richTextBean.setImage(richImage);
                    } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                        UCSAtMessage atMessage = model.getAt();
                        RichAtBean richAt = new RichAtBean();
                        richAt.setUserId(atMessage.getUserId());
                        richAt.setUserNick(atMessage.getUserNick());
                        richTextBean.setAt(richAt);
                    } else if (model.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_FACE) {
                        UCSFaceMessage faceMessage = model.getFace();
                        RichFaceBean richFace = new RichFaceBean();
                        richFace.setFaceId(faceMessage.getFaceId());
                        richFace.setRemark(faceMessage.getRemark());
                        richTextBean.setFace(richFace);
                    }
                    list.add(richTextBean);
                }
                ((CollectRichTextContent) collectContent).setRichText(list);
                break;
            case UCSMessageType.MSG_TYPE_LINK: // link
                collectContent = new CollectLinkContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LINK);
                UCSMessageLink linkMsg = (UCSMessageLink) item.getContent();
                LinkBean linkBean = new LinkBean();
                linkBean.setFrom(linkMsg.getFrom());
                linkBean.setImageUrl(linkMsg.getImageUrl());
                linkBean.setLinkType(linkMsg.getLinkType());
                linkBean.setLinkUrl(linkMsg.getLinkUrl());
                linkBean.setText(linkMsg.getText());
                linkBean.setTitle(linkMsg.getTitle());
                ((CollectLinkContent) collectContent).setLink(linkBean);
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE: // audio
                collectContent = new CollectAudioContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_AUDIO);
                UCSMessageAudioOffline audioMsg = (UCSMessageAudioOffline) item.getContent();
                AudioBean audioBean = new AudioBean();
                audioBean.setAudioSize(audioMsg.getAudioSize());
                audioBean.setAudioUri(audioMsg.getAudioUri());
                audioBean.setTime(audioMsg.getTime());
                ((CollectAudioContent) collectContent).setAudio(audioBean);
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE: // video
                collectContent = new CollectVideoContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_VIDEO);
                UCSMessageVideoOffline videoMsg = (UCSMessageVideoOffline) item.getContent();
                VideoBean videoBean = new VideoBean();
                videoBean.setImageUri(videoMsg.getImageUri());
                videoBean.setVideoSize(videoMsg.getVideoSize());
                videoBean.setVideoTime(videoMsg.getVideoTime());
                videoBean.setVideoUri(videoMsg.getVideoUri());
                ((CollectVideoContent) collectContent).setVideo(videoBean);
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE: // file
                collectContent = new CollectFileContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FILE);
                UCSMessageOfflineFile fileMsg = (UCSMessageOfflineFile) item.getContent();
                FileBean fileBean = new FileBean();
                fileBean.setFileId(fileMsg.getFileId());
                fileBean.setFileName(fileMsg.getFileName());
                fileBean.setFileSize(fileMsg.getFileSize());
                fileBean.setHash(fileMsg.getHash());
                fileBean.setOpCode(fileMsg.getOpCode());
                fileBean.setFileUri(fileMsg.getFileUri());
                ((CollectFileContent) collectContent).setFile(fileBean);
                break;
            case UCSMessageType.MSG_TYPE_LOCATION: // location
                collectContent = new CollectLocationContent();
                collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_LOCATION);
                UCSMessageLocation locationMsg = (UCSMessageLocation) item.getContent();
                LocationBean locationBean = new LocationBean();
                locationBean.setAddress(locationMsg.getAddress());
                locationBean.setLatitude(locationMsg.getLatitude());
                locationBean.setLongitude(locationMsg.getLongitude());
                locationBean.setTitle(locationMsg.getTitle());
                ((CollectLocationContent) collectContent).setLocation(locationBean);
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS: // forwarded message group
                // Nesting depth is bounded by the flag. Collecting forward A alone, which holds
                // forward B, which holds forward C, goes as follows: A is expanded with flag true,
                // B is expanded here and its children get false, and C becomes text. In a
                // multi-selection, A is converted with false, so B is already text.
                if (isSingleMessage) {
                    CollectRecordContent recordContent = new CollectRecordContent();
                    recordContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    UCSMessageForwardMsgs forwardMsg = (UCSMessageForwardMsgs) item.getContent();
                    recordContent.setFromSessionId(forwardMsg.getFromSessionId());
                    recordContent.setFromSessionType(forwardMsg.getFromSessionType());
                    recordContent.setFromSessionName(getUserName(forwardMsg.getFromSessionId()));
                    recordContent.setFirstForwarderId(forwardMsg.getFirstForwarderId());
                    recordContent.setFirstForwarderName(getUserName(forwardMsg.getFirstForwarderId()));
                    List<BaseCollectContent> recordMessages = new ArrayList<>();
                    for (UCSMessageItem model : forwardMsg.getMessages()) {
                        if (model == null) {
                            continue;
                        }
                        if (!checkMessageInfo(model)) {
                            completeSenderInfo(model);
                        }
                        // Children of an expanded nested group always get false, so recursion
                        // stops after this level.
                        BaseCollectContent recordChild = getRecordBean(model, false);
                        if (recordChild == null) {
                            continue;
                        }
                        recordMessages.add(recordChild);
                    }
                    recordContent.setMessages(recordMessages);
                    // Unlike the top-level case, a nested expanded record is always wrapped,
                    // because it sits as one entry in its parent's message list.
                    MultiMsgContent multiContent = new MultiMsgContent();
                    multiContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_FORWARD);
                    multiContent.setRecord(recordContent);
                    collectContent = multiContent;
                } else {
                    // nested records are reduced to a plain "chat record" text
                    collectContent = new CollectRichTextContent();
                    collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_RICH_TEXT);
                    List<RichTextBean> textList = new ArrayList<>();
                    RichTextBean richTextBean = new RichTextBean();
                    richTextBean.setTextType(RichTextTypeEnum.TEXT);
                    // The placeholder text is read from the application's string resources when
                    // the conversion runs, so it follows the app's current locale.
                    richTextBean.setText(BaseApplication.getContext().getString(R.string.chat_record));
                    textList.add(richTextBean);
                    ((CollectRichTextContent) collectContent).setRichText(textList);
                }
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM: // custom
                UCSMessageCustom customMsg = (UCSMessageCustom) item.getContent();
                if (customMsg.getType() == UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                    // Card buffers are parsed after any completeSenderInfo call on this item. As a
                    // result, a refreshed nickname and avatar written into the buffer are the ones
                    // copied into the BusinessCardBean.
                    UCSMessageCustomCard customCardMsg = JsonUtils.fromJson(customMsg.getBuffer(), UCSMessageCustomCard.class);
                    if (customCardMsg != null && customCardMsg.getUserId() > 0) {
                        collectContent = new CollectBusinessCardContent();
                        collectContent.setMessageType(CollectTypeEnum.COLLECT_TYPE_CARD);
                        BusinessCardBean cardBean = new BusinessCardBean();
                        cardBean.setAvatar(customCardMsg.getAvatar());
                        cardBean.setNickName(customCardMsg.getNickName());
                        cardBean.setUserId(customCardMsg.getUserId());
                        ((CollectBusinessCardContent) collectContent).setCard(cardBean);
                    }
                }
                break;
            default:
                break;
        }
        // Same stamping as the top-level method. It runs after completeSenderInfo, so filled-in
        // names and avatars are what get recorded.
        if (collectContent != null) {
            collectContent.setFromId(item.getSenderId());
            collectContent.setFromName(item.getSenderName());
            collectContent.setFromAvatar(item.getSenderAvatar());
            collectContent.setMessageTime(item.getTimestamp());
        }
        return collectContent;
    }

    /**
     * Returns true when a sender name is already present, which lets callers skip the user and
     * group lookups.
     */
    private static boolean checkMessageInfo(UCSMessageItem messageInfo) {
        return !SDTextUtil.isEmpty(messageInfo.getSenderName());
    }

    /**
     * Resolves a display name without failing. Ids of zero or below give an empty string, and the
     * logged-in user's own id uses the local nickname. Any other id goes through the public info
     * block. A missing block or result also gives an empty string.
     */
    private static String getUserName(int userId) {
        if (userId <= 0) {
            return "";
        }
        UserInfoResultBlock userInfoBlock = User.getUserInfoBlock();
        if (userInfoBlock != null && userInfoBlock.getUserInfo() != null && userInfoBlock.getUserInfo().getUserNumber() == userId) {
            return userInfoBlock.getUserInfo().getNickName();
        } else {
            PublicInfoResultBlock publicInfoBlock = User.getPublicInfoBlock(userId);
            if (publicInfoBlock != null && publicInfoBlock.getResult() != null) {
                return publicInfoBlock.getResult().getNickName();
            }
        }
        return "";
    }

    /**
     * Overwrites the item's sender name and avatar in place, for group and user sessions only;
     * other session types keep their values. Failed lookups still write empty strings. For
     * business cards, it then rewrites the card's name and avatar in the message buffer, whatever
     * the session type.
     */
    static void completeSenderInfo(UCSMessageItem item) {
        if (item.getSessionType() == UCSSessionType.GROUP) {
            String senderName = "";
            String senderAvatar = "";
            // Group senders are resolved through the group's member list first. If the group info
            // cannot be found, this falls back to the sender's public user info.
            GroupInfoResultBlock groupInfoBlock = Group.getGroupInfoBlock(item.getSessionId());
            if (groupInfoBlock != null && groupInfoBlock.getGroupInfo() != null) {
                int groupType = groupInfoBlock.getGroupInfo().getGroupType().getValue();
                GroupMemberResultBlock memberInfoBlock = Group.getGroupMemberBlock(item.getSessionId(), item.getSenderId());
                if (memberInfoBlock != null && memberInfoBlock.getGroupMember() != null) {
                    senderName = memberInfoBlock.getGroupMember().getNickName();
                    // The member alias replaces the nickname only for group types other than NULL
                    // and NORMAL, and only when the alias is non-empty. For example, nickname "A"
                    // with alias "B" in such a group gives "B", while an empty alias keeps "A". In
                    // a normal group the result is always "A".
                    if (groupType != UCSGroupType.GROUP_TYPE_NULL && groupType != UCSGroupType.GROUP_TYPE_NORMAL && !SDTextUtil.isEmpty(memberInfoBlock.getGroupMember().getMemberAlias())) {
                        senderName = memberInfoBlock.getGroupMember().getMemberAlias();
                    }
                    // The avatar always comes from the member record, even when the alias supplied
                    // the name.
                    senderAvatar = memberInfoBlock.getGroupMember().getAvatar();
                }
            } else {
                PublicInfoResultBlock publicInfoBlock = User.getPublicInfoBlock(item.getSenderId());
                if (publicInfoBlock != null && publicInfoBlock.getResult() != null) {
                    senderName = publicInfoBlock.getResult().getNickName();
                    senderAvatar = publicInfoBlock.getResult().getAvatar();
                }
            }
            // Values are written even when both lookups failed. A previous non-empty avatar can
            // therefore be replaced by an empty string.
            item.setSenderName(senderName);
            item.setSenderAvatar(senderAvatar);
        } else if (item.getSessionType() == UCSSessionType.USER) {
            String senderName = "";
            String senderAvatar = "";
            // Direct-chat senders have no alias, so the public nickname and avatar are used
            // directly.
            PublicInfoResultBlock publicInfoBlock = User.getPublicInfoBlock(item.getSenderId());
            if (publicInfoBlock != null && publicInfoBlock.getResult() != null) {
                senderName = publicInfoBlock.getResult().getNickName();
                senderAvatar = publicInfoBlock.getResult().getAvatar();
            }
            item.setSenderName(senderName);
            item.setSenderAvatar(senderAvatar);
        }
        //修改自定义
        if (UCSMessageType.MSG_TYPE_CUSTOM == item.getMessageType()) {
            UCSMessageCustom customMsg = (UCSMessageCustom) item.getContent();
            if (customMsg.getType() == UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                //名片
                UCSMessageCustomCard customCardMsg = JsonUtils.fromJson(customMsg.getBuffer(), UCSMessageCustomCard.class);
                if (customCardMsg != null) {
                    // The lookup uses the card's user id, not the sender id. A card whose user id
                    // is zero or below still reaches this lookup, because only the later
                    // conversion checks for an id above zero.
                    PublicInfoResultBlock publicInfoBlock = User.getPublicInfoBlock(customCardMsg.getUserId());
                    if (publicInfoBlock != null && publicInfoBlock.getResult() != null) {
                        customCardMsg.setNickName(publicInfoBlock.getResult().getNickName());
                        customCardMsg.setAvatar(publicInfoBlock.getResult().getAvatar());
                    }
                    // The buffer is re-serialized with Gson whenever parsing gives a card, even if
                    // the lookup found nothing. getRecordBean later parses this rewritten buffer.
                    customMsg.setBuffer(new Gson().toJson(customCardMsg));
                }
            }
        }
    }

}
