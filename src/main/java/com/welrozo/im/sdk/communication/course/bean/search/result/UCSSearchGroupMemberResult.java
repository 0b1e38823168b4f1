/*
 * Holds the UCSGroupMemberSearch entries, one per group. The list is null until setResult is
 * called, and the getter returns the same list.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import java.util.ArrayList;

/**
 * 群成员搜索返回结果类
 */
public class UCSSearchGroupMemberResult {
    private ArrayList<UCSGroupMemberSearch> result;

    public ArrayList<UCSGroupMemberSearch> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSGroupMemberSearch> result) {
        this.result = result;
    }
}
