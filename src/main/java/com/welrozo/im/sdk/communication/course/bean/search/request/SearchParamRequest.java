package com.welrozo.im.sdk.communication.course.bean.search.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SearchParamRequest implements RequestBean {

    private String keyword;
    private int limitCount;
    private boolean pinyin;
    private boolean initials;
    private String highlightPrefix;
    private String highlightSuffix;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setPinyin(boolean pinyin) {
        this.pinyin = pinyin;
    }

    public void setInitials(boolean initials) {
        this.initials = initials;
    }

    public String getHighlightPrefix() {
        return highlightPrefix;
    }

    public void setHighlightPrefix(String highlightPrefix) {
        this.highlightPrefix = highlightPrefix;
    }

    public String getHighlightSuffix() {
        return highlightSuffix;
    }

    public void setHighlightSuffix(String highlightSuffix) {
        this.highlightSuffix = highlightSuffix;
    }
}
