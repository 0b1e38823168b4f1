/*
 * Lets the page pick files from the user's stored files. The shared ChooseFileCache is reset,
 * MyFileActivity is opened with argument 2, and an observer on the cache later sends the chosen
 * list back to the page.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.module.browser.bean.response.OpenMyFilesResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.module.user.file.MyFileActivity;

import java.util.List;

public class OpenMyFilesHandler extends BaseBridgeHandler<Void, List<OpenMyFilesResponse>> {

    private static final String TAG = "openMyFiles";

    public OpenMyFilesHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        // Resetting first clears whatever an earlier pick left in the singleton cache, so only
        // this session's choice reaches the observer.
        ChooseFileCache.getInstance().reset();
        MyFileActivity.startThisActivity(getContext(), 2);

        // The observer runs later, when the cache publishes a result. A list that SDEmptyUtils
        // counts as non-empty becomes the success payload; otherwise the call fails with code
        // -202.
        ChooseFileCache.getInstance().addObserver(openMyFilesResponses -> {
            if (!SDEmptyUtils.isEmpty(openMyFilesResponses)) {
                doSuccessCallBackFunction(openMyFilesResponses);
                return;
            } else {
                doFailCallBackFunction(-202);
                return;
            }
        });
        return;
    }
}
