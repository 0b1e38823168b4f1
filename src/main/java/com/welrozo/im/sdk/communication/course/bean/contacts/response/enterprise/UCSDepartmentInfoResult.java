/*
 * Wraps one UCSDepartmentInfo under the name result; the field stays null until setResult is
 * called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取部门信息
 */

public class UCSDepartmentInfoResult {

    private UCSDepartmentInfo result;

    public UCSDepartmentInfo getResult() {
        return result;
    }

    public void setResult(UCSDepartmentInfo result) {
        this.result = result;
    }
}
