/*
 * Hides the share button when the page asks, taking no arguments. It skips the hide when a script
 * has already set a right-hand header button.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class HideSharebuttonHandler extends BaseBridgeHandler<Void, Void> {

    private static final String TAG = "hideSharebutton";

    public HideSharebuttonHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        UCSLogUtils.d("webviewLog::::hideSharebutton:::::");
        // When setNavigationBarRight has marked the right button as set by script, the handler
        // returns here without hiding anything and without any callback.
        if (getBrowserFragment().isHasSetRightBtnByJs()) return;
        getBrowserFragment().hideShareBtnByJS(true);
        doSuccessCallBackFunction();
    }

}
