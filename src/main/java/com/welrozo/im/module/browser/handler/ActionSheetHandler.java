/*
 * Shows a bottom list dialog built from the page's JSON request and sends the user's choice back
 * through the bridge callback. Gson turns the data into an ActionSheetRequest, and the base class
 * calls doHandler once any signature check has passed. Each entry in otherButtons becomes a list
 * item whose MyListener returns that item's text as the success result. Button 1 dismisses the
 * dialog and reports code -1 instead.
 */
package com.welrozo.im.module.browser.handler;

import cn.calnotra.dialog.custom.StringArrayDailogBuilder;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.ActionSheetRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 *
 * 底部分组列表
 */
public class ActionSheetHandler extends BaseBridgeHandler<ActionSheetRequest, String> {
    private static final String TAG = "actionSheet";

    public ActionSheetHandler(BrowserFragment browserFragment, boolean signatureRequired) {
        super(browserFragment, TAG, signatureRequired);
    }

    @Override
    protected ActionSheetRequest getRequestObject(String data) {
        // Gson returns null when the data is null or empty, and doHandler answers that case with
        // -201.
        return new Gson().fromJson(data, ActionSheetRequest.class);
    }

    @Override
    protected void doHandler(ActionSheetRequest requestObject) {

        if(requestObject == null)
        {
            doFailCallBackFunction(-201);
            return ;
        }

        final StringArrayDailogBuilder stringArrayDailogBuilder = new StringArrayDailogBuilder(getContext());

        // The title and button 1 text are set only when non-empty, so the dialog builder's own
        // defaults apply otherwise.
        if(!SDTextUtil.isEmpty(requestObject.getTitle()))
            stringArrayDailogBuilder.withTitle(requestObject.getTitle());

        if(!SDTextUtil.isEmpty(requestObject.getCancelButton()))
            stringArrayDailogBuilder.withButton1Text(requestObject.getCancelButton());

        // Counts positions from 0 in list order, so the first entry of otherButtons gets index 0,
        // the second gets 1, and so on.
        int i = 0;
        for(String name : requestObject.getOtherButtons())
        {
            // The success callback is this handler's doSuccessCallBackFunction(String), so the
            // page receives the tapped item's text as result.
            stringArrayDailogBuilder.withItems(new StringArrayDailogBuilder.StringItem(name, new MyListener(i++, this::doSuccessCallBackFunction)));
        }

        // Cancelling closes the dialog before reporting -1, so the page learns that no item was
        // chosen.
        stringArrayDailogBuilder.setButton1Click(v -> {
            stringArrayDailogBuilder.dismiss();
            doFailCallBackFunction(-1);
        });

        stringArrayDailogBuilder.show();

    }

    class MyListener implements StringArrayDailogBuilder.ItemListener{

        int index;
        CallBackFunction function;

        private MyListener(int index, CallBackFunction function) {
            this.index = index;
            this.function = function;
        }

        @Override
        public void onClick(String name) {

            function.onCallBack(name);

        }

    }
}
