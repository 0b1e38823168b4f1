/*
 * Wraps a list of UserStatus entries on top of BaseResult; the list is null until setListStatus is
 * called and is shared by reference with whoever set it.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserStatus;

import java.util.ArrayList;

/**
 * 用户状态变更返回包
 */
public final class UserStatusResult extends BaseResult {
    /** 用户状态列表 **/
    private ArrayList<UserStatus> listStatus;

    /**
     * 构造函数
     */
    public UserStatusResult(){
        super();
    }

    /**
     * 获取用户状态列表
     * @return
     */
    public ArrayList<UserStatus> getListStatus() {
        return listStatus;
    }

    /**
     * 设置用户状态列表
     * @param listStatus
     */
    public void setListStatus(ArrayList<UserStatus> listStatus) {
        this.listStatus = listStatus;
    }
}
