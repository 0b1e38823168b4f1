/*
 * Lets a web page pick contacts. The JSON request is parsed into a ChooseUsersByAddreeBookRequest,
 * and its max and selected users go into the bundle that starts JSChoosePhoneContactsActivity for
 * a result. A one-shot listener registered on the DCloud app then waits for the activity result,
 * turns the returned JSON string into a ChooseUsersByAddreeBookResponse and sends it to the page
 * as success. It sends a failure instead when the result is not OK or carries no data.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.ChooseUsersByAddreeBookRequest;
import com.welrozo.im.module.browser.bean.response.ChooseUsersByAddreeBookResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.choose.JSChoosePhoneContactsActivity;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;

public class ChooseUsersByAddressBookHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(final IWebview pWebview, String pArgments, final String callBackID) {
        Gson gson=new Gson();
        // Malformed arguments throw out of this method and send no callback. Null or empty input
        // leaves request null and gets a failure callback.
        ChooseUsersByAddreeBookRequest request = gson.fromJson(pArgments, ChooseUsersByAddreeBookRequest.class);
        if (request == null) {
            execCallbackFail(pWebview, callBackID);
            return;
        }
        Bundle intentBundle = JSChoosePhoneContactsActivity.getStartThisActivityIntentBundle(request.getMax(),(ArrayList) request.getSelectedUsers());
        Intent intent=new Intent(pWebview.getContext(), JSChoosePhoneContactsActivity.class);
        intent.putExtras(intentBundle);
        // Request code 0 is never checked later; the listener reacts to whichever activity result
        // arrives first.
        pWebview.getActivity().startActivityForResult(intent, 0);
        final IApp app = pWebview.obtainFrameView().obtainApp();
        app.registerSysEventListener(new ISysEventListener() {
            @Override
            public boolean onExecute(SysEventType pEventType, Object pArgs) {
                // In the event arguments, index 1 holds the result code and index 2 the returned
                // intent.
                Object[] results = ((Object[]) (pArgs));
                int resultCode = (Integer) results[1];
                Intent intent = (Intent) results[2];
                if (pEventType == SysEventType.onActivityResult) {
                    // Unregistering on the first result makes the listener fire once, so each call
                    // registers its own listener.
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    if (resultCode != Activity.RESULT_OK) {
                        execCallbackFail(pWebview, callBackID);
                        return false;
                    }
                    ChooseUsersByAddreeBookResponse response = getChooseMemberResult(resultCode, intent);
                    if (response == null) {
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        executeCallbackSucceed(pWebview, callBackID, response);
                    }
                }
                return false;
            }
        }, ISysEventListener.SysEventType.onActivityResult);
    }

    /**
     * Returns null for a non-OK result, a null intent, missing extras or a missing result key;
     * otherwise Gson parses the stored JSON string.
     */
    private ChooseUsersByAddreeBookResponse getChooseMemberResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null) {
            return null;
        }
        if (data.getExtras() == null) {
            return null;
        }
        // Must match the extras key under which the contact picker stores its JSON result.
        String resultKey = "choose_contacts_result_data";
        if (data.getExtras().containsKey(resultKey)) {
            String resultStr = data.getExtras().getString(resultKey);
            ChooseUsersByAddreeBookResponse response = new Gson().fromJson(resultStr, ChooseUsersByAddreeBookResponse.class);
            return response;
        }
        return null;
    }

    @Override
    protected String getApiName() {
        return "ucs_chooseUsersByAddressBook";
    }
}
