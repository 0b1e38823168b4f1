/*
 * Parses an OpenWebAppRequest and starts PlusDownLoadActivity with the request's app id, name,
 * url, version and md5. Success is reported as soon as the activity is started, not when any
 * download finishes.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.OpenWebAppRequest;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.HashMap;

public class OpenWebAppHandler extends BaseBridgeHandler<OpenWebAppRequest, Void> {

    private static final String TAG = "openWebApp";

    public OpenWebAppHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected OpenWebAppRequest getRequestObject(String data) {
        return new Gson().fromJson(data, OpenWebAppRequest.class);
    }

    @Override
    protected void doHandler(OpenWebAppRequest openWebAppRequest) {
        // The first argument is always an empty string and the map is always a new, empty HashMap.
        // Nothing from the request fills either of them.
        PlusDownLoadActivity.startThisActivity(getContext(), "",
                openWebAppRequest.getAppId(), openWebAppRequest.getAppName(),
                new HashMap<>(), openWebAppRequest.getUrl(), openWebAppRequest.getVersion(), openWebAppRequest.getMd5());
        doSuccessCallBackFunction();
    }

}
