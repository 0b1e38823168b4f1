/*
 * Shows a two-button text dialog for the "confirm" bridge action and returns the label of the
 * button pressed. Gson parses the request into a ComfirmRequest, whose title, message and button
 * labels configure a TextDialogBuilder. Each button click dismisses the dialog and reports its own
 * label as success.
 */
package com.welrozo.im.module.browser.handler;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.ComfirmRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.List;

public class ConfirmHandler extends BaseBridgeHandler<ComfirmRequest,String>{

    private static final String TAG = "confirm";


    public ConfirmHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected ComfirmRequest getRequestObject(String requestString) {
        Gson gson = new Gson();
        return gson.fromJson(requestString, ComfirmRequest.class);
    }

    @Override
    protected void doHandler(ComfirmRequest request) {
        TextDialogBuilder textDialogBuilder = new TextDialogBuilder(getContext());
        textDialogBuilder.withTitle(request.getTitle());
        textDialogBuilder.withMessageText(request.getMessage());
        List<String> buttonLabels = request.getButtonLabels();
        // Only labels that exist are applied. A single label sets button 1 only, and three or more
        // labels use just the first two.
        if(buttonLabels!=null){
            int size = buttonLabels.size();
            if(size>=1){
                textDialogBuilder.withButton1Text(buttonLabels.get(0));
            }
            if(size>=2){
                textDialogBuilder.withButton2Text(buttonLabels.get(1));
            }
        }
        // Both click handlers re-read the labels from the request and go through labelAt, so a
        // button without a label still succeeds with "".
        textDialogBuilder.setButton1Click( v -> {
            textDialogBuilder.dismiss();
            doSuccessCallBackFunction(labelAt(request.getButtonLabels(), 0));
        });

        textDialogBuilder.setButton2Click(v -> {
            textDialogBuilder.dismiss();
            doSuccessCallBackFunction(labelAt(request.getButtonLabels(), 1));
        });
        textDialogBuilder.show();
    }

    /**
     * Returns the label at the given index, or "" when the list is null or too short. For example,
     * with labels ["OK"], index 1 gives "".
     */
    private static String labelAt(List<String> labels, int index) {
        return labels != null && labels.size() > index ? labels.get(index) : "";
    }
}
