/*
 * Forwards the IM SDK's general notifications to the remote service under category 0, with a code
 * for each event. These cover session lists, incoming messages, user and device status, network
 * status, kick-out, session updates and badge clearing. Most events turn their arguments straight
 * into JSON, either with Gson or with hand-built JSONObjects. Incoming messages take a longer
 * path. They are converted to UCSMessageItem beans and enriched through the Group and User block
 * lookups with sender names, avatars, a remind flag, @-mention nicknames and refreshed
 * contact-card data. They are then sent together as one JSON array.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.UCSMessageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.communication.course.remote.function.im.session.SessionGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.handler.INotifyHandler;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FixStickInfo;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.NetworkStatus;
import com.welrozo.imsdk.types.RecentSessionInfo;
import com.welrozo.imsdk.types.RecentSessionOption;
import com.welrozo.imsdk.types.Reminder;
import com.welrozo.imsdk.types.UserStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyNotification implements INotifyHandler {
    @Override
    public void onSessionListUpdate(ArrayList<RecentSessionInfo> recentMsgSessionList,
                                    ArrayList<FixStickInfo> arrayFixStickList) {
        // SessionGsonBuild merges the recent-session list and the FixStickInfo list into one JSON
        // string, which is sent with code 0.
        String json = SessionGsonBuild.getSessionListPushJSon(recentMsgSessionList, arrayFixStickList);
        IMRemoteServiceBusiness.getInstance().notification(0, 0, json);
    }

    @Override
    public void onReceivedMessages(ArrayList<MessageItem> msgList) {
        // This runs before the conversion below, so any change it makes to the MessageItem objects
        // is carried into the JSON.
        UCSMessageFunction.checkAudioUnread(msgList);
        // The TypeToken captures the generic List<UCSMessageItem> type, which the deserializer
        // needs to rebuild the list.
        Type type = new TypeToken<List<UCSMessageItem>>() {
        }.getType();

        // The conversion is a JSON round trip: the SDK items are written with the enum-aware Gson
        // and then read back through the custom UCSMessageItem deserializer.
        String ucsMessageItemListJson = MessageGsonBuilder.getGsonBuilderEnumType().toJson(msgList);

        List<UCSMessageItem> ucsMessageItemList = (List<UCSMessageItem>) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(ucsMessageItemListJson, type);

        // If the conversion yields an empty list, enrichment is skipped, but the list is still
        // serialized and sent at the end.
        if (!SDTextUtil.isEmptyList(ucsMessageItemList)) {
            for (UCSMessageItem ucsMessageItemTemp : ucsMessageItemList) {
                if (ucsMessageItemTemp == null) {
                    continue;
                }
                // These defaults apply when a lookup fails: an empty name and avatar, and remind
                // false unless it is set below.
                String sender_name = "";
                String sender_avatar = "";
                boolean remind = false;
                // session type 2: group chat
                if (UCSSessionType.GROUP == ucsMessageItemTemp.getSessionType()) {
                    // The session id of a group message is used as the group id for this lookup.
                    GroupInfoResultBlock groupInfoResultBlock = Group.getGroupInfoBlock(ucsMessageItemTemp.getSessionId());
                    if (groupInfoResultBlock != null && groupInfoResultBlock.getGroupInfo() != null) {
                        int value = groupInfoResultBlock.getGroupInfo().getGroupType().getValue();
                        // Remind becomes true only when the group's reminder value equals
                        // REMINDER_NULL or REMINDER_NO; any other reminder value leaves it false.
                        if (Reminder.REMINDER_NULL.getValue() == groupInfoResultBlock.getGroupInfo().getReminder().getValue()
                                || Reminder.REMINDER_NO.getValue() == groupInfoResultBlock.getGroupInfo().getReminder().getValue()) {
                            remind = true;
                        }
                        // The sender's nickname comes from the member record. For example, with
                        // nickname "Ann" and alias "Lead", group type 5 yields "Lead" while group
                        // type 0 yields "Ann".
                        GroupMemberResultBlock groupMemberResultBlock = Group.getGroupMemberBlock(ucsMessageItemTemp.getSessionId(), ucsMessageItemTemp.getSenderId());
                        if (groupMemberResultBlock != null && groupMemberResultBlock.getGroupMember() != null) {
                            sender_name = groupMemberResultBlock.getGroupMember().getNickName();
                            // the member alias only applies to group types other than -1 and 0
                            if (value != UCSGroupType.GROUP_TYPE_NULL && value != UCSGroupType.GROUP_TYPE_NORMAL) {
                                if (!SDTextUtil.isEmpty(groupMemberResultBlock.getGroupMember().getMemberAlias())) {
                                    sender_name = groupMemberResultBlock.getGroupMember().getMemberAlias();
                                }
                            }
                            sender_avatar = groupMemberResultBlock.getGroupMember().getAvatar();
                        }
                    } else {
                        // When the group info can't be fetched, remind is forced to true and the
                        // name and avatar stay empty.
                        remind = true;
                    }
                    // These setters run whether or not the lookups succeeded, so every group
                    // message leaves with explicit name, avatar and remind values.
                    ucsMessageItemTemp.setSenderName(sender_name);
                    ucsMessageItemTemp.setSenderAvatar(sender_avatar);
                    ucsMessageItemTemp.setRemind(remind);
                    // The mention nicknames reuse the same group info block; if it is null, each
                    // mentioned user gets an empty nickname.
                    loadAtMessage(groupInfoResultBlock, ucsMessageItemTemp);
                } else if (UCSSessionType.USER == ucsMessageItemTemp.getSessionType()) {
                    // One-to-one messages take the name and avatar from the sender's public info;
                    // remind is not touched on this branch.
                    PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(ucsMessageItemTemp.getSenderId());
                    if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                        sender_name = publicInfoResultBlock.getResult().getNickName();
                        sender_avatar = publicInfoResultBlock.getResult().getAvatar();
                    }

                    ucsMessageItemTemp.setSenderName(sender_name);
                    ucsMessageItemTemp.setSenderAvatar(sender_avatar);
                }

                // custom message (1000) carrying a contact card (7)
                // A content that did not deserialize to UCSMessageCustom is passed on as it is.
                if (ucsMessageItemTemp.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM
                        && ucsMessageItemTemp.getContent() instanceof UCSMessageCustom) {
                    UCSMessageCustom ucsMessageCustom = (UCSMessageCustom) ucsMessageItemTemp.getContent();
                    if (ucsMessageCustom.getType() == UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                        // The card buffer is parsed as JSON; if that yields null, the buffer is
                        // left unchanged.
                        UCSMessageCustomCard cardMessag = JsonUtils.fromJson(ucsMessageCustom.getBuffer(), UCSMessageCustomCard.class);
                        if (cardMessag != null) {
                            // The nickname and avatar are refreshed from the carded user's public
                            // info when it is available, but the card is re-serialized into the
                            // buffer either way, so its JSON text may differ from what arrived.
                            PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(cardMessag.getUserId());

                            if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                                cardMessag.setNickName(publicInfoResultBlock.getResult().getNickName());
                                cardMessag.setAvatar(publicInfoResultBlock.getResult().getAvatar());
                            }
                            ucsMessageCustom.setBuffer(new Gson().toJson(cardMessag));
                        }
                    }
                }
            }
        }

        // The whole converted list is sent as one JSON array with code 1, whether or not it was
        // enriched.
        String json = new Gson().toJson(ucsMessageItemList);
        IMRemoteServiceBusiness.getInstance().notification(0, 1, json);
    }

    /**
     * Fills in the nickname of each @-mentioned user in a rich-text group message. Names are
     * resolved the same way as for the sender: the nickname, replaced by a non-empty alias for
     * group types other than -1 and 0.
     */
    private void loadAtMessage(GroupInfoResultBlock groupInfoResultBlock, UCSMessageItem ucsMessageItemTemp) {
        if (ucsMessageItemTemp.getMessageType() == UCSMessageType.MSG_TYPE_RICH_TEXT
                && ucsMessageItemTemp.getContent() != null && ucsMessageItemTemp.getContent() instanceof UCSMessageRichText) {
            UCSMessageRichText richTextMsg = (UCSMessageRichText) ucsMessageItemTemp.getContent();
            // Rich text with no items has nothing to resolve.
            if (richTextMsg.getRichMessages() == null || richTextMsg.getRichMessages().size() == 0) {
                return;
            }
            // value type 3 marks an @ mention
            if (richTextMsg.getRichMessages().size() == 1 && richTextMsg.getRichMessages().get(0).getValueType() != UCSRichTextItemType.RICH_ITEM_TYPE_AT) {
                // A lone item that is not a mention ends the method early; with two or more items,
                // the loop checks each one.
                return;
            }
            for (UCSRichTextItem item : richTextMsg.getRichMessages()) {
                // Only mention items with a positive user id are resolved, and the others keep
                // their nickname.
                if (item.getValueType() == UCSRichTextItemType.RICH_ITEM_TYPE_AT && item.getAt() != null && item.getAt().getUserId() > 0) {
                    String user_name = "";
                    if (groupInfoResultBlock != null && groupInfoResultBlock.getGroupInfo() != null) {
                        int value = groupInfoResultBlock.getGroupInfo().getGroupType().getValue();
                        // The member lookup uses the group number from the group info, not the
                        // message's session id.
                        GroupMemberResultBlock groupMemberResultBlock = Group.getGroupMemberBlock(groupInfoResultBlock.getGroupInfo().getGroupNumber(), item.getAt().getUserId());
                        if (groupMemberResultBlock != null && groupMemberResultBlock.getGroupMember() != null) {
                            user_name = groupMemberResultBlock.getGroupMember().getNickName();
                            if (value != UCSGroupType.GROUP_TYPE_NULL && value != UCSGroupType.GROUP_TYPE_NORMAL) {
                                if (!SDTextUtil.isEmpty(groupMemberResultBlock.getGroupMember().getMemberAlias())) {
                                    user_name = groupMemberResultBlock.getGroupMember().getMemberAlias();
                                }
                            }
                        }
                    }
                    // This is set even when no lookup succeeded, so an unresolved mention ends up
                    // with an empty nickname.
                    item.getAt().setUserNick(user_name);
                }
            }
        }

    }

    @Override
    public void onUserStatusUpdate(ArrayList<UserStatus> ucsStatusArrayList) {
        // Each SDK status is copied into a UCSUserStatus, with the device type and status as int
        // values, and null entries are skipped.
        ArrayList<UCSUserStatus> ucsUserStatusArrayList = new ArrayList<UCSUserStatus>();

        for (UserStatus status : ucsStatusArrayList) {
            if (status == null) {
                continue;
            }
            UCSUserStatus ucsUserStatus = new UCSUserStatus();
            ucsUserStatus.setDeviceType(status.getDeviceType().getValue());
            ucsUserStatus.setStatus(status.getStatus().getValue());
            ucsUserStatus.setUid(status.getUid());

            ucsUserStatusArrayList.add(ucsUserStatus);
        }

        // Nothing is sent when the input holds no non-null status; for example, [null] gives an
        // empty list and no notification.
        if (!SDTextUtil.isEmptyList(ucsUserStatusArrayList)) {
            String json = new Gson().toJson(ucsUserStatusArrayList);
            IMRemoteServiceBusiness.getInstance().notification(0, 2, json);
        }
    }

    @Override
    public void onDeviceStatusUpdate(DeviceType deviceType, IMStatus imStatus) {
        // The payload holds the int values of both enums under the keys "deviceType" and
        // "imStatus". A JSONException is only printed, and whatever was added so far is still
        // sent.
        JSONObject object = new JSONObject();
        try {
            object.put("deviceType", deviceType.getValue());
            object.put("imStatus", imStatus.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        IMRemoteServiceBusiness.getInstance().notification(0, 3, json);
    }

    @Override
    public void onNetworkStatusUpdate(NetworkStatus networkStatus) {
        JSONObject object = new JSONObject();
        try {
            // Sent as a single-key object holding the network status's int value.
            object.put("networkStatus", networkStatus.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();

        IMRemoteServiceBusiness.getInstance().notification(0, 4, json);
    }

    @Override
    public void onKickout(int uid, long timestamp, DeviceType deviceType, String terminal) {
        JSONObject object = new JSONObject();
        try {
            // The uid goes under the key "code", the terminal string under "remark", and the
            // device type's int value under "device".
            object.put("code", uid);
            object.put("timestamp", timestamp);
            object.put("device", deviceType.getValue());
            object.put("remark", terminal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();

        IMRemoteServiceBusiness.getInstance().notification(0, 5, json);
    }

    @Override
    public void onRecentSessionUpdate(int sessionId, int sessionType, RecentSessionOption sessionOption) {
        JSONObject object = new JSONObject();
        try {
            object.put("sessionId", sessionId);
            object.put("sessionType", sessionType);
            // The session option is sent as its int value, next to the raw id and type.
            object.put("sessionOption", sessionOption.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();
        IMRemoteServiceBusiness.getInstance().notification(0, 6, json);
    }

    @Override
    public void onSessionClearAllBadge() {
        // Clearing all badges carries no data, so an empty string is sent as the payload with code
        // 7.
        IMRemoteServiceBusiness.getInstance().notification(0, 7, "");
    }

    @Override
    public void onBARMsgNotify(ArrayList<MessageItem> arrayList, long sendTime, long timestamp) {
    }

    @Override
    public void onBARMsgReadNotify(int sessionId, int sessionType, ArrayList<String> msgIds, ArrayList<Long> sendTimes) {

    }
}
