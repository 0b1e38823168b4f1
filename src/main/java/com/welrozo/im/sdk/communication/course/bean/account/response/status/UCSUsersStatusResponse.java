/*
 * Wraps a list of user status entries in the same way: null until set, with the stored list
 * returned directly rather than copied.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.status;

import java.util.ArrayList;

//用户在线状态信息
public class UCSUsersStatusResponse {
    private ArrayList<UCSUserStatus> listStatus;

    public ArrayList<UCSUserStatus> getListStatus() {
        return listStatus;
    }

    public void setListStatus(ArrayList<UCSUserStatus> listStatus) {
        this.listStatus = listStatus;
    }
}
