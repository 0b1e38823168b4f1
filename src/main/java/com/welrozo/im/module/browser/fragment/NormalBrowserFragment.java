/*
 * Browser fragment for an ordinary page with a left-side header title. newInstance moves the URL
 * out of the navigation request into its own "url" argument and stores the rest of the request as
 * JSON. initPresenter builds a NormalBrowserPresenter and passes it that URL only when the URL is
 * non-empty.
 */
package com.welrozo.im.module.browser.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.presenter.NormalBrowserPresenter;

public class NormalBrowserFragment<T extends  NormalBrowserPresenter> extends UCSBrowserFragment<T> {

    private final static String URL = "url";

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = (T) new NormalBrowserPresenter(this, null);
        String url = getUCSUrl();
        if (!SDTextUtil.isEmpty(url)) {
            // Without a URL, the presenter keeps whatever default it starts with.
            mPresenter.setUrl(url);
        }
    }

    /**
     * 获取url地址
     */
    private String getUCSUrl() {
        String result = null;
        Bundle bundle = getArguments();
        // Without arguments, returns null, and the caller then skips setUrl.
        if (bundle == null) {
            return result;
        }
        if (bundle.containsKey(URL)) {
            result = bundle.getString(URL);
        }
        return result;
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        showHeaderTitleLeft(true);
    }

    public static NormalBrowserFragment newInstance(NavigateToRequest navigateToRequest) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, navigateToRequest.getUrl());
        // Clears the URL on the caller's request object so it is not repeated in the JSON. Gson
        // omits null fields by default.
        navigateToRequest.setUrl(null);
        Gson gson = new Gson();
        bundle.putString("start_browser_request", gson.toJson(navigateToRequest));
        NormalBrowserFragment fragment = new NormalBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
