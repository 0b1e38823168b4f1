/*
 * Handles the "chooseUsersByEnt" bridge action by passing the raw request JSON to
 * ChooseContactsFromJsActivity.getForEntOrPersonIntentBundle and starting that activity for a
 * result. onActivityForResult parses the returned JSON into a ChooseMemberResponse and reports it
 * as success, or reports -1 if that is not possible. Apart from its TAG, the code is identical to
 * ChooseUsersByPersonHandler.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseMemberResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.choose.ChooseContactsFromJsActivity;

public class ChooseUsersByEntHandler extends BaseBridgeHandler<String, ChooseMemberResponse> {

    private static final String TAG = "chooseUsersByEnt";

    public ChooseUsersByEntHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected String getRequestObject(String requestString) {
        return requestString;
    }


    @Override
    protected void doHandler(String request) {
        // The request string is passed through unchanged, so building the launch bundle depends
        // entirely on the activity's helper.
        Bundle forEntOrPersonIntentBundle = ChooseContactsFromJsActivity.getForEntOrPersonIntentBundle(request);
        startActivityForResult(ChooseContactsFromJsActivity.class, forEntOrPersonIntentBundle);
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        // Every rejected case in getChooseMemberResult comes back as null and is reported as
        // failure -1.
        ChooseMemberResponse response = getChooseMemberResult(resultCode, data);
        if(response == null){
            doFailCallBackFunction(-1);
        }else{
            doSuccessCallBackFunction(response);
        }
    }

    private ChooseMemberResponse getChooseMemberResult(int resultCode, Intent data) {
        // Parsing happens only with RESULT_OK, a non-null Intent, non-null extras, and the
        // "choose_contacts_result_data" key present. That key holds the selection as a JSON
        // string.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("choose_contacts_result_data")) {
            String resultStr = data.getExtras().getString("choose_contacts_result_data");
            return new Gson().fromJson(resultStr, ChooseMemberResponse.class);
        }
        return null;
    }
}
