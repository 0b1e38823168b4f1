/*
 * Wraps one UCSDepartmentInfo under the name deptInfo, where UCSDepartmentInfoResult names it
 * result; null until set.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取部门信息
 */

public class UCSDepartmentInfoResultBlock {

    private UCSDepartmentInfo deptInfo;

    public UCSDepartmentInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(UCSDepartmentInfo deptInfo) {
        this.deptInfo = deptInfo;
    }
}
