/*
 * Block result holding one DepartmentInfo. It inherits the DataSyncStatus from BaseResultBlock,
 * which starts at DATA_NEW.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;

public final class DepartmentInfoResultBlock extends BaseResultBlock{
    private DepartmentInfo deptInfo;

    public DepartmentInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(DepartmentInfo deptInfo) {
        this.deptInfo = deptInfo;
    }
}
