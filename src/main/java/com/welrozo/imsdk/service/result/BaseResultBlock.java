/*
 * Base class for the block results, holding a DataSyncStatus that DepartmentInfoResultBlock,
 * EnterInfoResultBlock and EnterUserInfoResultBlock inherit.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DataSyncStatus;

public class BaseResultBlock {
    private DataSyncStatus  status;

    /**
     * Starts each instance at DATA_NEW, so getStatus returns a value even before setStatus is
     * called.
     */
    public BaseResultBlock() {
        status = DataSyncStatus.DATA_NEW;
    }

    public DataSyncStatus getStatus() {
        return status;
    }

    public void setStatus(DataSyncStatus status) {
        this.status = status;
    }
}
