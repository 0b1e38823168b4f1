/*
 * Handles a department-tree completion and adds a department name when a real department was asked
 * for. The result is copied into UCSDepartmentTreeResult through the enterprise Gson, the name is
 * looked up with Enterprise.getDepartmentInfoBlock, and the copy is sent to
 * JsonUtils.onContactsCompleted with the original code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentTreeResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.callback.GetDepartmentTreeCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.DepartmentTreeResult;

public class UCSGetDepartmentTreeCallback implements GetDepartmentTreeCallback {
    @Override
    public void onCompleted(int reqId, DepartmentTreeResult result) {
        Gson enterGson = EnterpriseGsonBuilde.getEnterGson();
        // A Gson round trip builds a new object from fields with matching names, so setting the
        // name below leaves result itself unchanged.
        UCSDepartmentTreeResult uCSDepartmentTreeResult = enterGson.fromJson(enterGson.toJson(result),UCSDepartmentTreeResult.class);
        // A null copy, or a deptId that is empty or "0", sends the original result as it came; for
        // example, deptId "0" takes this branch.
        if (uCSDepartmentTreeResult == null || SDTextUtil.isEmpty(uCSDepartmentTreeResult.getDeptId()) ||"0".equals(uCSDepartmentTreeResult.getDeptId())){
            JsonUtils.onContactsCompleted(reqId, result, enterGson);
        }else {
            // The lookup returns its block directly; the name is set only when both the block and
            // its deptInfo are non-null, and otherwise keeps whatever the copy already held.
            DepartmentInfoResultBlock departmentInfoBlock = Enterprise.getDepartmentInfoBlock(uCSDepartmentTreeResult.getEnterId(), uCSDepartmentTreeResult.getDeptId());
            if (departmentInfoBlock != null && departmentInfoBlock.getDeptInfo() != null) {
                uCSDepartmentTreeResult.setDeptName(departmentInfoBlock.getDeptInfo().getDeptName());
            }
            // The code and message come from the original result, while the payload is the copy
            // with the name added.
            JsonUtils.onContactsCompleted(reqId, result.getResultCode(), result.getResultMessage(), uCSDepartmentTreeResult, enterGson);
        }
    }
}
