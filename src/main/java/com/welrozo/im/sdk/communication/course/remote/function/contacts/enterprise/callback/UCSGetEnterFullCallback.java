/*
 * Handles a full-enterprise completion in one of two ways, chosen by the deptId given at
 * construction. With a real deptId, the whole result goes through JsonUtils.onContactsCompleted.
 * Otherwise only the code and message reach IMRemoteServiceBusiness.callbackByReqId, with an empty
 * data string.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetEnterFullCallback;
import com.welrozo.imsdk.service.result.EnterFullResult;

public class UCSGetEnterFullCallback implements GetEnterFullCallback {
    /**
     * Read only when onCompleted runs, so a setDeptId call made before completion changes which
     * branch is taken.
     */
    private String deptId = "";
    public UCSGetEnterFullCallback(String deptId) {
        this.deptId = deptId;
    }
    public String getDeptId() {
        return deptId;
    }
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
    @Override
    public void onCompleted(int reqId, EnterFullResult result) {
        // For example, deptId "12" forwards the full result, while null, "" or "0" sends no
        // payload.
        if (!SDTextUtil.isEmpty(deptId) && !"0".equals(deptId)){
            JsonUtils.onContactsCompleted(reqId, result, EnterpriseGsonBuilde.getEnterGson());
        }else{
            if (result != null){
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", result.getResultCode(), result.getResultMessage());
            }else{
                // A null result is still answered, using the code -110 and an empty message, so
                // the reqId always gets a callback.
                IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
            }
        }
    }
}
