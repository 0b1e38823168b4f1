/*
 * Enriches a pulled message record before passing it on. The SDK result is written to JSON with
 * MessageGsonBuilder's Gson and read back through MessageJsonUtils as a UCSMessageRecordResult,
 * which gives typed UCSMessageItem content. Each message then gets a sender name and avatar from
 * Group and User lookups. Business-card custom messages also get the card's nickname and avatar
 * refreshed from the user's public info. The enriched object finally goes to JsonUtils.onCompleted
 * with the SDK result's code and message and a plain Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.callback.MessageRecordCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.service.result.MessageRecordResult;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;

/**
 * Description: 拉取消息记录回调
 */
public class UCSMessageRecordCallback implements MessageRecordCallback {

    @Override
    public void onCompleted(int code, MessageRecordResult result) {
        //先转换成json再将MessageItem转换成对象
        UCSMessageRecordResult messageRecordResult =
                (UCSMessageRecordResult) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(MessageGsonBuilder.getGsonBuilderEnumType().toJson
                        (result), UCSMessageRecordResult.class);
        // A failed conversion leaves this null, which skips enrichment, but the null is still
        // passed to JsonUtils.onCompleted below.
        if (messageRecordResult != null) {
            if (!SDTextUtil.isEmptyList(messageRecordResult.getMessages())) {
                for (UCSMessageItem item : messageRecordResult.getMessages()) {
                    // Null entries are skipped and stay in the list unchanged.
                    if (item == null) {
                        continue;
                    }
                    // Every message runs its own lookups, and nothing is cached across iterations.
                    if (item.getSessionType() == UCSSessionType.GROUP) {
                        //群消息
                        //获取发送者姓名以及头像,设置给消息数据结构
                        String senderName = "";
                        // Both default to empty strings, so when the lookups find nothing the
                        // item's sender name and avatar are overwritten with empty strings rather
                        // than kept.
                        String senderAvatar = "";
                        //获取群成员信息
                        GroupInfoResultBlock groupInfoResultBlock = Group.getGroupInfoBlock(item.getSessionId());
                        // The member lookup runs only when group info exists; if the group is
                        // found but the member is not, the names stay empty and the public-info
                        // fallback is not tried.
                        if (groupInfoResultBlock != null && groupInfoResultBlock.getGroupInfo() != null) {
                            int groupType = groupInfoResultBlock.getGroupInfo().getGroupType().getValue();
                            GroupMemberResultBlock groupMemberResultBlock = Group.getGroupMemberBlock(item.getSessionId(), item.getSenderId());
                            if (groupMemberResultBlock != null && groupMemberResultBlock.getGroupMember() != null) {
                                //姓名
                                senderName = groupMemberResultBlock.getGroupMember().getNickName();
                                // The alias replaces the nickname only for group types other than
                                // GROUP_TYPE_NULL and GROUP_TYPE_NORMAL, and only when it is
                                // non-empty; for example nickname "N" with alias "A" shows "A" in
                                // such a group, while a normal group shows "N".
                                if (groupType != UCSGroupType.GROUP_TYPE_NULL && groupType != UCSGroupType.GROUP_TYPE_NORMAL) {
                                    if (!SDTextUtil.isEmpty(groupMemberResultBlock.getGroupMember().getMemberAlias())) {
                                        senderName = groupMemberResultBlock.getGroupMember().getMemberAlias();
                                    }
                                }
                                //头像
                                senderAvatar = groupMemberResultBlock.getGroupMember().getAvatar();
                            }
                        } else {
                            //获取不到群信息时,从用户公开信息中获取
                            PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(item.getSenderId());
                            // Without group info, the sender is resolved as in a single chat, from
                            // the sender's public info.
                            if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                                senderName = publicInfoResultBlock.getResult().getNickName();
                                senderAvatar = publicInfoResultBlock.getResult().getAvatar();
                            }
                        }
                        //设置群成员名字和头像
                        item.setSenderName(senderName);
                        item.setSenderAvatar(senderAvatar);
                    } else if (item.getSessionType() == UCSSessionType.USER) {
                        //单聊
                        String senderName = "";
                        String senderAvatar = "";
                        // The lookup uses the sender ID; session types other than GROUP and USER
                        // get no sender fields set.
                        PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(item.getSenderId());
                        if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                            senderName = publicInfoResultBlock.getResult().getNickName();
                            senderAvatar = publicInfoResultBlock.getResult().getAvatar();
                        }
                        //设置单聊消息名字和头像
                        item.setSenderName(senderName);
                        item.setSenderAvatar(senderAvatar);
                    }
                    // Message type 1000 is a custom message; a content that did not deserialize
                    // to UCSMessageCustom is passed on as it is.
                    if (item.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM && item.getContent() instanceof UCSMessageCustom) {
                        //自定义消息
                        UCSMessageCustom messageCustom = (UCSMessageCustom) item.getContent();
                        // Only business cards are rewritten; other custom types keep their buffer
                        // as received.
                        if (messageCustom.getType() == UCSMessageCustomType.CUSTOM_BUSINESS_CARD) {
                            //自定义名片
                            UCSMessageCustomCard card = JsonUtils.fromJson(messageCustom.getBuffer(), UCSMessageCustomCard.class);
                            // A buffer that does not parse into a card is left untouched.
                            if (card != null) {
                                PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(card.getUserId());
                                if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                                    card.setNickName(publicInfoResultBlock.getResult().getNickName());
                                    card.setAvatar(publicInfoResultBlock.getResult().getAvatar());
                                }
                                // The card is serialized again with a plain Gson and written back
                                // into the buffer, whether or not public info was found.
                                messageCustom.setBuffer(new Gson().toJson(card));
                            }
                        }
                    }
                }
            }
        }
        // Serialization here uses a plain Gson rather than MessageGsonBuilder's, and the SDK
        // result supplies its own result code and message alongside the callback code.
        JsonUtils.onCompleted(code, messageRecordResult, result.getResultCode(), result.getResultMessage(), new Gson());
    }
}
