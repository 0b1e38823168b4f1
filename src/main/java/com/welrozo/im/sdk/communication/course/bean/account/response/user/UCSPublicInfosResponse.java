/*
 * Wraps a list of UCSUserPublicInfo entries; the list is null until setResult runs, and getResult
 * returns that list itself.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

import java.util.ArrayList;

//多条用户公开信息
public class UCSPublicInfosResponse {
    private ArrayList<UCSUserPublicInfo> result;

    public ArrayList<UCSUserPublicInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSUserPublicInfo> result) {
        this.result = result;
    }
}
