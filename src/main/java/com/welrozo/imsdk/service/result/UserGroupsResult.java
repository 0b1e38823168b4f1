package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;
import java.util.ArrayList;

/**
 * Groups the user is in.
 */
public final class UserGroupsResult extends BaseResult {
    private ArrayList<GroupInfo> result;

    public ArrayList<GroupInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<GroupInfo> result) {
        this.result = result;
    }
}
