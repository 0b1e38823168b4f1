/*
 * Block result holding one EnterUserInfo. It inherits the DataSyncStatus from BaseResultBlock,
 * which starts at DATA_NEW.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterUserInfo;

public final class EnterUserInfoResultBlock extends BaseResultBlock {
    private EnterUserInfo enterUserInfo;

    public EnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }

    public void setEnterUserInfo(EnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }
}
