/*
 * Lets the user pick a picture source: the album, the camera, or clearing the current picture.
 * Album and camera first ask for a runtime permission through RxPermissions. When it is granted
 * they launch SDCameraUtils with the owning Activity and request code 2013 for the album or 2014
 * for the camera. When it is denied they show a permission dialog. For the camera, the output path
 * is passed to the listener so the caller knows where the photo is meant to go.
 */
package com.welrozo.im.module.chat.dailog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDCameraUtils;
import com.brameto.base.utils.SDCardUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CapturePhotoHelper;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.UploadFileUtils;
import com.welrozo.voip.utils.ToastUtils;

public class ChoosePicSourceDialog extends SupportDialog implements View.OnClickListener {
    private static final String TAG = "ChoosePicSourceDialog";
    Activity mAct = null;
    private Button cancelBtn;
    private Button exitBtn;
    private Button logoutBtn;
    private Button mBtnClearPic;
    CapturePhotoHelper capturePhotoHelper;
    public IListener listener;

    public interface IListener {
        void clearPic();

        void setImageFilePath(String filePath);
    }

    public ChoosePicSourceDialog(Context context, int op, IListener listener) {
        super(context);
        // The context must be an Activity, because permissions and launches are tied to it.
        mAct = (Activity) context;
        mOp = op;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_picsource);
        capturePhotoHelper = new CapturePhotoHelper(mAct);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.mDialogBtnCancel);
        exitBtn = (Button) findViewById(R.id.dialog_btn_exit);
        logoutBtn = (Button) findViewById(R.id.dialog_btn_logout);
        mBtnClearPic = (Button) findViewById(R.id.dialog_btn_clearpic);
    }

    private void initEvent() {
        cancelBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        mBtnClearPic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_clearpic:
                if (listener != null)
                    listener.clearPic();
                break;
            case R.id.dialog_btn_exit:
                // 相册
                onClickImagePicker();
                break;
            case R.id.dialog_btn_logout:
                // 照相
                onClickCamera();
                break;
            default:
                break;
        }
        // Runs after every branch, including cancel and unknown ids. The permission request keeps
        // going after the dialog has closed.
        dismiss();
    }

    private void onClickImagePicker(){
        // RxPermissions emits one granted/denied boolean for the single permission requested, and
        // the subscriber acts on it.
        RxPermissions rxPermissions = new RxPermissions(mAct);
        //相册
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                startImagePicker();
            } else {
                PermissionUtil.showCommonPermissionDialog(mAct, "android.permission.READ_EXTERNAL_STORAGE");
            }
        });
    }

    private void startImagePicker(){
        // The album needs external storage, so a missing card gives a toast and no picker.
        if (!SDCardUtils.isSDCardEnable()){
            ToastUtils.display(mAct, BaseApplication.mContext.getString(R.string.video_call_recording_no_sd_dot_use_pic));
            return;
        }

        //相册
        try {
            SDCameraUtils.startImagePicker(mAct, 2013);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickCamera(){
        //拍照
        RxPermissions rxPermissions = new RxPermissions(mAct);
        rxPermissions.request("android.permission.CAMERA").subscribe(granted -> {
            if (granted) {
                startImageCapture();
            } else {
                PermissionUtil.showCameraPermissionDialog(mAct);
            }
        });
    }

    private void startImageCapture(){
        try {
            // A fresh upload path is created before the camera starts. The listener gets it right
            // after the launch call, before any photo exists. If anything throws, the listener
            // gets null instead.
            String path = UploadFileUtils.getNewUploadIconFilePath();
            SDCameraUtils.startCamera(mAct, path, 2014);
            if (listener != null)
                listener.setImageFilePath(path);
        } catch (Exception e) {
            if (listener != null)
                listener.setImageFilePath(null);
            e.printStackTrace();
        }
    }
}
