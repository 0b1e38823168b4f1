/*
 * Opens the conference history screen and reports success right away, reading nothing from the
 * page. Two TmCache initialisation calls run first, on the calling thread, before the activity is
 * started.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.ui.HistoryConfActivity;

public class ShowTeleconferenceRecordHandler extends BaseBridgeHandler<Void, Void> {
    private static final String TAG = "showTeleconferenceRecord";

    public ShowTeleconferenceRecordHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {
        //	跳转到会议记录页面
        TmCache.initContactBeansForStartTm(false);
        TmCache.initChooseTmPersonData();
        Intent intent = new Intent(getContext(), HistoryConfActivity.class);
        getContext().startActivity(intent);
        doSuccessCallBackFunction();
    }
}
