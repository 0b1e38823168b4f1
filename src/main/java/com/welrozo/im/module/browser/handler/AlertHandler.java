/*
 * Shows a one-button text dialog whose title, message and button text come from the page's JSON
 * request. Success is reported only when that button is tapped, after the dialog is dismissed, so
 * the page's callback waits on the user. Each call builds a new dialog with the current context.
 */
package com.welrozo.im.module.browser.handler;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.AlertRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 *
 * 弹框。
 */
public class AlertHandler extends BaseBridgeHandler<AlertRequest, Void>
{
    private static final String TAG = "alert";

    public AlertHandler(BrowserFragment browserFragment, boolean signatureRequired)
    {
        super(browserFragment, TAG, signatureRequired);
    }

    @Override
    protected AlertRequest getRequestObject(String data) {
        return new Gson().fromJson(data, AlertRequest.class);
    }

    @Override
    protected void doHandler(AlertRequest requestObject)
    {
        final TextDialogBuilder textDialogBuilder = new TextDialogBuilder(getContext());

        textDialogBuilder.withTitle(requestObject.getTitle());

        textDialogBuilder.withMessageText(requestObject.getMessage());

        textDialogBuilder.withButton1Text(requestObject.getButtonName());

        // This click is the only place that answers the page, which keeps the bridge reply tied to
        // the user's confirmation.
        textDialogBuilder.setButton1Click(v -> {
            textDialogBuilder.dismiss();
            doSuccessCallBackFunction();
        });

        textDialogBuilder.show();
    }
}
