/*
 * Block result holding one EnterInfo. It inherits the DataSyncStatus from BaseResultBlock, which
 * starts at DATA_NEW.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterInfo;

public final class EnterInfoResultBlock extends BaseResultBlock {
    private EnterInfo enterInfo;

    public EnterInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(EnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }
}
