/*
 * Result holder adding one DepartmentInfo reference to BaseResult; getResult returns null until
 * setResult stores one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;

public final class DepartmentInfoResult extends BaseResult {
    private DepartmentInfo result;

    public DepartmentInfo getResult() {
        return result;
    }

    public void setResult(DepartmentInfo result) {
        this.result = result;
    }
}
