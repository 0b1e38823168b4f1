/*
 * Holds the result of a pick: a total count, the chosen users and the chosen departments, on top
 * of whatever BaseBean provides.
 */
package com.welrozo.im.module.browser.bean.response;

import com.welrozo.im.bean.BaseBean;

import java.util.List;

/**
 *	选择人返回结构
 */
public class ChooseMemberResponse extends BaseBean {

    /**
     * Stored on its own and never derived from users, so it need not match users.size().
     */
    private int userCount; //总人数
    private List<ChooseUserResponseBean> users; //所选中的人
    private List<ChooseDepartmentResponseBean> departs; //所选中的部门

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<ChooseUserResponseBean> getUsers() {
        return users;
    }

    public void setUsers(List<ChooseUserResponseBean> users) {
        this.users = users;
    }

    /**
     * The field is named departs, but its accessors are getDepartments and setDepartments.
     */
    public List<ChooseDepartmentResponseBean> getDepartments() {
        return departs;
    }

    public void setDepartments(List<ChooseDepartmentResponseBean> departs) {
        this.departs = departs;
    }
}
