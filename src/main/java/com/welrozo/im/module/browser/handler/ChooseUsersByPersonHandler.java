/*
 * Handles the "chooseUsersByPerson" bridge action. The unparsed request JSON goes into
 * ChooseContactsFromJsActivity's ent-or-person bundle, and that activity is started for a result.
 * The returned "choose_contacts_result_data" JSON becomes a ChooseMemberResponse on success, and
 * failure -1 otherwise. It shares its launch helper and result parsing with
 * ChooseUsersByEntHandler and differs only in TAG.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseMemberResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.choose.ChooseContactsFromJsActivity;

public class ChooseUsersByPersonHandler extends BaseBridgeHandler<String, ChooseMemberResponse> {

    private static final String TAG = "chooseUsersByPerson";

    public ChooseUsersByPersonHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected String getRequestObject(String requestString) {
        return requestString;
    }

    @Override
    protected void doHandler(String request) {
        // The same getForEntOrPersonIntentBundle helper as in the enterprise variant builds the
        // bundle from the raw request string.
        Bundle forEntOrPersonIntentBundle = ChooseContactsFromJsActivity.getForEntOrPersonIntentBundle(request);
        startActivityForResult(ChooseContactsFromJsActivity.class,forEntOrPersonIntentBundle);
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        // A null response covers all of these cases: a non-OK result, missing data, missing
        // extras, or a missing key. Each is reported as -1.
        ChooseMemberResponse response = getChooseMemberResult(resultCode, data);
        if(response == null) {
            doFailCallBackFunction(-1);
        }else{
            doSuccessCallBackFunction(response);
        }
    }

    private ChooseMemberResponse getChooseMemberResult(int resultCode, Intent data) {
        // The four conditions are checked in order, so data.getExtras() is never dereferenced
        // while it is null. The key's value is a JSON string parsed by Gson.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("choose_contacts_result_data")) {
            String resultStr = data.getExtras().getString("choose_contacts_result_data");
            return new Gson().fromJson(resultStr, ChooseMemberResponse.class);
        }
        return null;
    }
}
