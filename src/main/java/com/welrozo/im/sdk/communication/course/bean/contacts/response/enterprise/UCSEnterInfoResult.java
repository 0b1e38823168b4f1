/*
 * Wraps one UCSEnterInfo under the name result; the field is null until setResult is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 获取企业信息
 */

public class UCSEnterInfoResult {

    private UCSEnterInfo result;

    public UCSEnterInfo getResult() {
        return result;
    }

    public void setResult(UCSEnterInfo result) {
        this.result = result;
    }
}
