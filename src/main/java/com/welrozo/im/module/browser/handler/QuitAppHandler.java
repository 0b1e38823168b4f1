/*
 * Ends the whole app process when the page asks. No callback is sent, because the process stops
 * first.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class QuitAppHandler extends BaseBridgeHandler<Void, Void> {

    private static final String TAG = "quitApp";

    public QuitAppHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        // 直接结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        // This runs after killProcess on the current pid. It only matters if that call has not
        // already ended the process.
        System.exit(0);
    }

}
