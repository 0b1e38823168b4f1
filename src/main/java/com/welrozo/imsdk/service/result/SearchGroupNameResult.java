package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;
import java.util.ArrayList;

/**
 * Groups found by a search over group names.
 */
public final class SearchGroupNameResult extends BaseResult {
    private ArrayList<GroupInfo> groups;

    public ArrayList<GroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupInfo> groups) {
        this.groups = groups;
    }
}
