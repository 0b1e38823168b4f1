package com.welrozo.imsdk.service.result;

/**
 * Result of adding a department: the new department id.
 */
public final class AddDepartmentResult extends BaseResult {
    private String deptId = "";

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
