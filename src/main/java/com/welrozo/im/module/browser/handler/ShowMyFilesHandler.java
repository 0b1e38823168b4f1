/*
 * Opens the user's file list screen, passing 1 to MyFileActivity, and reports success right away.
 * The page sends no parameters, so getRequestObject always returns null and doHandler ignores it.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.user.file.MyFileActivity;

public class ShowMyFilesHandler extends BaseBridgeHandler<Void, Void> {
    private static final String TAG = "showMyFiles";

    public ShowMyFilesHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {
        MyFileActivity.startThisActivity(getContext(), 1);
        doSuccessCallBackFunction();
    }
}
