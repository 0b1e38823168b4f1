/*
 * Turns a mutual-enterprise result into a list of the user's own member profiles, one per
 * enterprise. For each mutual entry, it reads the member info and department blocks for userId
 * through Enterprise, copies them into UCSEnterUserInfo by a Gson round trip, and adds the
 * enterprise name. The finished list goes to JsonUtils.onContactsCompleted with the original
 * result's code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.callback.GetMutualEnterpriseCallback;
import com.welrozo.imsdk.service.result.EnterMutualInfosResult;
import com.welrozo.imsdk.service.result.EnterUserInfoResultBlock;
import com.welrozo.imsdk.service.result.UserDepartmentsBlock;
import com.welrozo.imsdk.types.EnterMutualInfo;

import java.util.ArrayList;
import java.util.List;

public class UCSGetMutualEnterInfosCallback implements GetMutualEnterpriseCallback {

    /**
     * The member whose info is looked up in every enterprise of the result; it is fixed at
     * construction.
     */
    private int userId = 0;
    public UCSGetMutualEnterInfosCallback(int userId) {
        this.userId = userId;
    }

    @Override
    public void onCompleted(int reqId, EnterMutualInfosResult result) {
        ArrayList<UCSEnterUserInfo> ucsEnterUserInfoList = new ArrayList();
        Gson gson = EnterpriseGsonBuilde.getEnterGson();
        if (result == null) {
            // A null result still gets a reply: code -110 and the empty list, so the caller always
            // receives an array.
            JsonUtils.onContactsCompleted(reqId, -110, "result is null", ucsEnterUserInfoList, gson);
            return;
        }
        // An empty list gives an empty array in the reply.
        if (!SDTextUtil.isEmptyList(result.getResult())){
            for (EnterMutualInfo enterMutualInfo : result.getResult()) {
                // Null entries are skipped rather than dereferenced.
                if (enterMutualInfo == null){
                    continue;
                }
                // Called once for each enterprise; the block comes back as a return value, so it
                // is read right away.
                EnterUserInfoResultBlock enterUserInfoBlock = Enterprise.getEnterUserInfoBlock(enterMutualInfo.getEnterId(), userId);
                if (enterUserInfoBlock != null && enterUserInfoBlock.getEnterUserInfo() != null){
                    // Copying through JSON gives a UCS object with the fields whose names match,
                    // and the enterprise name is then filled in from the mutual entry.
                    UCSEnterUserInfo uCSEnterUserInfo = gson.fromJson(gson.toJson(enterUserInfoBlock.getEnterUserInfo()),UCSEnterUserInfo.class);
                    uCSEnterUserInfo.setEnterName(enterMutualInfo.getEnterName());
                    UserDepartmentsBlock userDepartmentsBlock = Enterprise.getUserDepartmentsBlock(enterMutualInfo.getEnterId(), userId);
                    if (userDepartmentsBlock != null && !SDTextUtil.isEmptyList(userDepartmentsBlock.getDepts())) {
                        // The TypeToken keeps the element type for Gson, which builds an ArrayList
                        // for a List type; the assignment depends on that.
                        ArrayList<UCSDepartmentInfo> userDepts = gson.fromJson(gson.toJson(userDepartmentsBlock.getDepts()), new TypeToken<List<UCSDepartmentInfo>>() {}.getType());
                        uCSEnterUserInfo.setUserDepts(userDepts);
                    }
                    // Only enterprises with member info are added; for example, three mutual
                    // enterprises where one has no info give two entries.
                    ucsEnterUserInfoList.add(uCSEnterUserInfo);
                }
            }
        }
        // The code and message come from the server result even when entries were dropped.
        JsonUtils.onContactsCompleted(reqId, result.getResultCode(), result.getResultMessage(), ucsEnterUserInfoList, gson);
    }
}
