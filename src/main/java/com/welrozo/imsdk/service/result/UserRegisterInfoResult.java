/*
 * Carries a list of UserRegisterInfo entries on top of BaseResult, null until setResult stores
 * one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserRegisterInfo;

import java.util.ArrayList;

/**
 * 用户查询关联用户信息响应包
 */
public final class UserRegisterInfoResult extends BaseResult {
    /** 用户关联账号基本信息 **/
    private ArrayList<UserRegisterInfo> result;

    /**
     * 构造函数
     */
    public UserRegisterInfoResult(){
        super();
    }

    /**
     * 返回用户关联账号基本信息列表
     * @return
     */
    public ArrayList<UserRegisterInfo> getResult() {
        return result;
    }

    /**
     * 设置用户关联账号基本信息列表
     * @param result
     */
    public void setResult(ArrayList<UserRegisterInfo> result) {
        // Keeps the given reference as is, null included, so later changes to that list are
        // visible through getResult.
        this.result = result;
    }
}
