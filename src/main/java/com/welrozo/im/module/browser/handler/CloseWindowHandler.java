/*
 * Finishes the hosting activity for the "closeWindow" bridge action and reports success after
 * finish has been called.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.Objects;

public class CloseWindowHandler extends BaseBridgeHandler<Void,Void> {

    private static final String TAG = "closeWindow";


    public CloseWindowHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected Void getRequestObject(String requestString) {
        return null;
    }

    @Override
    protected void doHandler(Void unused) {
        try {
            // requireNonNull throws when the fragment has no activity. The catch then prints the
            // stack trace, and no callback is sent.
            Objects.requireNonNull(getBrowserFragment().getActivity()).finish();
            doSuccessCallBackFunction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
