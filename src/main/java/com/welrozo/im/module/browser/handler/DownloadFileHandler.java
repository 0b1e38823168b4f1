/*
 * Starts a file download for the "downloadFile" bridge action. Gson parses the request JSON into a
 * DownloadFileRequest. doHandler then requests storage permissions, builds a DownFileIntent from
 * the request's URL, name and size, and opens DownloadFileActivity. Success, carrying the file
 * name, is reported as soon as the activity is started rather than when the download finishes.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.app.Activity;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.bean.request.DownloadFileRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.helper.FileHelper;

public class DownloadFileHandler extends BaseBridgeHandler<DownloadFileRequest, String>{

    private static final String TAG = "downloadFile";


    public DownloadFileHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected DownloadFileRequest getRequestObject(String requestString) {
        Gson gson = new Gson();
        return  gson.fromJson(requestString, DownloadFileRequest.class);
    }

    @Override
    protected void doHandler(DownloadFileRequest request) {
        final DownloadFileHandler handler = this;
        // getContext must return an Activity for the RxPermissions cast. The subscriber receives
        // true only when both write and read permissions are granted, and errors are only printed.
        new RxPermissions((Activity) getContext())
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(
                        granted -> {
                            if (granted) {
                                // The default save path is derived from the download URL together
                                // with the suffix that FileHelper takes from the request's file
                                // name.
                                String defaultFilePath = FileHelper.getDefaultFilePathByUrl(request.getDownloadUrl(),
                                        FileHelper.getFileSuffix(request.getFileName()));
                                DownFileIntent downFileIntent = new DownFileIntent(defaultFilePath);
                                downFileIntent.setFileName(request.getFileName());
                                downFileIntent.setFileURL(request.getDownloadUrl());
                                downFileIntent.setFileSize(request.getFileSize());
                                downFileIntent.setDownloadTransmit(true);
                                DownloadFileActivity.startThisActivity(handler.getContext(),downFileIntent);
                                // This callback fires right after the download screen is launched,
                                // so the page learns only that the download was started.
                                doSuccessCallBackFunction(request.getFileName());
                            }else{
                                // A denied request shows a permission dialog for
                                // WRITE_EXTERNAL_STORAGE and sends no bridge callback.
                                PermissionUtil.showCommonPermissionDialog(handler.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        },throwable -> throwable.printStackTrace());
    }
}
