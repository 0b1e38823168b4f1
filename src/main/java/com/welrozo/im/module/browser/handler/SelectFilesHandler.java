/*
 * Lets the page pick local files. Read and write storage permissions are requested through
 * RxPermissions, and once both are granted, LocaleFileMainActivity is started for a result.
 * onActivityForResult turns the returned filepaths array into SelectFilesResult entries, each
 * holding a path and a file name, and sends the list as success. A refused permission shows a
 * permission dialog and fails with code -205.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.content.Intent;

import com.brameto.base.utils.SDFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.dcloud.plugin.bean.SelectFilesResult;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.file.selector.LocaleFileMainActivity;
import com.welrozo.im.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectFilesHandler extends BaseBridgeHandler<Void, List<SelectFilesResult>> {
    private static final String TAG = "selectFiles";

    public SelectFilesHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void aVoid) {
        try {
            // requireNonNull throws if the fragment has no activity. The surrounding catch only
            // prints the stack trace, so in that case no callback is sent.
            new RxPermissions(Objects.requireNonNull(getBrowserFragment().getActivity()))
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                // RxPermissions emits true only when every requested permission is granted, so a
                // single denial takes the else branch.
                if (aBoolean) {
                    startActivityForResult(LocaleFileMainActivity.getStartThisActivityForResultIntent(getContext()));
                } else {
                    PermissionUtil.showCommonPermissionDialog(Objects.requireNonNull(getBrowserFragment().getActivity()),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    doFailCallBackFunction(-205);
                    return;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        super.onActivityForResult(resultCode, data);
        // Missing data, missing extras or a missing filepaths key all fail with code -202 before
        // the array is read.
        if (data == null || data.getExtras() == null || !data.getExtras().containsKey("filepaths")) {
            doFailCallBackFunction(-202);
            return;
        }
        String[] filePaths = data.getExtras().getStringArray("filepaths");
        List<SelectFilesResult> selectFilesResultList = new ArrayList<>();
        // One result is added per returned path, in the array's order, with the name taken from
        // SDFileUtils.getFileName.
        for (String path : filePaths) {
            selectFilesResultList.add(new SelectFilesResult(path, SDFileUtils.getFileName(path)));
        }
        doSuccessCallBackFunction(selectFilesResultList);
    }
}
