/*
 * Groups a list of UCSInviteUsersArgs entries with an enterprise id and a String department id as
 * a mutable RequestBean. UCSInviteUsersArgs has no import, so it resolves from this same package.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class InviteUsersJoinEnterRequest implements RequestBean {
    public InviteUsersJoinEnterRequest(ArrayList<UCSInviteUsersArgs> accounts, int enterId, String deptId) {
        // The accounts list is stored by reference, so the request reflects any later edits to it;
        // an empty or null list is accepted as is.
        this.accounts = accounts;
        this.enterId = enterId;
        this.deptId = deptId;
    }

    private ArrayList<UCSInviteUsersArgs> accounts;

    private int enterId;

    private String deptId;

    public ArrayList<UCSInviteUsersArgs> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<UCSInviteUsersArgs> accounts) {
        this.accounts = accounts;
    }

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
