/*
 * Wraps one UCSEnterInfo under the name enterInfo rather than result; it stays null until the
 * setter is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取企业信息
 */

public class UCSEnterInfoResultBlock {

    private UCSEnterInfo enterInfo;

    public UCSEnterInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UCSEnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }
}
