/*
 * Loads a caller-supplied URL with user details added: setUrl is made public so the URL can be set
 * before load, and getLoadUrl reads that same field back.
 */
package com.welrozo.im.module.browser.presenter;

import com.welrozo.im.module.browser.fragment.NormalBrowserFragment;

public class NormalBrowserPresenter<T extends NormalBrowserFragment> extends AUCSBrowserPresenter<T> {

    public NormalBrowserPresenter(T view, String title) {
        super(view, title);
    }

    @Override
    protected String getTag() {
        return NormalBrowserPresenter.class.getName();
    }

    @Override
    protected String getLoadUrl() {
        return getUrl();
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }
}
