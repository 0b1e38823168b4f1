package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;
import java.util.ArrayList;

/**
 * Groups whose members are the given users.
 */
public final class GetGroupByMembersResult extends BaseResult {
    private ArrayList<GroupInfo> result;

    public ArrayList<GroupInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<GroupInfo> result) {
        this.result = result;
    }
}
