/*
 * Opens ImageViewPagerActivity with the image URLs from params, starting at the position given by
 * current. Null params or an empty URL list fail with code -201 and the localized data_error text.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.PreviewImageRequest;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;

import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;

/**
 * 预览图片
 */
public class PreviewImageHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {

        PreviewImageRequest request = new Gson().fromJson(params, PreviewImageRequest.class);

        if (request == null) {
            execCallbackFailWithMsg(iWebview, callBackId, -201,
                    iWebview.getContext().getString(R.string.data_error));
            return;
        }

        if (request.getUrls() != null && request.getUrls().size() > 0) {
            // The cast relies on Gson building List fields as ArrayList; current is passed on as
            // given, with no range check here.
            ImageViewPagerActivity.startThisActivity(iWebview.getContext(),
                    (ArrayList<String>) request.getUrls(), request.getCurrent());
        } else {
            execCallbackFailWithMsg(iWebview, callBackId, -201,
                    iWebview.getContext().getString(R.string.data_error));
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_previewImage";
    }
}
