/*
 * Decides which long-press menu entries a chat message shows and returns them as localized strings
 * in insertion order. getMenuStringList switches on the message type to add type-specific entries
 * (forward, copy, save, collect), using getRichMenu and addSaveImage for rich text. Unless isVoice
 * is set, it then appends recall, delete and multiple choice in that order.
 * getRoamingMsgMemuStringList and getRecordMemuStringList build smaller lists for roaming messages
 * and for messages inside a record. Entries depend on login state, the collection switch in
 * CustomVersionUtil, send status and whether the media file exists locally.
 */
package com.welrozo.im.module.chat.utils;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.glide.GlideCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageSendStatus;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

public class SimbaChatMessageUtils {
    private static final long DEFAULT_RECALL_TIME =
            UCSChatApplication.getContext().getResources().getInteger(R.integer.recall_message_time) * 60 * 1000;

    private static void getRichMenu(ChatMessage item, List<String> menuStringList) {
        UCSMessageRichText chatRichText = item.getChatRichText();
        // A rich-text message without rich content gets no entries here, not even forward.
        if (chatRichText == null) {
            return;
        }
        // When logged in, forward is added first for every rich item kind, so it comes before copy
        // or save.
        if (UCSChat.isLogin()) {
            menuStringList.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_transpond_str));
        }
        // Text, face, @ and mixed rich items share the copy entry. Images get save only through
        // addSaveImage, and other kinds add nothing beyond forward.
        switch (chatRichText.getRealMsgType()) {
            case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT:
            case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
            case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
            case UCSRichTextItemType.RICH_ITEM_TYPE_RICH:
                menuStringList.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_copy_str));
                break;
            case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                addSaveImage(menuStringList, item);
                break;
            default:
                break;
        }
    }

    private static void addSaveImage(List<String> menuStringList, ChatMessage item) {
        // Save is offered only when ChatFileUtil resolves a file that exists on disk, so an image
        // whose file is missing shows no save entry.
        File file = ChatFileUtil.getChatFile(item);
        if (file != null && file.exists()) {
            menuStringList.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_save_str));
        }
    }

    /**
     * 获取消息长按菜单字符串列表
     *
     * @param chatMessage 当前消息实体对象
     * @param isVoice     如果是true,不显示撤回、删除和多选功能
     */

    public static List<String> getMenuStringList(ChatMessage chatMessage, boolean isVoice) {
        // A null message gives an empty list, never null.
        List<String> menuStrRetList = new ArrayList<String>();
        if (chatMessage != null) {
            switch (chatMessage.getMessageType()) {
                case UCSMessageType.MSG_TYPE_RICH_TEXT:
                    getRichMenu(chatMessage, menuStrRetList);
                    // Collect comes after getRichMenu's entries, so a logged-in text message with
                    // collection enabled reads forward, copy, collect.
                    if (UCSChat.isLogin() && CustomVersionUtil.isOpenCollection()) {
                        menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                .getString(R.string.chatmsg_collect_str));
                    }
                    break;
                // Audio messages get only collect here; forward and copy are never offered for
                // them.
                case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                    if (UCSChat.isLogin() && CustomVersionUtil.isOpenCollection()) {
                        menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                .getString(R.string.chatmsg_collect_str));
                    }
                    break;
                case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                    if (UCSChat.isLogin()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
                    }
                    // Video offers forward, then save if the file exists, then collect, each
                    // checked separately. Video save uses its own string resource rather than
                    // chatmsg_save_str.
                    File file = ChatFileUtil.getChatFile(chatMessage);
                    if (file != null && file.exists()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.simba_chat_message_utils_save));
                    }
                    if (UCSChat.isLogin() && CustomVersionUtil.isOpenCollection()) {
                        menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                .getString(R.string.chatmsg_collect_str));
                    }

                    break;
                case UCSMessageType.MSG_TYPE_LOCATION:
                    if (UCSChat.isLogin()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
                        if (CustomVersionUtil.isOpenCollection()) {
                            menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                    .getString(R.string.chatmsg_collect_str));
                        }
                    }
                    break;
                case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                    // Files can be forwarded or collected only after the send succeeded. A pending
                    // or failed file gets no type-specific entries.
                    if (UCSChat.isLogin() && chatMessage.getSendStatus() == UCSMessageSendStatus.SEND_MSG_SUCCESS) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
                        if (CustomVersionUtil.isOpenCollection()) {
                            menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                    .getString(R.string.chatmsg_collect_str));
                        }
                    }
                    break;
                case UCSMessageType.MSG_TYPE_LINK:
                    if (UCSChat.isLogin()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
                        if (CustomVersionUtil.isOpenCollection()) {
                            menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                    .getString(R.string.chatmsg_collect_str));
                        }
                    }
                    break;
                case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                    if (UCSChat.isLogin()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
                        if (CustomVersionUtil.isOpenCollection()) {
                            menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                    .getString(R.string.chatmsg_collect_str));
                        }
                    }
                    break;
                case UCSMessageType.MSG_TYPE_CUSTOM:
                    // A card counts as usable only when it parsed and carries a positive user id.
                    // Otherwise neither forward nor collect is shown, matching the checks in
                    // addRecallMsgStr and addDeleteStr.
                    if (UCSChat.isLogin() && chatMessage.getCustomCard() != null && chatMessage.getCustomCard()
                            .getUserId() > 0) {
                        menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                .getString(R.string.chatmsg_transpond_str));
                        if (CustomVersionUtil.isOpenCollection()) {
                            menuStrRetList.add(UCSChatApplication.mContext.getResources()
                                    .getString(R.string.chatmsg_collect_str));
                        }
                    }
                    break;
                default:
                    break;
            }

            // With isVoice true, the list keeps only the type-specific entries.
            if (!isVoice) {
                // Entries keep insertion order. For a logged-in user with collection enabled, a
                // successfully sent text message from me that passes the recall time check lists
                // forward, copy, collect, recall, delete, multiple choice.
                addRecallMsgStr(menuStrRetList, chatMessage);
                addDeleteStr(menuStrRetList, chatMessage);
                // Multiple choice is offered for every received message, but for an outgoing one
                // only after a successful send.
                if (!chatMessage.isFromMe() || chatMessage.getSendStatus() == UCSMessageSendStatus.SEND_MSG_SUCCESS) {
                    menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_multiple_choice_str));
                }
            }
        }
        return menuStrRetList;
    }

    /**
     * 获取漫游消息长按菜单字符串列表
     */
    public static List<String> getRoamingMsgMemuStringList(ChatMessage chatMessage) {
        List<String> menuStrRetList = new ArrayList<String>();
        // Roaming messages offer only copy and forward, and only for plain-text rich messages.
        // Unlike getMenuStringList, no login check gates forward here.
        if (chatMessage == null) {
            return menuStrRetList;
        }
        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_RICH_TEXT) {
            UCSMessageRichText richText = chatMessage.getChatRichText();
            if (richText == null) {
                return menuStrRetList;
            }
            if (richText.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_TEXT) {
                menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_copy_str));
                menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_transpond_str));
            }
        }
        return menuStrRetList;
    }

    /**
     * 获取记录中消息长按菜单字符串列表
     */
    public static List<String> getRecordMemuStringList(ChatMessage chatMessage) {
        List<String> menuStrRetList = new ArrayList<String>();
        if (chatMessage == null) {
            return menuStrRetList;
        }
        // Messages inside a record get at most one entry: copy for plain text, or save for an
        // image.
        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_RICH_TEXT) {
            UCSMessageRichText richText = chatMessage.getChatRichText();
            if (richText == null) {
                return menuStrRetList;
            }
            switch (richText.getRealMsgType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT:
                    menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_copy_str));
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    // The record image is looked up in the Glide disk cache by its image URI
                    // rather than through ChatFileUtil. Save appears only if that cached file
                    // exists.
                    File file = GlideCacheUtils.getCacheFile(UCSChatApplication.mContext,
                            richText.getOnlyUCSRichTextItem().getImage().getImageUri());
                    if (file != null && file.exists()) {
                        menuStrRetList.add(SDTextUtil.getString(R.string.chatmsg_save_str));
                    }
                    break;
                default:
                    break;
            }
        }
        return menuStrRetList;
    }

    /**
     * 添加消息撤回
     */

    private static void addRecallMsgStr(List<String> menuStrRetList, ChatMessage chatMessage) {
        // Only a null list is guarded against. chatMessage is dereferenced without a check, so
        // callers pass a non-null message, as getMenuStringList does.
        if (menuStrRetList == null) {
            return;
        }

        // Only the sender may recall, so received messages stop here.
        if (!chatMessage.isFromMe()) {
            return;
        }

        //超过可撤回时间的消息不允许撤回
        if (CustomVersionUtil.getRecallMessageTime() > chatMessage.getTime()) {
            return;
        }

        // Messages of type MSG_TYPE_RECALL or MSG_TYPE_BIZ get no recall entry here, and
        // addDeleteStr gives them no delete entry either.
        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_RECALL || chatMessage
                .getMessageType() == UCSMessageType.MSG_TYPE_BIZ) {
            return;
        }

        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM
                && (chatMessage.getCustomCard() == null
                || chatMessage.getCustomCard().getUserId() <= 0)) {
            //不可解的名片不显示撤回操作
            return;
        }

        // Recall also needs a successful send and a USER or GROUP session. Other session types
        // never show recall, even when every earlier check passes.
        if (chatMessage.getSendStatus() == UCSMessageSendStatus.SEND_MSG_SUCCESS) {
            if (chatMessage.getChatType() == UCSSessionType.USER || chatMessage
                    .getChatType() == UCSSessionType.GROUP) {
                menuStrRetList.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_recall_str));
            }
        }
    }

    /**
     * 添加消息删除
     */

    private static void addDeleteStr(List<String> menuStrRetList, ChatMessage chatMessage) {
        // Delete skips the sender check, the recall time check and the send status that recall
        // needs, so failed or received messages can still be deleted.
        if (menuStrRetList == null) {
            return;
        }

        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_RECALL || chatMessage
                .getMessageType() == UCSMessageType.MSG_TYPE_BIZ) {
            return;
        }

        if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM
                && (chatMessage.getCustomCard() == null
                || chatMessage.getCustomCard().getUserId() <= 0)) {
            //不可解的名片不显示删除操作
            return;
        }

        menuStrRetList.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_delete_str));
    }

}
