/*
 * Browser fragment for users who are not logged in. It extends BrowserFragment directly, not the
 * UCS variant, so the common JS signature handlers are not registered. newInstance splits the URL
 * out of the request in the same way as the normal browser fragment. The presenter gets that URL
 * when the URL is non-empty, and the share button is hidden.
 */
package com.welrozo.im.module.browser.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.presenter.NotLogBrowserPresenter;

public class NotLoginBrowserFragment<T extends NotLogBrowserPresenter> extends BrowserFragment<T>{

    private final static String URL = "url";

    public static NotLoginBrowserFragment newInstance(NavigateToRequest navigateToRequest) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, navigateToRequest.getUrl());
        // Mutates the caller's request. The URL moves to the "url" argument and is left out of the
        // serialized JSON.
        navigateToRequest.setUrl(null);
        Gson gson = new Gson();
        bundle.putString("start_browser_request", gson.toJson(navigateToRequest));
        NotLoginBrowserFragment fragment = new NotLoginBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // Replaces the presenter without calling the superclass initPresenter.
        mPresenter = (T) new NotLogBrowserPresenter(this, null);
        String url = getUCSUrl();
        if (!SDTextUtil.isEmpty(url)) {
            mPresenter.setUrl(url);
        }
        // Hides the share button regardless of which URL is loaded.
        mPresenter.setHideShareBtn(true);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        showHeaderTitleLeft(true);
    }

    /**
     * 获取url地址
     */
    private String getUCSUrl() {
        String result = null;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return result;
        }
        if (bundle.containsKey(URL)) {
            result = bundle.getString(URL);
        }
        return result;
    }
}
