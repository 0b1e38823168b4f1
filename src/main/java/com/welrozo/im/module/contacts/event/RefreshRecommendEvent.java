/*
 * Wraps one flag, set at construction and changeable later, that says whether the recommendation
 * should be shown. The getter returns whatever was set last.
 */
package com.welrozo.im.module.contacts.event;

/**
 * @Description 用于刷新推荐状态
 */
public class RefreshRecommendEvent {
    private boolean isShowRecommend;

    public RefreshRecommendEvent(boolean isShowRecommend) {
        this.isShowRecommend = isShowRecommend;
    }

    public boolean isShowRecommend() {
        return isShowRecommend;
    }

    public void setShowRecommend(boolean showRecommend) {
        isShowRecommend = showRecommend;
    }
}
