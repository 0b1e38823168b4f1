/*
 * Reports a group-detail result and, in enterprise mode, adds enterprise and department names to
 * it. In that mode the SDK result is converted to UCSGetGroupInfoResult by a JSON round trip
 * through the group Gson. The names are then looked up through Enterprise and the enriched bean is
 * sent. Otherwise the raw result is sent. Both paths send the original code and message and
 * serialise with the group Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGetGroupInfoResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.callback.GetGroupInfoCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.GetGroupInfoResult;

/**
 * 获取群详情回调
 * @hide
 */
public class UCSGetGroupInfoCallback implements GetGroupInfoCallback {
	@Override
	public void onCompleted(int seqId, GetGroupInfoResult result) {
		if(IMRemoteServiceBusiness.getInstance().isEnterprise()){
			// result must be non-null here, because both branches read its code and message.
			UCSGetGroupInfoResult mUCSGetGroupInfoResult = GroupGsonBuilde.getGoupGson().fromJson(GroupGsonBuilde.getGoupGson().toJson(result), UCSGetGroupInfoResult.class);
			if (mUCSGetGroupInfoResult != null && mUCSGetGroupInfoResult.getGroupInfo() != null) {
				// An enterId of zero or below means the group has no enterprise, so the name
				// lookup is skipped.
				if (mUCSGetGroupInfoResult.getGroupInfo().getEnterId() > 0) {// 获取企业名称
					EnterInfoResultBlock mEnterInfoResultBlock = Enterprise.getEnterInfoBlock(mUCSGetGroupInfoResult.getGroupInfo().getEnterId());
					if (mEnterInfoResultBlock != null && mEnterInfoResultBlock.getEnterInfo() != null) {
						mUCSGetGroupInfoResult.getGroupInfo().setEnterName(mEnterInfoResultBlock.getEnterInfo().getEnterName());
					}
				}
				
				// The department name is set only when enterId is positive and deptId is neither
				// empty nor "0". The department block is looked up once in this condition and
				// again on the next line.
				if (mUCSGetGroupInfoResult.getGroupInfo().getEnterId() > 0 && !SDTextUtil.isEmpty(mUCSGetGroupInfoResult.getGroupInfo().getDeptId())
						&& !"0".equals(mUCSGetGroupInfoResult.getGroupInfo().getDeptId()) && Enterprise.getDepartmentInfoBlock(mUCSGetGroupInfoResult.getGroupInfo().getEnterId(), mUCSGetGroupInfoResult.getGroupInfo().getDeptId()) != null) {// 获取部门名称
					DepartmentInfoResultBlock mDepartmentInfoResultBlock = Enterprise.getDepartmentInfoBlock(mUCSGetGroupInfoResult.getGroupInfo().getEnterId(), mUCSGetGroupInfoResult.getGroupInfo().getDeptId());
					if (mDepartmentInfoResultBlock != null && mDepartmentInfoResultBlock.getDeptInfo() != null) {
						mUCSGetGroupInfoResult.getGroupInfo().setDeptName(mDepartmentInfoResultBlock.getDeptInfo().getDeptName());
					}
				}
			}
			// Sends the enriched bean with the original code and message; the bean is null if the
			// conversion produced none.
			JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), mUCSGetGroupInfoResult, GroupGsonBuilde.getGoupGson());
		}else {
			// Outside enterprise mode the SDK result is sent unchanged.
			JsonUtils.onContactsCompleted(seqId, result.getResultCode(), result.getResultMessage(), result, GroupGsonBuilde.getGoupGson());
		}
	}
}
