/*
 * Builds the keyword search request. It sets the two marker strings below as the highlight prefix
 * and suffix, switches on the pinyin and initials flags, and passes the caller's keyword and
 * result limit through unchanged.
 */
package com.welrozo.im.module.search;

import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;

public class SearchConfig {

    /**
     * 搜索关键字高亮前缀.
     */
    public static final String SEARCH_PRE_FIX = "#&";

    /**
     * 搜索关键字高亮后缀.
     */
    public static final String SEARCH_SUF_FIX = "&#";

    /**
     * Each call returns a new request; neither key nor count is checked.
     */
    public SearchParamRequest getSearchParam(String key, int count) {

        SearchParamRequest searchParamRequest = new SearchParamRequest();
        searchParamRequest.setHighlightPrefix(SEARCH_PRE_FIX);
        searchParamRequest.setHighlightSuffix(SEARCH_SUF_FIX);
        searchParamRequest.setInitials(true);
        searchParamRequest.setLimitCount(count);
        searchParamRequest.setKeyword(key);
        searchParamRequest.setPinyin(true);

        return searchParamRequest;

    }
}
