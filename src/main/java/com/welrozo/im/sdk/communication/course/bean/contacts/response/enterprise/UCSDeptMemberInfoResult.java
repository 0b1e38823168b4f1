/*
 * Wraps one UCSDeptMemberInfo under the name result; the field stays null until setResult is
 * called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取部门成员信息
 */

public class UCSDeptMemberInfoResult {

    private UCSDeptMemberInfo result;

    public UCSDeptMemberInfo getResult() {
        return result;
    }

    public void setResult(UCSDeptMemberInfo result) {
        this.result = result;
    }
}
