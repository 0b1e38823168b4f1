/*
 * Bundles an integer enterprise id with a department id as a mutable RequestBean.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EnterIdAndDeptIdRequest implements RequestBean {
    /**
     * The department id is a String, unlike the int enterprise id, and it is stored without
     * parsing or null checks.
     */
    public EnterIdAndDeptIdRequest(int enterId, String deptId) {
        this.enterId = enterId;
        this.deptId = deptId;
    }

    private int enterId;
    private String deptId;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
