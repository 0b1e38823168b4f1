/*
 * Reports a group member list, adding each member's group type and, on request, personal
 * signature. The group is first looked up by the result's group number. If it exists or signatures
 * were requested, the result is converted to UCSGroupMembersResult and enriched. Otherwise the raw
 * result is sent; both paths serialise with the group Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMembersResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.callback.GetGroupMembersCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.GroupMembersResult;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;

/**
 * 获取群成员列表回调
 * @hide
 */
public class UCSGetGroupMembersCallback implements GetGroupMembersCallback {
	
	/**
	 * When true, each member's signature is fetched from User with one lookup per member, and
	 * conversion happens even if the group lookup fails.
	 */
	private boolean isShowSignal = false;
	
	public UCSGetGroupMembersCallback(boolean isShowSignal) {
		this.isShowSignal = isShowSignal;
	}
	
	@Override
	public void onCompleted(int seqId, GroupMembersResult result) {
		
		GroupInfoResultBlock mGroupInfoResultBlock = Group.getGroupInfoBlock(result.getGroupNumber());
		
		// E.g. isShowSignal false and no group info found sends the unmodified SDK result.
		if(isShowSignal || (mGroupInfoResultBlock != null && mGroupInfoResultBlock.getGroupInfo() != null)) {
			UCSGroupMembersResult temp = GroupGsonBuilde.getGoupGson().fromJson(GroupGsonBuilde.getGoupGson().toJson(result), UCSGroupMembersResult.class);
			if (temp != null && !SDTextUtil.isEmptyList(temp.getGroupMemberList())) {
				// Members are enriched only when the converted list is non-empty and the group
				// number is positive.
				if (temp.getGroupNumber() > 0) {// 设置群类型
					// 根据群ID获取群类型
					for (UCSGroupMember itme : temp.getGroupMemberList()) {
						if (itme == null) {
							continue;
						}
						// Checked for each member because, with isShowSignal true, the group
						// lookup may have failed.
						if (mGroupInfoResultBlock != null && mGroupInfoResultBlock.getGroupInfo() != null) {
							itme.setGroupType(mGroupInfoResultBlock.getGroupInfo().getGroupType().getValue());
						}
						if (isShowSignal) {// 设置个性签名
							PublicInfoResultBlock mPublicInfoResultBlock = User.getPublicInfoBlock(itme.getUserNumber());
							if (mPublicInfoResultBlock != null && mPublicInfoResultBlock.getResult() != null) {
								itme.setPersonalSign(mPublicInfoResultBlock.getResult().getPersonalSignature());
							}
						}
					}
				}
			}
			
			JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), temp, GroupGsonBuilde.getGoupGson());
		}else {
			JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), result, GroupGsonBuilde.getGoupGson());
		}

	}
}
