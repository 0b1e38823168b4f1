/*
 * One-method view contract, extending BaseView, that loads a URL together with a bridge string.
 */
package com.welrozo.im.module.browser.view;

import com.brameto.base.BaseView;

public interface IWebview extends BaseView {

    void loadUrlByWebView(String oriURL, String jsonJSBridge);

}
