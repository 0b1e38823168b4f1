/*
 * Result holder adding an ArrayList of BizGroup to BaseResult. The getter hands back the stored
 * list itself, so changes made to it show through this object.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizGroup;

import java.util.ArrayList;

public final class BizGroupsResult extends BaseResult {
    private ArrayList<BizGroup> bizGroups;

    public ArrayList<BizGroup> getBizGroups() {
        return bizGroups;
    }

    public void setBizGroups(ArrayList<BizGroup> bizGroups) {
        this.bizGroups = bizGroups;
    }
}
