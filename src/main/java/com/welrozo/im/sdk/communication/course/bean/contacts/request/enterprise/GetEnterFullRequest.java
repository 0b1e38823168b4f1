/*
 * Carries an enterprise id, a String department id and an integer option as a mutable RequestBean;
 * the constructor sets all three and the setters can replace them.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetEnterFullRequest implements RequestBean {
    private int enterId;
    private String deptId;
    /**
     * Kept as a raw int with no range enforced here, so any meaning is left to whoever reads the
     * bean.
     */
    private int option;

    public GetEnterFullRequest(int enterId, String deptId, int option) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.option = option;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
