/*
 * Wraps one UCSEnterPublicInfo under the name result; the field stays null until setResult is
 * called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取企业公开信息
 */

public class UCSEnterPublicInfoResult {

    private UCSEnterPublicInfo result;

    public UCSEnterPublicInfo getResult() {
        return result;
    }

    public void setResult(UCSEnterPublicInfo result) {
        this.result = result;
    }
}
