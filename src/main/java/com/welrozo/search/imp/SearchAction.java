/*
 * Wraps a SearchReqAction as an IAction, so ASearchCallbackReqIdAsyncTaskHandler can accept it and
 * its subclasses can unwrap it with getSearchReqAction.
 */
package com.welrozo.search.imp;

import com.welrozo.search.imp.course.SearchReqAction;

public class SearchAction implements ILocalAction {
    private SearchReqAction mSearchReqAction;

    public SearchAction(SearchReqAction searchReqAction) {
        mSearchReqAction = searchReqAction;
    }

    public SearchReqAction getSearchReqAction() {
        return mSearchReqAction;
    }

    public void setSearchReqAction(SearchReqAction searchReqAction) {
        this.mSearchReqAction = searchReqAction;
    }
}
