/*
 * Loads a caller-set URL through the base load path, with no wait for login and no user details
 * added to it.
 */
package com.welrozo.im.module.browser.presenter;

import com.welrozo.im.module.browser.fragment.NotLoginBrowserFragment;

/**
 * 加载无用户信息的URL的Fragment的Presenter
 */
public class NotLogBrowserPresenter<T extends NotLoginBrowserFragment> extends BrowserFragmentPresenter<T> {

    public NotLogBrowserPresenter(T view, String title) {
        super(view, title);
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

}
