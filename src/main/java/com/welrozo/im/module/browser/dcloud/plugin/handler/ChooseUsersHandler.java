/*
 * Connects the H5 call ucs_chooseUsers to ChooseContactsFromJsActivity through a user-specific
 * intent bundle. After the picker starts, a listener registered on the DCloud app takes the first
 * activity result and unregisters itself. It then turns the choose_contacts_result_data JSON extra
 * into a ChooseUsersResult. The outcome goes back to H5 as success or failure under the same
 * callBackID.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseUsersResult;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.choose.ChooseContactsFromJsActivity;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.common.DHInterface.IWebview;

/**
 * 选人
 */
public class ChooseUsersHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // getForUserIntentBundle is used here rather than the enterprise/person builder used by
        // the two ChooseUsersBy handlers.
        Bundle bundle = ChooseContactsFromJsActivity.getForUserIntentBundle(params);
        Intent toContactsPage = new Intent(pWebview.getContext(), ChooseContactsFromJsActivity.class);
        toContactsPage.putExtras(bundle);
        // The listener is registered right after this call and reads no request code, so it treats
        // the next activity result as the picker's reply.
        pWebview.getActivity().startActivityForResult(toContactsPage, 0);
        // The app is obtained from the webview's frame view; the listener is registered on it and
        // removed from it.
        final IApp app = pWebview.obtainFrameView().obtainApp();
        //注册ActivityResult回调
        app.registerSysEventListener(new ISysEventListener() {
            public boolean onExecute(SysEventType eventType, Object infomation) {
                // Index 1 of the payload is the result code, and index 2 is the returned Intent.
                Object[] obj = (Object[]) infomation;
                int resultCode = (Integer) obj[1];
                Intent data = (Intent) obj[2];
                if ((eventType == SysEventType.onActivityResult)) {
                    //注销ActivityResult回调
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    // A non-OK code sends failure at once, without looking at the returned intent.
                    if (resultCode != Activity.RESULT_OK) {
                        //回调失败
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        ChooseUsersResult chooseUsersResult = getChooseUsersResult(resultCode, data);
                        // A null result means the picker returned no result extra, so H5 is told
                        // the call failed.
                        if (chooseUsersResult == null) {
                            //回调失败
                            execCallbackFail(pWebview, callBackID);
                        } else {
                            //回调成功
                            executeCallbackSucceed(pWebview, callBackID, chooseUsersResult);
                        }
                    }
                }
                return false;
            }
        }, SysEventType.onActivityResult);
    }

    /**
     * 获取选人结果
     */
    private ChooseUsersResult getChooseUsersResult(int resultCode, Intent data) {
        // Null comes back for a non-OK code, a null intent, or extras without
        // choose_contacts_result_data.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null &&
                    data.getExtras().containsKey("choose_contacts_result_data")) {
                String result = data.getExtras().getString("choose_contacts_result_data");
                Gson gson = new Gson();
                // The result JSON must match ChooseUsersResult's field names; unmatched keys are
                // ignored by Gson.
                return gson.fromJson(result, ChooseUsersResult.class);
            }
            return null;
        }
        return null;
    }

    @Override
    protected String getApiName() {
        // Must match the name the H5 side calls for this picker.
        return "ucs_chooseUsers";
    }
}
