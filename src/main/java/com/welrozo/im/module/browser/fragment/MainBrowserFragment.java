/*
 * Browser fragment shown as a main-screen tab. newInstance serializes the navigation request as
 * JSON under "start_browser_request" and adds the subspace under "urlType". initPresenter later
 * reads "urlType" back and builds a MainBrowserPresenter with it. A double tap on the tab reloads
 * the page through the presenter, while a single tap and corner-mark clearing do nothing.
 */
package com.welrozo.im.module.browser.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.presenter.MainBrowserPresenter;
import com.welrozo.im.module.main.IMainFragmentView;

public class MainBrowserFragment<T extends MainBrowserPresenter> extends UCSBrowserFragment<T> implements IMainFragmentView {

    private final static String URL_TYPE = "urlType";

    @Override
    protected void initPresenter() {
        super.initPresenter();
        Bundle bundle = getArguments();
        // Defaults to an empty string, so the presenter still gets a non-null type when the
        // arguments or the key are absent.
        String urlType = "";
        if (bundle != null && bundle.containsKey(URL_TYPE)) {
            urlType = bundle.getString(URL_TYPE);
        }
        // This runs after the superclass step and overwrites mPresenter. The unchecked cast
        // assumes T is MainBrowserPresenter itself.
        mPresenter = (T) new MainBrowserPresenter(this, null, urlType);
    }

    protected NavigateToRequest.Transparent getImmersionTransparent() {
        return new NavigateToRequest.Transparent();
    }

    protected Bundle getInitBundle(NavigateToRequest navigateToRequest, boolean useApplyPermission, boolean isImmersive) {
        Bundle bundle = new Bundle();
        // Mutates the caller's request. The navbar is hidden exactly when useApplyPermission is
        // true, before the request is serialized.
        navigateToRequest.setHideNavbar(useApplyPermission);
        if (isImmersive) {
            // Immersive mode adds a default Transparent object, which a subclass can replace by
            // overriding getImmersionTransparent.
            navigateToRequest.setTransparent(getImmersionTransparent());
        }
        Gson gson = new Gson();
        bundle.putString("start_browser_request", gson.toJson(navigateToRequest));
        return bundle;
    }

    public static MainBrowserFragment newInstance(NavigateToRequest navigateToRequest, String subSpace, boolean useApplyPermission, boolean isImmersive) {
        MainBrowserFragment browserFragment = new MainBrowserFragment();
        // The helper is called on the new instance, so it runs this class's implementation of
        // getInitBundle and getImmersionTransparent.
        Bundle bundle = browserFragment.getInitBundle(navigateToRequest, useApplyPermission, isImmersive);
        bundle.putString(URL_TYPE, subSpace);
        browserFragment.setArguments(bundle);
        return browserFragment;
    }

    @Override
    public void onClickTab() {
        //单击事件
    }

    @Override
    public void onDoubleClickTab() {
        //双击事件
        mPresenter.load();
    }

    @Override
    public void cleanCornerMark() {
    }
}
