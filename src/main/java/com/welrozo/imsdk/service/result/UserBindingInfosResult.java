/*
 * Response holder that adds a list of UserBindingInfo entries to BaseResult; the list has no
 * initializer, so it stays null until setResult stores one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserBindingInfo;

import java.util.ArrayList;

/**
 * 用户查询绑定账号信息响应包
 */
public final class UserBindingInfosResult extends BaseResult {
    /** 绑定账号基本信息 **/
    private ArrayList<UserBindingInfo> result;

    /**
     * 构造函数
     */
    public UserBindingInfosResult(){
        super();
    }

    /**
     * 返回绑定账号基本信息列表
     * @return
     */
    public ArrayList<UserBindingInfo> getResult() {
        // Returns the stored list itself, not a copy, so a caller's edits show up here.
        return result;
    }
    /**
     * 设置绑定账号基本信息列表
     * @param result
     */
    public void setResult(ArrayList<UserBindingInfo> result) {
        this.result = result;
    }
}
