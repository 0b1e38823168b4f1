/*
 * Takes a photo for the page and returns the saved file path. doHandler first checks external
 * storage. It then builds a file name from the Base64 form of "upload" plus the current time,
 * stores the file in mImageFile, and asks for the camera permission. Once the permission is
 * granted, it starts the camera activity with that path as output. The result arrives later in
 * onActivityForResult, which relies on mImageFile set by this earlier call and answers the page
 * with the path on RESULT_OK, or with fail code -202 otherwise.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCameraUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.utils.UCSBase64;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;

/**
 * 1.拍照
 */
public class TakePhotoHandler extends BaseBridgeHandler<Void, String> {
    private static final String TAG = "takePhoto";
    /**
     * Shared between doHandler and onActivityForResult; each new call replaces it, so only the
     * latest photo's path is reported.
     */
    private File mImageFile;

    public TakePhotoHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {
        // Without storage the user sees a toast and the page gets -202 before any permission
        // prompt.
        if (!SDCardUtils.isSDCardEnable()) {
            SDToastUtils.showShortToast(R.string.no_sd_card_camera_temporarily_cannot_use);
            doFailCallBackFunction(-202);
            return;
        }

        try {
            String fileName = UCSBase64.encode("upload" + System.currentTimeMillis());
            mImageFile = new File(FileHelper.getImagePath(), fileName + ".jpg");
            new RxPermissions((Activity) getContext())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(
                            granted -> {
                                if (granted) {
                                    startActivityForResult(SDCameraUtils
                                            .getStartCameraIntent(getContext(), mImageFile.getPath()));

                                } else {
                                    // A refused permission shows a dialog but sends no callback to
                                    // the page.
                                    PermissionUtil.showCameraPermissionDialog(getContext());
                                }
                            },
                            Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        super.onActivityForResult(resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The check looks only at the path string set in doHandler, not at whether the file
            // exists on disk.
            if (!SDTextUtil.isEmpty(mImageFile.getPath())) {
                doSuccessCallBackFunction(mImageFile.getPath());
            } else {
                doFailCallBackFunction(-202);
            }
        } else {
            SDToastUtils.showShortToast(R.string.take_photo_Handler_take_photo_fail);
            doFailCallBackFunction(-202);
        }
    }
}
