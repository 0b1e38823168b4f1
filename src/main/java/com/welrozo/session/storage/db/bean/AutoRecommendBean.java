/*
 * Holds a list of RecommendUserInfo entries and a separate totalCount. The two are set
 * independently, so totalCount need not equal the list's size, and the list is stored as it is
 * passed, not copied.
 */
package com.welrozo.session.storage.db.bean;

import java.util.List;

public class AutoRecommendBean {
    private List<RecommendUserInfo> mRecommendUserInfos;
    private long totalCount;

    public List<RecommendUserInfo> getRecommendUserInfos() {
        return mRecommendUserInfos;
    }

    public void setRecommendUserInfos(List<RecommendUserInfo> recommendUserInfos) {
        mRecommendUserInfos = recommendUserInfos;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
