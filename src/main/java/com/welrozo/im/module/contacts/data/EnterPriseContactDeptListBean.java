/*
 * Department info with an extra common-department flag, which stays false until
 * setCommonDept(true) is called.
 */
package com.welrozo.im.module.contacts.data;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;

public class EnterPriseContactDeptListBean extends UCSDepartmentInfo {

    /**
     * 是否 公共部门
     */
    private boolean isCommonDept = false;

    public boolean isCommonDept() {
        return isCommonDept;
    }

    public void setCommonDept(boolean commonDept) {
        isCommonDept = commonDept;
    }

}
