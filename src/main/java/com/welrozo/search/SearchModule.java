/*
 * Plugs search into the SDK module framework. Building the module creates a SearchBeanManager, and
 * both the task mark pool and the action wrapper are then read from that one manager.
 */
package com.welrozo.search;

import com.welrozo.im.sdk.AModule;
import com.welrozo.search.manager.SearchBeanManager;
import com.welrozo.search.task.SearchActionWrapper;
import com.welrozo.search.task.SearchTaskMarkPool;

public class SearchModule extends AModule {

    private SearchBeanManager mSearchBeanManager;

    @Override
    protected void doBuildModule() throws Exception {
        mSearchBeanManager = new SearchBeanManager();
    }

    /**
     * Both getters read mSearchBeanManager, which is assigned only in doBuildModule, so they need
     * the module to have been built first or they throw a NullPointerException.
     */
    @Override
    protected SearchTaskMarkPool getTaskMarkPool() {
        return mSearchBeanManager.getContactTaskMarkPool();
    }

    @Override    protected SearchActionWrapper getActionWrapper() {
        return mSearchBeanManager.getContactActionWrapper();
    }

    @Override
    public void pushModuleMessageHandler(int subDomain, int type, String data) {

    }

    /**
     * Always opts in to receiving push messages.
     */
    @Override
    protected boolean isReceivePushMessage() {
        return true;
    }

    @Override
    public void reset(){

    }
}
