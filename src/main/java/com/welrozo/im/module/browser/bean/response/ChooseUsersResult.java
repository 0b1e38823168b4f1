/*
 * Holds another pick result: a count, users as ChooseResultUserBean, and departs as
 * ChooseResultDepartBean, the department type the request classes also use for their preset lists.
 */
package com.welrozo.im.module.browser.bean.response;

import com.welrozo.im.bean.BaseBean;

import java.util.ArrayList;

public class ChooseUsersResult extends BaseBean {

    /**
     * Set independently of the users list; nothing here keeps it equal to users.size().
     */
    private int userCount;
    private ArrayList<ChooseResultUserBean> users; //已选择人员
    private ArrayList<ChooseResultDepartBean> departs; //已选择部门

    public ArrayList<ChooseResultUserBean> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ChooseResultUserBean> users) {
        this.users = users;
    }

    public ArrayList<ChooseResultDepartBean> getDeparts() {
        return departs;
    }

    public void setDeparts(ArrayList<ChooseResultDepartBean> departs) {
        this.departs = departs;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

}
