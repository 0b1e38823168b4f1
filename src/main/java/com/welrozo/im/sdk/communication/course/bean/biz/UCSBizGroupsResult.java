package com.welrozo.im.sdk.communication.course.bean.biz;

import com.welrozo.imsdk.types.BizGroup;

import java.util.ArrayList;

/**
 * Unlike the other results, this list holds BizGroup from com.welrozo.imsdk.types, not UCSBizGroup. It
 * is null until set.
 */
public class UCSBizGroupsResult {
    private ArrayList<BizGroup> bizGroups;

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this result.
     */
    public ArrayList<BizGroup> getBizGroups(){ return bizGroups; }

    public void setBizGroups(ArrayList<BizGroup> bizGroups){
        this.bizGroups = bizGroups;
    }

}
