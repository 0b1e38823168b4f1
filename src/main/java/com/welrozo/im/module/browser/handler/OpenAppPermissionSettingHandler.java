/*
 * Takes no arguments and sends the user to the app's permission settings through
 * PermissionUtil.gotoPermission. Success is reported as soon as that call returns, not after the
 * user changes anything.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.utils.PermissionUtil;

public class OpenAppPermissionSettingHandler extends BaseBridgeHandler<Void, Void> {

    private static final String TAG = "openAppPermissionSetting";

    public OpenAppPermissionSettingHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        PermissionUtil.gotoPermission(getContext());
        doSuccessCallBackFunction();
    }

}
