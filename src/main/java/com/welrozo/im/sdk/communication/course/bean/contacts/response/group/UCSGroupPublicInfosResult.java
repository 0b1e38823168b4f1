/*
 * Wraps a list of group public info objects in the field result; getGroupPublicInfoList returns
 * null until the setter runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 获取群公开信息列表 结果
 */
public class UCSGroupPublicInfosResult {
    /**群公开信息列表*/
    private ArrayList<UCSGroupPublicInfo> result;

    public ArrayList<UCSGroupPublicInfo> getGroupPublicInfoList() {
        return result;
    }

    public void setGroupPublicInfoList(ArrayList<UCSGroupPublicInfo> result) {
        this.result = result;
    }
}
