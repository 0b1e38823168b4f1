/*
 * Wraps one UCSUserPublicInfo object, which is null until setResult stores one and is returned as
 * the same reference.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//单条用户信息
public class UCSPublicInfoResponse {
    private UCSUserPublicInfo result;

    public UCSUserPublicInfo getResult() {
        return result;
    }

    public void setResult(UCSUserPublicInfo result) {
        this.result = result;
    }
}
