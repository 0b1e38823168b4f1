/*
 * Records a video for the page through VideoRecordActivity and returns the recorded file's path.
 * doHandler checks external storage first, then requests the camera and audio permissions
 * together. RxPermissions emits one combined result, true only if both are granted, and only then
 * does the recorder start. The path comes back in onActivityForResult from the "video_filepath"
 * extra.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.video.VideoRecordActivity;
import com.welrozo.im.utils.PermissionUtil;

/**
 * 录像
 */
public class TakeVideoHandler extends BaseBridgeHandler<Void, String> {
    private static final String TAG = "takeVideo";
    private static final String SEND_VIDEO_FILEPATH = "video_filepath";

    public TakeVideoHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {
        if (!SDCardUtils.isSDCardEnable()) {
            // Without storage a toast is shown and -202 is returned before any permission prompt.
            SDToastUtils.showShortToast(R.string.take_video_handler_take_video_fail);
            doFailCallBackFunction(-202);
            return;
        }

        new RxPermissions((Activity) getContext())
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(
                        granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(getContext(), VideoRecordActivity.class));
                            } else {
                                // A refusal of either permission shows the camera permission
                                // dialog and leaves the page without a callback.
                                PermissionUtil.showCameraPermissionDialog(getContext());
                            }
                        },
                        Throwable::printStackTrace);
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        super.onActivityForResult(resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The path is read from the result intent; any result other than RESULT_OK, including
            // a cancel, gives -202.
            doSuccessCallBackFunction(data.getStringExtra(SEND_VIDEO_FILEPATH));
        } else {
            doFailCallBackFunction(-202);
        }
    }
}
