/*
 * Result holder adding one DeptMemberInfo reference to BaseResult; getResult returns null until
 * setResult stores one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DeptMemberInfo;

public final class DeptMemberInfoResult extends BaseResult {
    private DeptMemberInfo result;

    public DeptMemberInfo getResult() {
        return result;
    }

    public void setResult(DeptMemberInfo result) {
        this.result = result;
    }
}
