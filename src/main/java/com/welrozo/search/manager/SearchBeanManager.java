/*
 * Builds the search module's objects on request. SearchReqAction is wired into SearchAction, and
 * SearchAction into SearchActionWrapper, while SearchTaskMarkPool needs nothing. The public
 * getters obtain each one through getBean.
 */
package com.welrozo.search.manager;

import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.task.SearchActionWrapper;
import com.welrozo.search.task.SearchTaskMarkPool;

public class SearchBeanManager extends ABeanManager {

    @Override
    protected <T> T createBean(Class<T> beanType, String beanName) {
        // Matching is by exact class identity, so a subclass of a listed type is not matched here
        // and falls through to the inherited getBean.
        if (SearchActionWrapper.class == beanType) {
            // The wrapper's dependency is the SearchAction fetched with getBean, and building that
            // in turn pulls in SearchReqAction.
            return (T) new SearchActionWrapper(getContactAction());
        } else if (SearchAction.class == beanType) {
            return (T) new SearchAction(getSearchReqAction());
        } else if (SearchTaskMarkPool.class == beanType) {
            return (T) new SearchTaskMarkPool();
        } else if (SearchReqAction.class == beanType) {
            return (T) new SearchReqAction();
        } else {
            return super.getBean(beanType);
        }
    }

    private SearchReqAction getSearchReqAction() {
        return getBean(SearchReqAction.class);
    }

    public SearchAction getContactAction() {
        return getBean(SearchAction.class);
    }

    public SearchActionWrapper getContactActionWrapper() {
        return getBean(SearchActionWrapper.class);
    }

    public SearchTaskMarkPool getContactTaskMarkPool() {
        return getBean(SearchTaskMarkPool.class);
    }
}
