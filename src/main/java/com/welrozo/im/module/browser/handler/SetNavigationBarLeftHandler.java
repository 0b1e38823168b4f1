/*
 * Shows the left header button and installs a click listener. Each click calls showViewLeft2Text
 * and then reports success, so the callback fires once per tap rather than when the handler runs.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class SetNavigationBarLeftHandler extends BaseBridgeHandler<Void, Void> {

    private static final String TAG = "setNavigationBarLeft";

    public SetNavigationBarLeftHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        getBrowserFragment().showHeaderTitleLeft(true);
        getBrowserFragment().setHeaderTitleLeftOnClickListener(v -> {
            UCSLogUtils.d("webviewLog::::setNavigationBarLeft:::::" + "OnClick");
            getBrowserFragment().showViewLeft2Text();
            doSuccessCallBackFunction();
        });
    }

}
