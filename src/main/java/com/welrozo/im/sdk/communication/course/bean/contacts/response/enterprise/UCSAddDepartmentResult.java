package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 对应 imsdk AddDepartmentResult 的数据，枚举以 int 表示
 */
public class UCSAddDepartmentResult {

    private String deptId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
