/*
 * Handles a group-member search result in two steps. First the raw result goes to
 * JsonUtils.onContactsCompleted. Then the group Gson converts it into the app-side
 * UCSSearchGroupMemberResult. In enterprise mode each matched group gets enterprise and department
 * names, and each member gets a personal signature from the user's public info. The enriched JSON
 * is then sent to IMRemoteServiceBusiness.callbackByReqId under the same request id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSGroupMemberSearch;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchGroupMemberResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.callback.SearchGroupMemberCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.SearchGroupMemberResult;

public class UCSSearchGroupMemberCallback implements SearchGroupMemberCallback {
    @Override
    public void onCompleted(int reqId, SearchGroupMemberResult result) {
        Gson gson = GroupGsonBuilde.getGoupGson();
        JsonUtils.onContactsCompleted(reqId, result, gson);
        // The Gson round trip maps SDK fields onto app-side beans by JSON name. If result is null,
        // toJson gives "null" and fromJson returns null, which leads to the -110 branch below.
        UCSSearchGroupMemberResult ucsSearchGroupMemberResult = gson.fromJson(gson.toJson(result), UCSSearchGroupMemberResult.class);
        if (ucsSearchGroupMemberResult != null && !SDTextUtil.isEmptyList(ucsSearchGroupMemberResult.getResult())) {
            for (UCSGroupMemberSearch groupMemberSearch : ucsSearchGroupMemberResult.getResult()) {
                // Entries without group info are skipped entirely, so their members get no
                // signature lookup either.
                if (groupMemberSearch.getGroupInfo() == null) {
                    continue;
                }
                //补全当前企业群组的企业和部门信息
                if (IMRemoteServiceBusiness.getInstance().isEnterprise()&&groupMemberSearch.getGroupInfo().getEnterId()>0){
                    EnterInfoResultBlock enterInfoResultBlock = Enterprise.getEnterInfoBlock(groupMemberSearch.getGroupInfo().getEnterId());
                    if (enterInfoResultBlock!=null&&enterInfoResultBlock.getEnterInfo()!=null){
                        groupMemberSearch.getGroupInfo().setEnterName(enterInfoResultBlock.getEnterInfo().getEnterName());
                    }
                    // A department name is looked up only for a non-empty deptId other than "0";
                    // for example, enterId 7 with deptId "0" gets only the enterprise name.
                    if (!SDTextUtil.isEmpty(groupMemberSearch.getGroupInfo().getDeptId())&&!"0".equals(groupMemberSearch.getGroupInfo().getDeptId())){
                        DepartmentInfoResultBlock departmentInfoResultBlock = Enterprise.getDepartmentInfoBlock(groupMemberSearch.getGroupInfo().getEnterId(), groupMemberSearch.getGroupInfo().getDeptId());
                        if (departmentInfoResultBlock!=null&&departmentInfoResultBlock.getDeptInfo()!=null){
                            groupMemberSearch.getGroupInfo().setDeptName(departmentInfoResultBlock.getDeptInfo().getDeptName());
                        }
                    }

                }


                //处理群成员的签名
                for (UCSGroupMember groupMember : groupMemberSearch.getGroupMembers()) {
                    // One public-info lookup runs per member, inline in onCompleted. A null block
                    // or null result leaves that member's signature as it was.
                    PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(groupMember.getUserNumber());
                    if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                        groupMember.setPersonalSign(publicInfoResultBlock.getResult().getPersonalSignature());
                    }
                }
            }
        }

        if (ucsSearchGroupMemberResult != null) {
            String callBackJson = gson.toJson(ucsSearchGroupMemberResult);
            // The code and message come from the original SDK result, not from the enriched copy.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, callBackJson, result.getResultCode(), result.getResultMessage());
        } else {
            // When the conversion produced nothing, -110 is reported with empty JSON and an empty
            // message.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
        }
    }
}
