/*
 * Reports a batch group-info result as a JSON array of UCSGroupInfo. A placeholder entry is
 * appended for each requested group id that the result lists as not existing.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetGroupInfosCallback;
import com.welrozo.imsdk.service.result.GroupInfosResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取群信息回调
 * @hide
 */
public class UCSGetGroupInfosCallback implements GetGroupInfosCallback {
	@Override
	public void onCompleted(int seqId, GroupInfosResult result) {
		Gson mGson = GroupGsonBuilde.getGoupGson();
		if (result != null) {
			 ArrayList<UCSGroupInfo> groups = new ArrayList<>();
			if(!SDTextUtil.isEmptyList(result.getResult())){
				groups = mGson.fromJson(mGson.toJson(result.getResult()), new TypeToken<List<UCSGroupInfo>>() {}.getType());
			}
			// Replaces a null result from the conversion, so the missing ids can still be
			// appended.
			if(SDTextUtil.isEmptyList(groups)){
				groups = new ArrayList<>();
			}
			
			// Each missing id becomes an entry with only its group number and groupExist set to
			// false, placed after the found groups.
			if(!SDTextUtil.isEmptyList(result.getNotExsitsGroupIds())) {
				for(int notExsitsGroupId : result.getNotExsitsGroupIds()) {
					UCSGroupInfo info = new UCSGroupInfo();
					info.setGroupExist(false);
					info.setGroupNumber(notExsitsGroupId);
					
					groups.add(info);
				}
			}
			
			String result_json = mGson.toJson(groups);
			IMRemoteServiceBusiness.getInstance().callbackByReqId(seqId, result_json, result.getResultCode(), result.getResultMessage());
		} else {
			// A null result is reported as code -110, with an empty payload and an empty message.
			IMRemoteServiceBusiness.getInstance().callbackByReqId(seqId, "", -110, "");
		}
	}
}
