/*
 * Holds a list of UCSEnterUserInfoResult wrappers rather than bare UCSEnterUserInfo objects, so
 * each element must be unwrapped with getEnterUserInfo; null until set.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取多个企业成员信息
 */

public class UCSEnterUserInfosResult {


    private ArrayList<UCSEnterUserInfoResult> result;

    public ArrayList<UCSEnterUserInfoResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSEnterUserInfoResult> result) {
        this.result = result;
    }
}
