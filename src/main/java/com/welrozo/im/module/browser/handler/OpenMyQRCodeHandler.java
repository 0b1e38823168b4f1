/*
 * Takes no arguments, opens MyQRCodeActivity and reports success right after the launch call. TAG
 * here is a static field that is not final, and it is only read when passed to the base
 * constructor.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;

public class OpenMyQRCodeHandler extends BaseBridgeHandler<Void, Void> {
    private static String TAG = "openMyQRCode";

    public OpenMyQRCodeHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        MyQRCodeActivity.startThisActivity(getContext());
        doSuccessCallBackFunction();
    }
}
