/*
 * Result holder adding one EnterUserInfo reference to BaseResult. The getter returns it unchanged,
 * and returns null until setEnterUserInfo is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterUserInfo;

public final class EnterUserInfoResult extends BaseResult {
    private EnterUserInfo enterUserInfo;

    public EnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }

    public void setEnterUserInfo(EnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }
}
