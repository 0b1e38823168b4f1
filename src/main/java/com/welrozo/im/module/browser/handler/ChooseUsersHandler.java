/*
 * Handles the "chooseUsers" bridge action by passing the raw request JSON to
 * ChooseContactsFromJsActivity.getForUserIntentBundle and starting that activity for a result.
 * When the activity returns, the JSON under "choose_contacts_result_data" is parsed into a
 * ChooseUsersResult and reported as success. Any other outcome is failure -1.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseUsersResult;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.choose.ChooseContactsFromJsActivity;

public class ChooseUsersHandler extends BaseBridgeHandler<String, ChooseUsersResult> {

    private static final String TAG = "chooseUsers";


    public ChooseUsersHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected String getRequestObject(String requestString) {
        return requestString;
    }

    @Override
    protected void doHandler(String request) {
        // Unlike the Ent and Person variants, this one uses getForUserIntentBundle.
        Bundle forUserIntentBundle = ChooseContactsFromJsActivity.getForUserIntentBundle(request);
        startActivityForResult(ChooseContactsFromJsActivity.class, forUserIntentBundle);
    }


    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        ChooseUsersResult chooseUsersResult = getChooseUsersResult(resultCode, data);
        if(chooseUsersResult == null){
            doFailCallBackFunction(-1);
        }else{
            doSuccessCallBackFunction(chooseUsersResult);
        }
    }

    private ChooseUsersResult getChooseUsersResult(int resultCode, Intent data) {
        // The result is read only when the result code is RESULT_OK and the Intent, its extras and
        // the "choose_contacts_result_data" key are all present. Everything else returns null.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("choose_contacts_result_data")) {
            String resultStr = data.getExtras().getString("choose_contacts_result_data");
            return new Gson().fromJson(resultStr, ChooseUsersResult.class);
        }
        return null;
    }
}
