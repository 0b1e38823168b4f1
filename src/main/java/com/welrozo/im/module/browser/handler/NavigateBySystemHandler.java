/*
 * Opens an address in an outside app. The request's url and key go through getUrlByKey, the result
 * is parsed into a Uri, and an ACTION_VIEW intent hands it to whichever app handles it. Success is
 * reported once the intent is sent.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.NavigateBySystemRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 跳转系统浏览器
 */
public class NavigateBySystemHandler extends BaseBridgeHandler<NavigateBySystemRequest, Void> {

    private static final String TAG = "navigateBySystem";

    public NavigateBySystemHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected NavigateBySystemRequest getRequestObject(String data) {
        return new Gson().fromJson(data, NavigateBySystemRequest.class);
    }

    @Override
    protected void doHandler(NavigateBySystemRequest navigateBySystemRequest) {
        String realUrl = getUrlByKey(navigateBySystemRequest.getUrl(), navigateBySystemRequest.getKey());
        Uri uri = Uri.parse(realUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app accepts the view intent, startActivity throws
        // ActivityNotFoundException before the success callback is reached.
        getContext().startActivity(intent);
        doSuccessCallBackFunction();
    }

}
