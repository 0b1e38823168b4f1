/*
 * Holds an ArrayList of UCSDeptMemberInfo as result. The list is neither created nor copied here,
 * so it is null until set, and callers share the stored reference.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取多个部门成员信息
 */

public class UCSDeptMemberInfosResult {

    private ArrayList<UCSDeptMemberInfo> result;

    public ArrayList<UCSDeptMemberInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSDeptMemberInfo> result) {
        this.result = result;
    }

}
