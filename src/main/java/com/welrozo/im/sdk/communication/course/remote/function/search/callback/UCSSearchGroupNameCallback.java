/*
 * Delivers a group-name search result to IMRemoteServiceBusiness.callbackByReqId. In enterprise
 * mode the group Gson first converts the result into UCSSearchGroupNameResult. Each group with a
 * positive enterId then gets its enterprise name, and also its department name when a department
 * id is set. Outside enterprise mode the SDK result is serialized as is. JsonUtils is not involved
 * here, unlike the group-member callback.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchGroupNameResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.callback.SearchGroupNameCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.SearchGroupNameResult;

public class UCSSearchGroupNameCallback implements SearchGroupNameCallback {
    @Override
    public void onCompleted(int reqId, SearchGroupNameResult result) {
        if (IMRemoteServiceBusiness.getInstance().isEnterprise()){
            UCSSearchGroupNameResult ucsSearchGroupNameResult = GroupGsonBuilde.getGoupGson().fromJson(GroupGsonBuilde.getGoupGson().toJson(result),UCSSearchGroupNameResult.class);
            if (ucsSearchGroupNameResult!=null&&!SDTextUtil.isEmptyList(ucsSearchGroupNameResult.getGroups())){
                for (UCSGroupInfo groupInfo : ucsSearchGroupNameResult.getGroups()) {
                    // Groups with an enterId of zero or less skip both lookups.
                    if (groupInfo.getEnterId()>0){
                        EnterInfoResultBlock enterInfoResultBlock = Enterprise.getEnterInfoBlock(groupInfo.getEnterId());
                        if (enterInfoResultBlock!=null&&enterInfoResultBlock.getEnterInfo()!=null){
                            groupInfo.setEnterName(enterInfoResultBlock.getEnterInfo().getEnterName());
                        }
                        // An empty or "0" deptId means no department lookup; for example, enterId
                        // 3 with deptId "12" triggers both lookups, while deptId "0" triggers only
                        // the enterprise lookup.
                        if (!SDTextUtil.isEmpty(groupInfo.getDeptId())&&!"0".equals(groupInfo.getDeptId())){
                            DepartmentInfoResultBlock departmentInfoResultBlock = Enterprise.getDepartmentInfoBlock(groupInfo.getEnterId(), groupInfo.getDeptId());
                            if (departmentInfoResultBlock!=null&&departmentInfoResultBlock.getDeptInfo()!=null){
                                groupInfo.setDeptName(departmentInfoResultBlock.getDeptInfo().getDeptName());
                            }
                        }
                    }
                }
            }
            if (ucsSearchGroupNameResult != null) {
                String callBackJson = GroupGsonBuilde.getGoupGson().toJson(ucsSearchGroupNameResult);
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, callBackJson, result.getResultCode(), result.getResultMessage());
            } else {
                // A null conversion, which a null result produces through Gson's "null" round
                // trip, is reported as -110 with empty JSON and an empty message.
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
            }

        }else {
            // Outside enterprise mode there is no conversion; the group Gson serializes the SDK
            // result directly, so the JSON carries SearchGroupNameResult's own field names.
            String callBackJson = GroupGsonBuilde.getGoupGson().toJson(result);
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, callBackJson, result.getResultCode(), result.getResultMessage());
        }
    }
}
