/*
 * Browser fragment that adds JS handlers on top of the base view setup. After super.initView(), it
 * registers the common JS signature handler map built for this fragment.
 */
package com.welrozo.im.module.browser.fragment;

import com.welrozo.im.module.browser.BrowserJSSdkManager;
import com.welrozo.im.module.browser.presenter.AUCSBrowserPresenter;

public class UCSBrowserFragment<T extends AUCSBrowserPresenter> extends BrowserFragment<T> {

    @Override
    protected void initView() {
        super.initView();
        initWebViewJsMethod();
    }

    /**
     * 添加js方法
     */
    private void initWebViewJsMethod() {
        initJSHandlerMap();
    }

    private void initJSHandlerMap() {
        // Builds the common handler map bound to this fragment and passes it, with the fragment,
        // to addLastJSSignatureHandler.
        BrowserJSSdkManager.addLastJSSignatureHandler(BrowserJSSdkManager.getCommonJSSignatureHandlerMap(this),this);
    }
}
