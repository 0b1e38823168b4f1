/*
 * Wraps a list of UCSUserBindingInfo entries; the list is null until set and is passed through
 * without copying.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

import java.util.ArrayList;

//用户绑定信息解析，返回一条或者多条
public class UCSUserBindingInfosResponse {
    private ArrayList<UCSUserBindingInfo> result;

    public ArrayList<UCSUserBindingInfo> getResult() { return result;}

    public void setResult(ArrayList<UCSUserBindingInfo> value) {result = value;}
}
