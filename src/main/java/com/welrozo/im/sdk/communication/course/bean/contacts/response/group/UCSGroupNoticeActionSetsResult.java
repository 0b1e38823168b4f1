/*
 * Wraps a list of group notice settings. The field has no starting value, so the getter returns
 * null until the setter stores a list, and after that returns the same list.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 群提示设置结果信息
 */
public class UCSGroupNoticeActionSetsResult {
    private ArrayList<UCSGroupNoticeActionSet> groupNoticeActionSets;

    /**
     * 获取 群提示设置结果信息
     */
    public ArrayList<UCSGroupNoticeActionSet> getGroupNoticeActionSets() {
        return groupNoticeActionSets;
    }

    /**
     * 设置群提示设置结果信息
     */
    public void setGroupNoticeActionSets(ArrayList<UCSGroupNoticeActionSet> groupNoticeActionSets) {
        this.groupNoticeActionSets = groupNoticeActionSets;
    }

}
