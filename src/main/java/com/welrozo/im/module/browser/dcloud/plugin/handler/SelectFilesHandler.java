/*
 * Handles the ucs_selectFiles call from a web page: it asks for storage permissions, opens the
 * local file picker and returns the chosen paths through the call's callback. Once permission is
 * granted, a SelectFilesResultListener is registered on the app before the picker starts, so the
 * picker's result reaches it. That listener then calls getResultData here to turn the result into
 * a list and answers with success or failure. If permission is refused, the call fails at once and
 * a permission dialog is shown.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.browser.dcloud.plugin.bean.SelectFilesResult;
import com.welrozo.im.module.file.selector.LocaleFileMainActivity;
import com.welrozo.im.utils.PermissionUtil;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;

public class SelectFilesHandler extends AbsDCloudPluginHandler {
    /**
     * Request code the picker is started with; getResultData accepts only results carrying this
     * code.
     */
    private static final int SELECT_FILES_REQUEST_CODE = 1;

    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        //跳转文件选择页面
        openSelectFilesByRequestJson(requestJson, webview, callBackId);
    }

    private void openSelectFilesByRequestJson(String requestJson, IWebview webview, String callBackId) {
        RxPermissions rxPermissions = new RxPermissions(webview.getActivity());
        // RxPermissions emits true only when both storage permissions are granted.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        IApp app = webview.obtainFrameView().obtainApp();
                        // Registered before the picker starts so that the result never arrives
                        // with no listener in place.
                        app.registerSysEventListener(new SelectFilesResultListener(this, app, webview, callBackId), ISysEventListener.SysEventType.onActivityResult);
                        LocaleFileMainActivity.startThisActivityForResult(webview.getActivity(), SELECT_FILES_REQUEST_CODE);//跳转文件选择Activity
                    } else {
                        // On refusal the callback fails with code -202 and the data_error text,
                        // and then the dialog for the write permission is shown.
                        execCallbackFailWithMsg(webview, callBackId, -202,
                                webview.getContext().getString(R.string.data_error));
                        PermissionUtil.showCommonPermissionDialog(webview.getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Expects the onActivityResult argument as an array of request code, result code and Intent.
     * It returns null for another request code, a cancelled picker, missing extras or a missing
     * filepaths key. For two returned paths the list holds two entries, each pairing a path with
     * its file name.
     */
    final List<SelectFilesResult> getResultData(Object object) {
        Object[] result = (Object[]) object;
        int requestCode = (int) result[0];
        int resultCode = (int) result[1];
        Intent data = (Intent) result[2];
        if (requestCode == SELECT_FILES_REQUEST_CODE && data != null && data.getExtras() != null
                && resultCode == Activity.RESULT_OK) {
            if (!data.getExtras().containsKey("filepaths")) {
                return null;
            }

            String[] paths = data.getExtras().getStringArray("filepaths");
            List<SelectFilesResult> selectFilesResultList = new ArrayList<>();
            for (String path : paths) {
                selectFilesResultList.add(new SelectFilesResult(path, SDFileUtils.getFileName(path)));
            }

            return selectFilesResultList;
        }
        return null;
    }

    @Override
    protected String getApiName() {
        return "ucs_selectFiles";
    }
}
