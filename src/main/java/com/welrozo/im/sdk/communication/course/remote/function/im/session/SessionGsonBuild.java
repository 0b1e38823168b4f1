/*
 * Turns native SDK session and message objects into JSON strings shaped as the UCS bean types,
 * filling in display names and avatars through blocking lookups on Group and User.
 * getSessionListPushJSon merges pinned sessions and recent sessions into one map keyed by
 * "sessionId_sessionType", so a recent entry for a pinned session replaces the pinned one but
 * keeps top set. getReceiveMessageJSon round-trips a message list through JSON into UCSMessageItem
 * objects, then sets sender names and, for group rich text, the nicknames inside @ items, using
 * getGroupMemberNickName and loadAtMessage. The final output is written with a plain Gson
 * instance.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.session;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.session.UCSSessionPush;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.types.FixStickInfo;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.RecentSessionInfo;
import com.welrozo.imsdk.types.RecentSessionSyncType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionGsonBuild {

    /**
     * Pinned sessions are loaded first so that the second loop can recognise them by key. Pinned
     * sessions that have no recent entry stay in the output with only id, type, timestamp, top and
     * whatever name data the lookup found. Example: a pinned group with id 10 and a recent entry
     * for the same group both map to key "10_" plus the type, so one entry is emitted, and it is
     * the recent one with top true.
     */
    public static String getSessionListPushJSon(ArrayList<RecentSessionInfo> recentSessionInfos, ArrayList<FixStickInfo> topList) {

        Map<String, UCSSessionPush> sessionPushMap = new HashMap<>();

        for (FixStickInfo sticInfo : topList) {
            UCSSessionPush ucsSessionPush = new UCSSessionPush();
            ucsSessionPush.setSessionId(sticInfo.getSessionId());
            ucsSessionPush.setSessionType(sticInfo.getSessionType());
            ucsSessionPush.setTimestamp(sticInfo.getTimestamp());
            ucsSessionPush.setTop(true);

            // Only positive ids are looked up. For any other id the entry keeps no name or avatar.
            if (sticInfo.getSessionType() == UCSSessionType.GROUP && sticInfo.getSessionId() > 0) {
                GroupInfoResultBlock groupResult = Group.getGroupInfoBlock(sticInfo.getSessionId());
                if (groupResult != null && groupResult.getGroupInfo() != null) {
                    ucsSessionPush.setSessionName(groupResult.getGroupInfo().getName());
                    ucsSessionPush.setSessionAvatar(groupResult.getGroupInfo().getAvatar());
                    // getGroupType() and getReminder() may be absent; each is set only when present.
                    if (groupResult.getGroupInfo().getGroupType() != null) {
                        ucsSessionPush.setGroupType(groupResult.getGroupInfo().getGroupType().getValue());
                    }
                    if (groupResult.getGroupInfo().getReminder() != null) {
                        ucsSessionPush.setReminder(groupResult.getGroupInfo().getReminder().getValue());
                    }
                }

            } else if (sticInfo.getSessionType() == UCSSessionType.USER && sticInfo.getSessionId() > 0) {


                PublicInfoResultBlock user = User.getPublicInfoBlock(sticInfo.getSessionId());
                if (user != null && user.getResult() != null) {
                    ucsSessionPush.setSessionName(user.getResult().getNickName());
                    ucsSessionPush.setSessionAvatar(user.getResult().getAvatar());
                }
            }
            // The key format must match the one built for recent sessions, or pinned sessions
            // would never be recognised there.
            sessionPushMap.put(sticInfo.getSessionId() + "_" + sticInfo.getSessionType(), ucsSessionPush);
        }

        for (RecentSessionInfo recentSessionInfo : recentSessionInfos) {
            long sessionId = recentSessionInfo.getSessionId();
            int sessionType = recentSessionInfo.getSessionType();
            String key = sessionId + "_" + sessionType;

            UCSSessionPush ucsSessionPush = new UCSSessionPush();
            ucsSessionPush.setSessionId(sessionId);
            ucsSessionPush.setSessionType(sessionType);
            ucsSessionPush.setUnReadCount(recentSessionInfo.getUnreadMsgCount());
            ucsSessionPush.setTimestamp(recentSessionInfo.getTimestamp());
            ucsSessionPush.setGotoTimestamp(recentSessionInfo.getGotoTimestamp());
            // del is true only for sessions whose sync type is SessionSync_Remove.
            ucsSessionPush.setDel(recentSessionInfo.getSyncType() == RecentSessionSyncType.SessionSync_Remove);

            if (recentSessionInfo.getSessionType() == UCSSessionType.GROUP && recentSessionInfo.getSessionId() > 0) {
                GroupInfoResultBlock groupResult = Group.getGroupInfoBlock(recentSessionInfo.getSessionId());
                if (groupResult != null && groupResult.getGroupInfo() != null) {
                    ucsSessionPush.setSessionName(groupResult.getGroupInfo().getName());
                    ucsSessionPush.setSessionAvatar(groupResult.getGroupInfo().getAvatar());
                    if (groupResult.getGroupInfo().getGroupType() != null) {
                        ucsSessionPush.setGroupType(groupResult.getGroupInfo().getGroupType().getValue());
                    }
                    if (groupResult.getGroupInfo().getReminder() != null) {
                        ucsSessionPush.setReminder(groupResult.getGroupInfo().getReminder().getValue());
                    }
                }

            } else if (recentSessionInfo.getSessionType() == UCSSessionType.USER && recentSessionInfo.getSessionId() > 0) {
                PublicInfoResultBlock user = User.getPublicInfoBlock(recentSessionInfo.getSessionId());
                if (user != null && user.getResult() != null) {
                    ucsSessionPush.setSessionName(user.getResult().getNickName());
                    ucsSessionPush.setSessionAvatar(user.getResult().getAvatar());
                }
            }

            // The native message is serialized with the enum-aware Gson and then parsed back into
            // a UCSMessageItem. A null parse result leaves message as an empty string instead.
            String messItemStr = MessageGsonBuilder.getGsonBuilderEnumType().toJson(recentSessionInfo.getMessage());
            Object parsedMessage = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(messItemStr, UCSMessageItem.class);
            if (parsedMessage != null) {

                UCSMessageItem ucsMessageItem = (UCSMessageItem) parsedMessage;
                if (ucsMessageItem.getSessionType() == UCSSessionType.GROUP) {

                    // Group senders are resolved only for positive sender ids, and only when the
                    // member lookup succeeds. Otherwise the name the message already carries is
                    // kept.
                    if (ucsMessageItem.getSenderId() > 0) {
                        GroupMemberResultBlock senderResult = Group.getGroupMemberBlock(ucsMessageItem.getSessionId(), ucsMessageItem.getSenderId());
                        if (senderResult != null && senderResult.getGroupMember() != null) {
                            // The group type comes from this session's own group lookup. Normal
                            // groups and groups with a null type show the nickname. Other group
                            // types prefer the member alias and fall back to the nickname when the
                            // alias is empty.
                            if (ucsSessionPush.getGroupType() == UCSGroupType.GROUP_TYPE_NULL || ucsSessionPush.getGroupType() == UCSGroupType.GROUP_TYPE_NORMAL) {
                                ucsMessageItem.setSenderName(senderResult.getGroupMember().getNickName());
                            } else {
                                String userName = senderResult.getGroupMember().getMemberAlias();
                                if (SDTextUtil.isEmpty(userName)) {
                                    userName = senderResult.getGroupMember().getNickName();
                                }
                                ucsMessageItem.setSenderName(userName);
                            }

                        }
                    }
                } else if (ucsMessageItem.getSessionType() == UCSSessionType.USER) {
                    // In one-to-one sessions the session id is the peer's id, so only messages
                    // sent by the peer take the peer's name resolved above. Other messages keep
                    // their name.
                    if (ucsMessageItem.getSenderId() == ucsMessageItem.getSessionId()) {
                        ucsMessageItem.setSenderName(ucsSessionPush.getSessionName());
                    }
                }

                ucsSessionPush.setMessage(new Gson().toJson(ucsMessageItem));
            } else {

                ucsSessionPush.setMessage("");
            }

            // The @ message goes through the same parse and name filling as the last message, and
            // is stored in atMessage, with an empty string when the parse yields null.
            messItemStr = MessageGsonBuilder.getGsonBuilderEnumType().toJson(recentSessionInfo.getPAtMessage());
            parsedMessage = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(messItemStr, UCSMessageItem.class);
            if (parsedMessage != null) {
                UCSMessageItem ucsMessageItem = (UCSMessageItem) parsedMessage;
                if (ucsMessageItem.getSessionType() == UCSSessionType.GROUP) {

                    if (ucsMessageItem.getSenderId() > 0) {
                        GroupMemberResultBlock senderResult = Group.getGroupMemberBlock(ucsMessageItem.getSessionId(), ucsMessageItem.getSenderId());
                        if (senderResult != null && senderResult.getGroupMember() != null) {
                            if (ucsSessionPush.getGroupType() == UCSGroupType.GROUP_TYPE_NULL || ucsSessionPush.getGroupType() == UCSGroupType.GROUP_TYPE_NORMAL) {
                                ucsMessageItem.setSenderName(senderResult.getGroupMember().getNickName());
                            } else {
                                String userName = senderResult.getGroupMember().getMemberAlias();
                                if (SDTextUtil.isEmpty(userName)) {
                                    userName = senderResult.getGroupMember().getNickName();
                                }
                                ucsMessageItem.setSenderName(userName);
                            }

                        }
                    }
                } else if (ucsMessageItem.getSessionType() == UCSSessionType.USER) {
                    if (ucsMessageItem.getSenderId() == ucsMessageItem.getSessionId()) {
                        ucsMessageItem.setSenderName(ucsSessionPush.getSessionName());
                    }
                }
                ucsSessionPush.setAtMessage(new Gson().toJson(ucsMessageItem));

            } else {
                ucsSessionPush.setAtMessage("");
            }

            // A key already in the map, such as one put there by the pinned loop, marks this
            // session as top. The put below then replaces the pinned entry with this fuller one.
            if (sessionPushMap.containsKey(key)) {
                ucsSessionPush.setTop(true);
            }else {
                ucsSessionPush.setTop(false);
            }
            sessionPushMap.put(key, ucsSessionPush);
        }
        // Entries are emitted in HashMap iteration order, not in the order of either input list.
        return new Gson().toJson(new ArrayList<>(sessionPushMap.values()));
    }

    /**
     * The whole list is parsed at once. If the parse returns null, an empty string is returned.
     * Group messages get a name resolved by group type, which is applied only when it is
     * non-empty, and their @ nicknames filled in. User messages with a positive sender id get the
     * sender's public nickname. Null items and other session types pass through unchanged.
     */
    public static String getReceiveMessageJSon(ArrayList<MessageItem> messages) {
        String messStr = MessageGsonBuilder.getGsonBuilderEnumType().toJson(messages);
        // The TypeToken keeps the generic element type, so the parser builds UCSMessageItem
        // objects rather than untyped maps.
        Type token = new TypeToken<List<UCSMessageItem>>() {
        }.getType();
        Object parsedMessages = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(messStr, token);
        if (parsedMessages == null) {
            return "";
        }
        List<UCSMessageItem> ucsMessageItems = (List<UCSMessageItem>) parsedMessages;
        for (UCSMessageItem messageItem : ucsMessageItems) {
            if (messageItem != null) {
                if (messageItem.getSessionType() == UCSSessionType.GROUP) {

                    GroupInfoResultBlock groupInfoResult = Group.getGroupInfoBlock(messageItem.getSessionId());
                    // The group info is fetched once and shared by the sender lookup and every @
                    // lookup in loadAtMessage.
                    GroupMemberResultBlock senderResult = Group.getGroupMemberBlock(messageItem.getSessionId(), messageItem.getSenderId());
                    String userNick = getGroupMemberNickName(groupInfoResult,senderResult);
                    if (!SDTextUtil.isEmpty(userNick)) {
                        messageItem.setSenderName(userNick);
                    }
                    loadAtMessage(groupInfoResult,messageItem);

                } else if (messageItem.getSessionType() == UCSSessionType.USER) {
                    if (messageItem.getSenderId() > 0) {
                        PublicInfoResultBlock user = User.getPublicInfoBlock(messageItem.getSenderId());
                        if (user != null && user.getResult() != null) {
                            messageItem.setSenderName(user.getResult().getNickName());
                        }
                    }
                }
            }
        }
        return new Gson().toJson(ucsMessageItems);
    }

    /**
     * Returns null when the member lookup fails. Returns the nickname when group info or its type
     * is missing, or when the group is normal or null-typed. Otherwise it returns the alias when
     * that is non-empty and the nickname when it is not, for example an empty alias in a
     * non-normal group still yields the nickname.
     */
    private static String getGroupMemberNickName(GroupInfoResultBlock groupInfoResult, GroupMemberResultBlock senderResult){
        if (senderResult != null && senderResult.getGroupMember() != null) {
            String userNick = senderResult.getGroupMember().getNickName();
            if (groupInfoResult != null && groupInfoResult.getGroupInfo() != null && groupInfoResult.getGroupInfo().getGroupType() != null) {
                if (groupInfoResult.getGroupInfo().getGroupType().getValue() == UCSGroupType.GROUP_TYPE_NULL || groupInfoResult.getGroupInfo().getGroupType().getValue() == UCSGroupType.GROUP_TYPE_NORMAL) {
                    return userNick;
                }else {
                    if (!SDTextUtil.isEmpty(senderResult.getGroupMember().getMemberAlias())) {
                        userNick = senderResult.getGroupMember().getMemberAlias();
                    }
                }

            }
            return userNick;
        }
        return null;
    }

    /**
     * Acts only on rich-text messages whose content really is a UCSMessageRichText, and changes
     * the @ items in place. Each @ item with a positive user id gets the nickname from
     * getGroupMemberNickName. That nickname can be null when the member lookup fails.
     */
    private static void loadAtMessage(GroupInfoResultBlock groupInfoResult, UCSMessageItem ucsMessageItem) {
        if (ucsMessageItem.getMessageType() == UCSMessageType.MSG_TYPE_RICH_TEXT && ucsMessageItem.getContent() != null && ucsMessageItem.getContent() instanceof UCSMessageRichText) {
            UCSMessageRichText ucsMessageRichText = (UCSMessageRichText) ucsMessageItem.getContent();
            if (ucsMessageRichText.getRichMessages() != null && ucsMessageRichText.getRichMessages().size() != 0) {
                // A list holding exactly one item that is not an @ item needs no lookups and is
                // skipped. With two or more items, each item's type is checked in the loop.
                if (ucsMessageRichText.getRichMessages().size() == 1 && ucsMessageRichText.getRichMessages().get(0).getValueType() != UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                } else {
                    for (UCSRichTextItem richTextItem : ucsMessageRichText.getRichMessages()) {
                        if (richTextItem.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                            if (richTextItem.getAt() != null && richTextItem.getAt().getUserId() > 0) {
                                GroupMemberResultBlock senderResult = Group.getGroupMemberBlock(ucsMessageItem.getSessionId(),richTextItem.getAt().getUserId());
                                String userNick = getGroupMemberNickName(groupInfoResult,senderResult);
                                richTextItem.getAt().setUserNick(userNick);
                            }
                        }
                    }
                }
            }
        }
    }


}
