/*
 * Drives the workbench web page. It takes the address from the configured personal application URL
 * and the enterprise id from the fragment's current selection. The constructor registers it as a
 * listener on the current-user enterprise cache, and each cache change reloads the page; release
 * removes that listener.
 */
package com.welrozo.im.module.workbench.presenter;

import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.cache.listener.ICurrentUserEnterListCacheListener;
import com.welrozo.im.module.browser.presenter.MainBrowserPresenter;
import com.welrozo.im.module.workbench.WorkbenchFragment;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.manager.observer.ConfigChangeObserver;

public class WorkbenchPresenter extends MainBrowserPresenter<WorkbenchFragment> implements ConfigChangeObserver, ICurrentUserEnterListCacheListener {

    public WorkbenchPresenter(WorkbenchFragment fragment, String url) {
        super(fragment, url, null);
        // Registered under the class name, the same key release uses to remove it.
        UCSChat.getCurrentUserEnterListCache().addListener(WorkbenchPresenter.class.getName(), this);
    }

    @Override
    protected String getLoadUrl() {
        return UCSConfig.getConfigSharedPreferencesManager().getPersonageApplicationUrl(UCSChatApplication.getContext());
    }

    @Override
    protected int getSelectEnterId() {
        // Reads the fragment's field, so the fragment sets currentEnterId before calling load.
        return mView.getCurrentEnterId();
    }

    @Override
    protected String getTag() {
        return WorkbenchPresenter.class.getName();
    }

    @Override
    public void cacheChange() {
        // Any change to the enterprise cache reloads the page with the current selection.
        load();
    }

    @Override
    public void release() {
        super.release();
        UCSChat.getCurrentUserEnterListCache().removeListener(WorkbenchPresenter.class.getName());
    }
}
