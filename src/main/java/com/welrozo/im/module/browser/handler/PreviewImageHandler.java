/*
 * Parses a PreviewImageRequest and opens ImageViewPagerActivity over its URL list, starting at the
 * entry given by current. A null request, or a null or empty list, fails with code -201. A
 * successful launch sends no success callback.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.PreviewImageRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;

import java.util.ArrayList;

public class PreviewImageHandler extends BaseBridgeHandler<PreviewImageRequest, Void> {

    private static final String TAG = "previewImage";

    public PreviewImageHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected PreviewImageRequest getRequestObject(String data) {
        return new Gson().fromJson(data, PreviewImageRequest.class);
    }

    @Override
    protected void doHandler(PreviewImageRequest previewImageRequest) {
        // Gson's fromJson returns null for null or empty input, so this check covers a call made
        // with no body.
        if (previewImageRequest == null) {
            doFailCallBackFunction(-201);
            return;
        }
        if (previewImageRequest.getUrls() != null && previewImageRequest.getUrls().size() > 0) {
            // The cast to ArrayList holds for lists that Gson builds, because Gson creates
            // ArrayList instances for List fields by default.
            ImageViewPagerActivity.startThisActivity(getContext(),
                    (ArrayList<String>) previewImageRequest.getUrls(),
                    previewImageRequest.getCurrent());
        } else {
            doFailCallBackFunction(-201);
        }
    }
}
