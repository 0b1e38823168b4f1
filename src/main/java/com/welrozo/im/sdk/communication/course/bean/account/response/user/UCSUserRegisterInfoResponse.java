/*
 * Wraps a list of UCSUserRegisterInfo entries, null until setResult runs, with the getter
 * returning the stored list itself.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

import java.util.ArrayList;

//用户注册后返回的用户信息
public class UCSUserRegisterInfoResponse {
    private ArrayList<UCSUserRegisterInfo> result;

    public ArrayList<UCSUserRegisterInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSUserRegisterInfo> result) {
        this.result = result;
    }
}
