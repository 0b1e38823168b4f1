/*
 * Reports one group member's details, converted to UCSGroupMemberResult. The member is stamped
 * with the group type looked up for the group id given at construction.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMemberResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.callback.GetGroupMemberCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMemberResult;

/**
 * 获取群成员详情回调
 * @hide
 */
public class UCSGetGroupMemberCallback implements GetGroupMemberCallback {
	/**
	 * Group id supplied by the caller; a value of zero or below skips the group-type lookup.
	 */
	private int mGroupId = 0;
	
	public UCSGetGroupMemberCallback(int mGroupId) {
		this.mGroupId = mGroupId;
	}
	
	@Override
	public void onCompleted(int seqId, GroupMemberResult result) {
		UCSGroupMemberResult temp = GroupGsonBuilde.getGoupGson().fromJson(GroupGsonBuilde.getGoupGson().toJson(result), UCSGroupMemberResult.class);
		if (temp != null && temp.getGroupMember() != null && mGroupId > 0) {
			// 根据群ID获取群类型
			GroupInfoResultBlock mGroupInfoResult = Group.getGroupInfoBlock(mGroupId);
			if (mGroupInfoResult != null && mGroupInfoResult.getGroupInfo() != null) {
				// Stores the numeric value of the group's GroupType enum on the member.
				temp.getGroupMember().setGroupType(mGroupInfoResult.getGroupInfo().getGroupType().getValue());
			}
		}
		
		// result must be non-null, since its code and message are read here.
		JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), temp, GroupGsonBuilde.getGoupGson());
	}

}
