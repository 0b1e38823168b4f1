/*
 * Wraps a single UCSUserBindingInfo, null until setResult runs and returned by getResult
 * unchanged.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//用户绑定信息解析，单条
public class UCSUserBindingInfoResponse {
    private UCSUserBindingInfo result;

    public UCSUserBindingInfo getResult() {return result;};

    public void setResult(UCSUserBindingInfo value) { result = value;}
}
