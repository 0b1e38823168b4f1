/*
 * Opens a new BrowserActivity on top of the current page, which stays in the back stack. The
 * request's url is replaced in place with the value from getUrlByKey. The same request object,
 * with its other fields untouched, then goes to BrowserActivity.startThisActivity.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 保留当前页面，跳转到webview
 */
public class NavigateToHandler extends BaseBridgeHandler<NavigateToRequest, Void> {

    private static final String TAG = "navigateTo";

    public NavigateToHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected NavigateToRequest getRequestObject(String data) {
        return new Gson().fromJson(data, NavigateToRequest.class);
    }

    @Override
    protected void doHandler(NavigateToRequest navigateToRequest) {
        String realUrl = getUrlByKey(navigateToRequest.getUrl(), navigateToRequest.getKey());
        // Overwriting the url before the launch means the new activity gets the resolved address
        // rather than the raw url and key pair.
        navigateToRequest.setUrl(realUrl);
        BrowserActivity.startThisActivity(getContext(),navigateToRequest);
        doSuccessCallBackFunction();
    }

}
