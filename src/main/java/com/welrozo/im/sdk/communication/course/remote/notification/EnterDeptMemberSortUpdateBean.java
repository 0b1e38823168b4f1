/*
 * Carries an enterprise id, a department id and that department's member records.
 * EnterpriseSyncNotification turns it into the JSON body of the department member sort update,
 * code 15. With Gson's default naming, each field name becomes a JSON key.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfo;

import java.util.ArrayList;

public class EnterDeptMemberSortUpdateBean {
    private int enterId;//企业id
    private String deptId;//部门id
    /**
     * The sort handler does not check this list for empty or null before building the bean. A null
     * input comes back from its JSON round trip as null, so this field can be null.
     */
    private ArrayList<UCSDeptMemberInfo> deptMembers; //部门成员信息

    public EnterDeptMemberSortUpdateBean(int enterId, String deptId, ArrayList<UCSDeptMemberInfo> deptMembers) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.deptMembers = deptMembers;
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

    public ArrayList<UCSDeptMemberInfo> getDeptMembers() {
        return deptMembers;
    }

    public void setDeptMembers(ArrayList<UCSDeptMemberInfo> deptMembers) {
        this.deptMembers = deptMembers;
    }
}
