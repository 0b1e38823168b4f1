/*
 * Builds the reply for a user-enterprises request and hands it to
 * IMRemoteServiceBusiness.callbackByReqId as a JSON string with the result code and message. When
 * userId is positive and the list is not empty, each EnterInfo is copied field by field into
 * UCSUserEntersAndDeptsInfo. Each copy gets the user's departments in that enterprise, sorted by
 * sortNo, and the result's own enterprise is moved to the front. In all other cases the raw result
 * is serialized.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.callback.GetUserEntersCallback;
import com.welrozo.imsdk.service.result.UserDepartmentsBlock;
import com.welrozo.imsdk.service.result.UserEntersResult;
import com.welrozo.imsdk.types.EnterInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UCSGetUserEntersCallback implements GetUserEntersCallback {
    
    /**
     * Used both to choose the enriched path, which needs a value above 0, and as the member in
     * each department lookup.
     */
    private int userId = 0;
    public UCSGetUserEntersCallback(int userId) {
        this.userId = userId;
    }
    
    @Override
    public void onCompleted(int reqId, UserEntersResult result) {
        Gson gson = EnterpriseGsonBuilde.getEnterGson();
        // Stays empty when result is null, which matches the empty data sent in that case.
        String resultData = "";
        if (result != null){
            // For example, userId 0 or an empty enterprise list serializes the raw result instead.
            if (userId > 0 && !SDTextUtil.isEmptyList(result.getResult())){
                UCSUserEntersResult uCSUserEntersResult = new UCSUserEntersResult();
                // The top-level enterId is copied so the client can still see which enterprise
                // this result marks.
                uCSUserEntersResult.setEnterId(result.getEnterId());
                ArrayList<UCSUserEntersAndDeptsInfo> itemArrayList = new ArrayList<>();
                for (EnterInfo enterInfo : result.getResult()) {
                    // Null entries are skipped and leave no gap in the list.
                    if (enterInfo == null){
                        continue;
                    }
                    UCSUserEntersAndDeptsInfo uCSUserEntersAndDeptsInfo = new UCSUserEntersAndDeptsInfo();
                    uCSUserEntersAndDeptsInfo.setWebsite(enterInfo.getWebsite());
                    uCSUserEntersAndDeptsInfo.setUserNumber(enterInfo.getUserNumber());
                    uCSUserEntersAndDeptsInfo.setTelephone(enterInfo.getTelephone());
                    uCSUserEntersAndDeptsInfo.setSynopsis(enterInfo.getSynopsis());
                    // The state and, below, both open flags are stored as the numbers from
                    // getValue rather than as their objects.
                    uCSUserEntersAndDeptsInfo.setState(enterInfo.getState().getValue());
                    uCSUserEntersAndDeptsInfo.setSid(enterInfo.getSid());
                    uCSUserEntersAndDeptsInfo.setShortName(enterInfo.getShortName());
                    uCSUserEntersAndDeptsInfo.setPostcode(enterInfo.getPostcode());
                    uCSUserEntersAndDeptsInfo.setOpenInvitation(enterInfo.getOpenInvitation().getValue());
                    uCSUserEntersAndDeptsInfo.setOpenInformation(enterInfo.getOpenInformation().getValue());
                    uCSUserEntersAndDeptsInfo.setJoinTime(enterInfo.getJoinTime());
                    uCSUserEntersAndDeptsInfo.setIndustryId(enterInfo.getIndustryId());
                    uCSUserEntersAndDeptsInfo.setFax(enterInfo.getFax());
                    uCSUserEntersAndDeptsInfo.setExtend(enterInfo.getExtend());
                    uCSUserEntersAndDeptsInfo.setEnterName(enterInfo.getEnterName());
                    uCSUserEntersAndDeptsInfo.setEnterId(enterInfo.getEnterId());
                    uCSUserEntersAndDeptsInfo.setAddress(enterInfo.getAddress());
                    // A separate lookup for each enterprise; when there is no block or the list is
                    // empty, that entry gets no department list.
                    UserDepartmentsBlock userDepartmentsBlock = Enterprise.getUserDepartmentsBlock(enterInfo.getEnterId(), userId);
                    if (userDepartmentsBlock != null && !SDTextUtil.isEmptyList(userDepartmentsBlock.getDepts())) {
                        // The TypeToken keeps the element type so Gson builds UCSDepartmentInfo
                        // items in an ArrayList.
                        ArrayList<UCSDepartmentInfo> userDepts = gson.fromJson(gson.toJson(userDepartmentsBlock.getDepts()), new TypeToken<List<UCSDepartmentInfo>>() {}.getType());
                        // Sorted in place before it is attached, so the reply lists departments in
                        // sortNo order.
                        sortContacts(userDepts);
                        uCSUserEntersAndDeptsInfo.setUserDeptsInEnter(userDepts);
                    }
                    // This moves the result's own enterprise to the front; with result enterId 7
                    // and entries 3, 7, 9, the list grows [3], then [7,3], then [7,3,9]. If more
                    // than one entry matched, the last match would end up first.
                    if (uCSUserEntersAndDeptsInfo.getEnterId() == result.getEnterId()){
                        itemArrayList.add(0,uCSUserEntersAndDeptsInfo);
                    }else{
                        itemArrayList.add(uCSUserEntersAndDeptsInfo);
                    }
                }
                uCSUserEntersResult.setResult(itemArrayList);
                // Only the fields set on the new object are serialized; the code and message
                // travel as separate arguments below.
                resultData = gson.toJson(uCSUserEntersResult);
            }
            else{
                resultData = gson.toJson(result);
            }
        }
        // result is checked again so the code and message are never read from null.
        if (result != null){
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, resultData, result.getResultCode(), result.getResultMessage());
        }else{
            // A null result is answered with no data, the code -110 and an empty message.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
        }

    }

    private void sortContacts(ArrayList<UCSDepartmentInfo> depts) {
        // Lists with fewer than two items are left as they are.
        if (!SDTextUtil.isEmptyList(depts) && depts.size() > 1) {
            Collections.sort(depts, new Comparator<UCSDepartmentInfo>() {
                @Override
                public int compare(UCSDepartmentInfo d1, UCSDepartmentInfo d2) {
                    // The sign of the sortNo difference gives ascending order; for sortNo 5
                    // against 2 the difference is 3, compare returns 1, and the department with 2
                    // comes first.
                    return Integer.compare(d1.getSortNo() - d2.getSortNo(), 0);
                }
            });
        }
    }
}
