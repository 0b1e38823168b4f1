/*
 * Opens the phone dial screen when the page asks for it and reports success right after the start
 * request, without waiting for a call to be placed. Nothing is read from the page's data.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.call.DialActivity;

public class ShowTelePhoneHandler extends BaseBridgeHandler<Void, Void> {
    private static final String TAG = "showTelePhone";

    public ShowTelePhoneHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {
        //	跳转电话拨打电话界面
        Intent intent = new Intent(getContext(), DialActivity.class);
        // Started through the fragment rather than through the context.
        getBrowserFragment().startActivity(intent);
        doSuccessCallBackFunction();
    }
}
