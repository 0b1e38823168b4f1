/*
 * Answers the "getAppVersion" bridge action with the app's version name, which SDAppUtils reads
 * from the application context. The request string is ignored, so getRequestObject returns null.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDAppUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class GetAppVersionHandler extends BaseBridgeHandler<Void,String>{

    private static final String TAG = "getAppVersion";

    public GetAppVersionHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected void doHandler(Void request) {
        doSuccessCallBackFunction(SDAppUtils.getAppVersionName(UCSChatApplication.getContext()));
    }

    @Override
    protected Void getRequestObject(String requestString) {
        return null;
    }
}
