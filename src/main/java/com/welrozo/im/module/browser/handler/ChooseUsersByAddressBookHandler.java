/*
 * Lets a web page pick phone contacts through the "chooseUsersByAddressBook" bridge action. Gson
 * parses the request JSON into ChooseUsersByAddreeBookRequest. Its maximum and already selected
 * users go into the bundle that starts JSChoosePhoneContactsActivity for a result. The returned
 * extras are parsed back into ChooseUsersByAddreeBookResponse, and an absent or unusable result
 * fails with -1.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.ChooseUsersByAddreeBookRequest;
import com.welrozo.im.module.browser.bean.response.ChooseUsersByAddreeBookResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.choose.JSChoosePhoneContactsActivity;

import java.util.ArrayList;

public class ChooseUsersByAddressBookHandler extends BaseBridgeHandler<ChooseUsersByAddreeBookRequest,
        ChooseUsersByAddreeBookResponse> {

    private static final String TAG = "chooseUsersByAddressBook";

    public ChooseUsersByAddressBookHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected ChooseUsersByAddreeBookRequest getRequestObject(String requestString) {
        Gson gson = new Gson();
        // Gson returns null for empty input rather than throwing, and throws JsonSyntaxException
        // on malformed JSON because no catch surrounds this call.
        return gson.fromJson(requestString, ChooseUsersByAddreeBookRequest.class);
    }

    @Override
    protected void doHandler(ChooseUsersByAddreeBookRequest request) {
        // The raw ArrayList cast requires getSelectedUsers to return an ArrayList at runtime. Any
        // other List implementation throws ClassCastException here.
        Bundle bundle = JSChoosePhoneContactsActivity.getStartThisActivityIntentBundle(request.getMax(),
                (ArrayList) request.getSelectedUsers());
        startActivityForResult(JSChoosePhoneContactsActivity.class, bundle);
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        // A null response covers every failed check in getChooseMemberResult, and each such case
        // is reported as -1.
        ChooseUsersByAddreeBookResponse response = getChooseMemberResult(resultCode, data);
        if(response == null){
            doFailCallBackFunction(-1);
        }else{
            doSuccessCallBackFunction(response);
        }
    }

    private ChooseUsersByAddreeBookResponse getChooseMemberResult(int resultCode, Intent data) {
        // The result is read only when the result code is RESULT_OK, the Intent and its extras are
        // present, and the "choose_contacts_result_data" key exists. That key's JSON string is
        // then parsed by Gson.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("choose_contacts_result_data")) {
            String resultStr = data.getExtras().getString("choose_contacts_result_data");
            return new Gson().fromJson(resultStr, ChooseUsersByAddreeBookResponse.class);
        }
        return null;
    }
}
