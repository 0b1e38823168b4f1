/*
 * Replaces the current browser page with a new one. When the fragment is hosted in a
 * BrowserActivity, a NavigateToRequest is built from the resolved url and the title. A new
 * BrowserActivity is then started and the current one is finished. Any other host fails with code
 * -208.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.bean.request.RedirectToRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 关闭当前页面，跳转到 某个 webview 页面
 */
public class RedirectToHandler extends BaseBridgeHandler<RedirectToRequest, Void> {

    private static final String TAG = "redirectTo";

    public RedirectToHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected RedirectToRequest getRequestObject(String data) {
        return new Gson().fromJson(data, RedirectToRequest.class);
    }

    @Override
    protected void doHandler(RedirectToRequest redirectToRequest) {
        // The instanceof check keeps finish() from closing a host activity that is not a browser
        // screen.
        if (getBrowserFragment().getActivity() instanceof BrowserActivity) {
            NavigateToRequest navigateToRequest = new NavigateToRequest();
            // Only the resolved url and the title are copied into the new request; its other
            // fields keep their defaults.
            navigateToRequest.setUrl(getUrlByKey(redirectToRequest.getUrl(), redirectToRequest.getKey()));
            navigateToRequest.setTitle(redirectToRequest.getTitle());
            BrowserActivity.startThisActivity(getContext(), navigateToRequest);
            getBrowserFragment().getActivity().finish();
            doSuccessCallBackFunction();
        } else {
            doFailCallBackFunction(-208);
            return;
        }
    }

}
