/*
 * Turns the groups returned for a member query into a list that pairs each group with its latest
 * message, then reports the list sorted newest first. Each group's last session message is fetched
 * from Message and converted into a UCSMessageItem. The item then gets the sender's group alias,
 * or else nickname, and avatar from Group. sortMessage reorders the list in place before
 * JsonUtils.onContactsCompleted serialises it with a plain Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.callback.GetGroupByMembersCallback;
import com.welrozo.imsdk.service.result.GetGroupByMembersResult;
import com.welrozo.imsdk.service.result.GroupMemberResultBlock;
import com.welrozo.imsdk.types.MessageItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据群成员获取相关联的群组回调
 * @hide
 */
public class UCSGetGroupByMembersCallback implements GetGroupByMembersCallback {
	@Override
	public void onCompleted(int seqId, GetGroupByMembersResult result) {
		// A null result or an empty group list is reported as code -1 with an empty list, and the
		// server's own code and message are dropped.
		if (result != null && !SDTextUtil.isEmptyList(result.getResult())) {
			ArrayList<UCSGroupByMembersResult> temp = new ArrayList<>();
			
			Gson gson = new Gson();
			Type type = new TypeToken<List<UCSGroupInfo>>() { }.getType();
			// Round-trips the SDK group objects through JSON to get UCSGroupInfo beans: the group
			// Gson writes them and a plain Gson reads them into the list type given by the
			// TypeToken.
			ArrayList<UCSGroupInfo> mGroupInfoList = gson.fromJson(GroupGsonBuilde.getGoupGson().toJson(result.getResult()), type);
			for (UCSGroupInfo mGroupInfo : mGroupInfoList) {

				UCSGroupByMembersResult item = new UCSGroupByMembersResult();
				// 获取群最后一条消息
				MessageItem mMessageItem = Message.getLastMessageBySession(mGroupInfo.getGroupNumber(), 2);
				// Converts the SDK message the same way, through the enum-aware message Gson and
				// MessageJsonUtils. If this yields null, the group is still listed, with no last
				// message.
				UCSMessageItem mUCSMessageItem = (UCSMessageItem) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(MessageGsonBuilder.getGsonBuilderEnumType().toJson(mMessageItem), UCSMessageItem.class);
				if (mUCSMessageItem != null) {
					// 获取发送人名字
					GroupMemberResultBlock mGroupMemberResultBlock = Group.getGroupMemberBlock(mGroupInfo.getGroupNumber(), mUCSMessageItem.getSenderId());
					// Sender details are filled only when the member lookup returns a member;
					// otherwise the name and avatar stay as deserialised.
					if (mGroupMemberResultBlock != null && mGroupMemberResultBlock.getGroupMember() != null) {
						String senderName = mGroupMemberResultBlock.getGroupMember().getMemberAlias();
						// An empty alias falls back to the nickname, e.g. alias "" and nickname
						// "abc" gives sender name "abc".
						if (SDTextUtil.isEmpty(senderName)) {
							senderName = mGroupMemberResultBlock.getGroupMember().getNickName();
						}
						mUCSMessageItem.setSenderName(senderName);
						mUCSMessageItem.setSenderAvatar(mGroupMemberResultBlock.getGroupMember().getAvatar());
					}
				}
				
				item.setGroupInfo(mGroupInfo);
				// May set null, which sortMessage treats as the oldest entry.
				item.setLastMessage(mUCSMessageItem);
				
				temp.add(item);
			}
			
			// 根据最后一条消息的时间戳排序
			sortMessage(temp);
			
			// Reports the server's code and message with the enriched, sorted list, serialised by
			// a plain Gson rather than the group Gson.
			JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), temp, new Gson());
		} else {
			JsonUtils.onContactsCompleted(seqId, -1, "", new ArrayList<UCSGroupByMembersResult>(), new Gson());
		}

	}
	
	/**
	 * 根据消息发送时间从大到小排列
	 * @hide
	 * @param sessionList
	 */
	private void sortMessage(ArrayList<UCSGroupByMembersResult> sessionList) {
		// A null or empty list is left untouched.
		if (SDTextUtil.isEmptyList(sessionList)) {
			return;
		}
		
		// Sorts in place: groups without a last message go to the end, and among the rest a larger
		// timestamp comes first.
		Collections.sort(sessionList, (session1, session2) -> {
			if (session1.getLastMessage() == null && session2.getLastMessage() == null) {
				return 0;
			} else if(session1.getLastMessage() == null && session2.getLastMessage() != null) {
				return 1;
			} else if(session1.getLastMessage() != null && session2.getLastMessage() == null) {
				return -1;
			}
			
			// Only the sign of the difference matters, e.g. timestamps 200 and 150 give 50, so
			// session1 is placed before session2.
			long timestamp = session1.getLastMessage().getTimestamp() - session2.getLastMessage().getTimestamp();
			if (timestamp > 0) {
				return -1;
			} else if (timestamp < 0) {
				return 1;
			}
			return 0;
		});
	}
}
