/*
 * Lets the user take a photo or pick one from the gallery, crops it, and returns the cropped file
 * path to the caller under SELECT_RESULT. A button click first requests permissions and then
 * launches the camera or the picker. onActivityResult sends that result on to the crop activity,
 * and the crop result ends the activity with RESULT_OK. originImagePath and resultImagePath carry
 * file paths from the moment an activity is launched to the moment its result arrives. A cancelled
 * result at any step finishes the activity without setting a result.
 */
package com.welrozo.im.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDCameraUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.UploadFileUtils;
import com.welrozo.voip.utils.ToastUtils;

import java.io.File;

/**
 * 头像选择对话框
 */
public class HeadIconSelectDialogActivity extends BaseActivity {

    /**
     * Extra key under which the cropped image path is returned together with RESULT_OK.
     */
    public static final String SELECT_RESULT = "select_result";

    private static final String IMAGE_SUFFIX = ".jpg";

    /**
     * Request codes that onActivityResult uses to tell the capture, picker and crop results apart.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_PICKER = 2;
    private static final int REQUEST_IMAGE_CROP = 3;

    /**
     * Crop output size in pixels, passed with the crop intent.
     */
    private static final int DEFAULT_CROP_IMAGE_OUTPUT_X = 200;
    private static final int DEFAULT__CROP_IMAGE_OUTPUT_Y = 200;

    /**
     * Set when the camera is launched or when the picked URI is resolved, and read when the
     * capture result arrives.
     */
    private String originImagePath; // 获取到的原始图片的url
    /**
     * Set before the crop is launched; replaced by the returned URI's path if the crop result
     * carries one.
     */
    private String resultImagePath; // 裁剪后结果的url

    /**
     * The caller gets the selection in its own onActivityResult under requestCode. The enter
     * animation slides the screen up from the bottom.
     */
    public static void startThisActivity(Activity activity, final int requestCode) {
        Intent intent = new Intent(activity, HeadIconSelectDialogActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_icon_select_dialog;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.mCameraTV)
    void onClickCameraTV() {
        // Capture starts only when both permissions are granted; otherwise a permission dialog is
        // shown. Errors are only printed.
        new RxPermissions(this).
                request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        startImageCapture();
                    } else {
                        PermissionUtil.showCameraPermissionDialog(this);
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.mImagePickerTV)
    void onClickImagePickerTV() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        startImagePicker();
                    } else {
                        PermissionUtil.showCommonPermissionDialog(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.mCancelTV)
    void onClickCancelTV() {
        doFinish();
    }

    /**
     * Returns null when no upload folder path could be found. Callers still check that the
     * returned file exists before using it.
     */
    private File createHeadIconPath() {
        //生成路径
        String strPath = getSaveHeadIconPath();
        if (strPath == null) {
            return null;
        }
        return SDCameraUtils.createSaveFilePath(new File(strPath));
    }

    private String getSaveHeadIconPath() {
        String strPath = getUploadHeadIconPath();
        if (!SDTextUtil.isEmpty(strPath)) {
            // Appends a name made of the current milliseconds plus .jpg, giving a path such as
            // folder/<millis>.jpg. A null or empty folder path is returned unchanged.
            strPath = strPath + File.separator + System.currentTimeMillis() + HeadIconSelectDialogActivity.IMAGE_SUFFIX;
        }
        return strPath;
    }

    private void startImagePicker() {
        // The picker needs the SD card to be available; otherwise a toast is shown and nothing is
        // launched.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.display(this, BaseApplication.mContext.getString(R.string.video_call_recording_no_sd_dot_use_pic));
            return;
        }
        try {
            SDCameraUtils.startImagePicker(this, REQUEST_IMAGE_PICKER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startImageCapture() {
        File dest = createHeadIconPath();
        // A null or missing destination shows a toast and skips the capture.
        if (dest == null || !dest.exists()) {
            ToastUtils.display(this, BaseApplication.mContext.getString(R.string.video_call_recording_no_sd_dot_use));
            return;
        }
        try {
            String path = dest.getAbsolutePath();
            Intent intent = SDCameraUtils.getStartCameraIntent(this, path);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            // The path is recorded only after the launch succeeds; on failure it is cleared.
            originImagePath = path;
        } catch (Exception e) {
            originImagePath = null;
            e.printStackTrace();
        }
    }

    /**
     * The crop result returns to the given activity's onActivityResult with REQUEST_IMAGE_CROP.
     * Every caller here passes this.
     */
    public void startCropImage(Activity activity, String url) {
        File dest = createHeadIconPath();
        if (dest == null || !dest.exists()) {
            ToastUtils.display(this, BaseApplication.mContext.getString(R.string.video_call_recording_no_sd_dot_use));
            return;
        }
        try {
            String path = dest.getAbsolutePath();
            // The aspect ratio is 1:1 except on HUAWEI devices. The output is 200 by 200.
            Intent intent = SDCameraUtils.getCropImageIntent(activity, getAspectX(), getAspectY(), DEFAULT_CROP_IMAGE_OUTPUT_X, DEFAULT__CROP_IMAGE_OUTPUT_Y, true, url, path);
            activity.startActivityForResult(intent, REQUEST_IMAGE_CROP);
            resultImagePath = path;
        } catch (Exception e) {
            resultImagePath = null;
            e.printStackTrace();
        }
    }

    // 华为手机裁剪时候，特殊处理
    private int getAspectX() {
        // On HUAWEI devices the pair 9998 and 9999 is returned from getAspectX and getAspectY
        // together; other devices get 1 and 1.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            return 9998;
        }
        return 1;
    }

    private int getAspectY() {
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            return 9999;
        }
        return 1;
    }

    private static String getUploadHeadIconPath() {
        String strPath = null;
        // Any exception from the folder lookup is swallowed, which leaves the result null.
        try {
            strPath = UploadFileUtils.getUploadIconFolderPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel from the camera, the gallery or the crop closes the whole selector without a
        // result.
        if (resultCode == RESULT_CANCELED) {
            doFinish();
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // The camera wrote to the path saved at launch, so data is not read here.
                startCropImage(this, originImagePath);
                break;
            case REQUEST_IMAGE_PICKER:
                onActivityResultByImagePicker(data);
                break;
            case REQUEST_IMAGE_CROP:
                onActivityResultByImageCrop(data);
                break;
        }
    }

    private void onActivityResultByImagePicker(Intent data) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Resolves the picked content URI to a file path through its DATA column. A null cursor
        // means no crop, and the activity stays open.
        Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
        if (cursor != null) {
            // Only the first row is read.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            originImagePath = cursor.getString(columnIndex);
            cursor.close();
            startCropImage(this, originImagePath);
        }
    }

    private void onActivityResultByImageCrop(Intent data) {
        // A null crop result finishes without setting a result.
        if (data == null) {
            doFinish();
            return;
        }

        if (data.getData() != null) {
            // A returned URI's path overrides the path set at crop launch; otherwise that preset
            // path is sent back.
            resultImagePath = data.getData().getPath();
        }

        Intent intent = new Intent();
        intent.putExtra(SELECT_RESULT, resultImagePath);
        setResult(RESULT_OK, intent);
        doFinish();
    }

    /**
     * Every exit goes through here so that the same slide-down animation plays.
     */
    private void doFinish() {
        finish();
        overridePendingTransition(R.anim.top_to_bottom, R.anim.top_to_bottom);
    }
}
