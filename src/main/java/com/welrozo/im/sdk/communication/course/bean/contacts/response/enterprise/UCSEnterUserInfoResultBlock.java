/*
 * Same shape as UCSEnterUserInfoResult: a single UCSEnterUserInfo held as enterUserInfo, null
 * until the setter is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取企业成员信息
 */

public class UCSEnterUserInfoResultBlock {

    private UCSEnterUserInfo enterUserInfo;

    public UCSEnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }

    public void setEnterUserInfo(UCSEnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }
}
