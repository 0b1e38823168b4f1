/*
 * Shows the request's message as a toast and then reports success. The duration only chooses the
 * toast length: values above 2 give a long toast. For example, 3 is long, while 2 or 0 is short.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.browser.bean.request.PromptRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class PromptHandler extends BaseBridgeHandler<PromptRequest, Void> {

    private static final String TAG = "prompt";

    public PromptHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected PromptRequest getRequestObject(String data) {
        return new Gson().fromJson(data, PromptRequest.class);
    }

    @Override
    protected void doHandler(PromptRequest promptRequest) {
        if (promptRequest.getDuration()>2) {
            SDToastUtils.showLongToast(promptRequest.getMessage());
        } else {
            SDToastUtils.showShortToast(promptRequest.getMessage());
        }
        doSuccessCallBackFunction();
    }
}
