/*
 * Wraps one group public info object in the field result, which getGroupPubulicInfo reads; it is
 * null until set.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 获取群公开信息结果
 */
public class UCSGroupPublicInfoResult {

    /**群公开信息*/
    private UCSGroupPublicInfo result;

    public UCSGroupPublicInfo getGroupPubulicInfo() {
        return result;
    }

    public void setGroupPubulicInfo(UCSGroupPublicInfo result) {
        this.result = result;
    }
}
