/*
 * Request wrapping a list of user IDs whose binding information is asked for.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetUserBindingInfosRequest implements RequestBean {
    private ArrayList<Integer> reqUserIds;

    /**
     * Stores the caller's list reference, so later changes to that list show through this request.
     */
    public GetUserBindingInfosRequest(ArrayList<Integer> reqUserIds) {
        this.reqUserIds = reqUserIds;
    }

    public ArrayList<Integer> getReqUserIds() {
        return reqUserIds;
    }

    public void setReqUserIds(ArrayList<Integer> reqUserIds) {
        this.reqUserIds = reqUserIds;
    }


}
