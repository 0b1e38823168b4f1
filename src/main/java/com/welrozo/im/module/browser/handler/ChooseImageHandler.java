/*
 * Opens the Matisse image picker for the "chooseImage" bridge action and returns the chosen file
 * paths. getRequestObject turns "maxSelectCount" into a limit between 1 and 9. doHandler checks
 * for an SD card, requests storage permissions through RxPermissions, and starts the picker with
 * that limit via the handler's startActivityForResult. onActivityForResult reads the paths back
 * with Matisse.obtainPathResult. A missing SD card and an unusable result are both reported as
 * -202.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.utils.PermissionUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageHandler extends BaseBridgeHandler<Integer, List<String>> {

    private static final String TAG = "chooseImage";

    private static final int NEW_OPEN_SELECT_PICTURE =0x68;

    public ChooseImageHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected Integer getRequestObject(String requestString) {
        // The value 9 survives only when the request string is not valid JSON.
        int max = 9;
        try {
            JSONObject jsonObject = new JSONObject(requestString);
            // optInt returns 0 for a missing or non-numeric key, so an absent count ends up as 1,
            // not 9.
            int maxSelectCount = jsonObject.optInt("maxSelectCount");
            // The count is clamped to 1..9: 0 or -3 become 1, 15 becomes 9, and 4 stays 4.
            max = maxSelectCount < 1 ? 1 : maxSelectCount;
            max = max > 9 ? 9 : max;
            return max;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return max;
    }

    @Override
    protected void doHandler(Integer max) {
        // Without SD card storage, a toast is shown and -202 is returned before any permission
        // request is made.
        if (!SDCardUtils.isSDCardEnable()) {
            SDToastUtils.showShortToast(R.string.no_sd_card_sendimage_cannot_use);
            doFailCallBackFunction(-202);
            return;
        }
        // The permission lambda uses this reference to call getContext and startActivityForResult
        // on the handler.
        final ChooseImageHandler handler = this;
        // getContext must return an Activity, because RxPermissions is built from the cast value.
        // With several permissions requested, the subscriber receives a single true only if all of
        // them are granted; errors are only printed.
        new RxPermissions((Activity) getContext())
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        granted -> {
                            if (granted) {
                                Activity activity = (Activity) handler.getContext();
                                // The FileProvider authority is built by appending ".fileProvider"
                                // to the activity's string form and is passed to CaptureStrategy,
                                // while camera capture itself stays off through capture(false).
                                String authority = activity + ".fileProvider";
                                int maxCount = (max.intValue());
                                // The picker allows images only, up to maxCount selections, in
                                // portrait, with the original-size option and maxOriginalSize(5).
                                // The Intent it builds is passed to the handler's
                                // startActivityForResult.
                                handler.startActivityForResult(Matisse.from(activity)
                                        .choose(MimeType.ofImage(), false)
                                        .countable(false)
                                        .capture(false)
                                        .captureStrategy(
                                                new CaptureStrategy(true, authority,"images"))
                                        .maxSelectable(maxCount)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .setOnSelectedListener(new OnSelectedListener() {
                                            @Override
                                            public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {

                                            }
                                        })
                                        .originalEnable(true)
                                        .maxOriginalSize(5)
                                        .autoHideToolbarOnSingleTap(true)
                                        .setOnCheckedListener(new OnCheckedListener() {
                                            @Override
                                            public void onCheck(boolean isChecked) {
                                            }
                                        }).getIntent());
                            } else {
                                // When permission is refused, a permission dialog for
                                // READ_EXTERNAL_STORAGE is shown and no bridge callback is sent on
                                // this path.
                                PermissionUtil.showCommonPermissionDialog(handler.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        },throwable -> throwable.printStackTrace());
    }


    @Override
    public void onActivityForResult(int requestCode, Intent data) {
        // The inherited onActivityForResult runs first with the same arguments.
        super.onActivityForResult(requestCode, data);
        // Success requires the first argument to equal Activity.RESULT_OK and data to be non-null,
        // after which the selected paths are returned. Any other combination is answered with
        // -202.
        if(requestCode == Activity.RESULT_OK && data != null){
            List<String> filePathList = Matisse.obtainPathResult(data);
            doSuccessCallBackFunction(filePathList);
        }else{
            doFailCallBackFunction(-202);
        }
    }
}
