/*
 * Holds a list of enterprise ids behind ICacheInfo; reset empties the list in place, and the
 * setter replaces it by reference.
 */
package com.welrozo.im.cache;

import com.welrozo.im.sdk.cache.ICacheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptions:用户企业列表缓存
 */
public class SNSEnterIdListCache implements ICacheInfo {
    private List<Integer> userEnterId = new ArrayList<>();

    @Override
    public void reset() {
        // The setter can store null, so this check is needed; when the list is shared, clearing it
        // also empties the caller's list.
        if (userEnterId != null) {
            userEnterId.clear();
        }
    }

    public List<Integer> getUserEnterId() {
        return userEnterId;
    }

    public void setUserEnterId(List<Integer> userEnterId) {
        this.userEnterId = userEnterId;
    }
}
