/*
 * Takes a photo with the camera for ucs_takePhoto and returns the saved file's path to the page.
 * It needs external storage first. It then builds a target file, asks for camera permission and,
 * once that is granted, registers a result listener and starts the camera intent pointed at that
 * file. When the activity result returns, the listener unregisters itself and answers with a JSON
 * object whose result key holds the path, or with a failure.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCameraUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.sdk.utils.UCSBase64;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.helper.FileHelper;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.common.DHInterface.IWebview;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoHandler extends AbsDCloudPluginHandler {
    /**
     * Set on every call and read only when a result arrives, so the listener reports the file
     * created by the latest call.
     */
    private File mImageFile;//相机拍照生成的图片

    @Override
    protected void executeAction(final IWebview pWebview, String requestJson, final String callBackID) {
        // Without an SD card, a toast is shown and the call fails before any file, permission or
        // listener is set up.
        if (!SDCardUtils.isSDCardEnable()) {
            SDToastUtils.showShortToast(R.string.no_sd_card_camera_temporarily_cannot_use);
            execCallbackFail(pWebview, callBackID);
            return;
        }
        final IApp app = pWebview.obtainFrameView().obtainApp();
        final ISysEventListener listener = new ISysEventListener() {

            @Override
            public boolean onExecute(SysEventType e, Object arg2) {
                Object[] result = (Object[]) arg2;
                int pResultCode = (Integer) result[1];
                Intent pIntent = (Intent) result[2];
                if (e == SysEventType.onActivityResult) {
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    // Any code other than RESULT_OK, including a cancelled capture, fails; the
                    // request code is not checked.
                    if (pResultCode != Activity.RESULT_OK) {
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        String photoPath = mImageFile.getPath();
                        if (!SDTextUtil.isEmpty(photoPath)) {
                            try {
                                JSONObject data = new JSONObject();
                                data.put("result", photoPath);
                                executeCallbackSucceed(pWebview, callBackID, data);
                            } catch (JSONException jsonException) {
                                execCallbackFail(pWebview, callBackID);
                            }
                        } else {
                            execCallbackFail(pWebview, callBackID);
                        }
                    }
                }
                return false;
            }

        };
        try {
            // The file name is the Base64 of upload plus the current time in milliseconds, with
            // .jpg appended.
            String cam = UCSBase64.encode("upload" + System.currentTimeMillis());//Base64编码后的拍照文件名
            mImageFile = new File(FileHelper.getImagePath(), cam + ".jpg");
            // The web view's context must be an Activity here, or the cast throws and the outer
            // catch only logs it.
            RxPermissions rxPermissions = new RxPermissions((Activity) pWebview.getContext());
            rxPermissions.request(
                    Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // Registered before the camera starts so the result is not missed; the camera
                    // is started with request code 0.
                    app.registerSysEventListener(listener, SysEventType.onActivityResult);
                    pWebview.getActivity().startActivityForResult(SDCameraUtils.getStartCameraIntent(
                            pWebview.getContext(), mImageFile.getPath()), 0);
                } else {
                    // On refusal, the camera permission dialog is shown and the call fails.
                    PermissionUtil.showCameraPermissionDialog(pWebview.getContext());
                    execCallbackFail(pWebview, callBackID);
                }
            }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_takePhoto";
    }
}
