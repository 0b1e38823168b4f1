/*
 * Previews a file named by the page. A local path is derived from the download URL and the suffix
 * of the file name, and DownloadFileActivity is started with a DownFileIntent. That intent asks
 * for the file to be downloaded and then opened in another app without an extra prompt.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.PreviewFileRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.utils.helper.FileHelper;

public class PreviewFileHandler extends BaseBridgeHandler<PreviewFileRequest, Void> {

    private static final String TAG = "previewFile";

    public PreviewFileHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected PreviewFileRequest getRequestObject(String data) {
        return new Gson().fromJson(data, PreviewFileRequest.class);
    }

    @Override
    protected void doHandler(PreviewFileRequest previewFileRequest) {
        // The extension comes from the file name rather than the URL. It is passed to
        // getDefaultFilePathByUrl together with the URL to build the target path.
        String filePath = FileHelper.getDefaultFilePathByUrl(previewFileRequest.getDownloadUrl(),
                FileHelper.getFileSuffix(previewFileRequest.getFileName()));
        DownFileIntent downFileIntent = new DownFileIntent(filePath);
        downFileIntent.setFileName(previewFileRequest.getFileName());
        downFileIntent.setFileURL(previewFileRequest.getDownloadUrl());
        downFileIntent.setAutoOpenFile(true);//下载并使用第三方打开
        downFileIntent.setDownloadTransmit(true);//直接下载不弹出打开框
        // This method sends neither a success nor a failure callback, so the page gets no report
        // from this handler.
        DownloadFileActivity.startThisActivity(getContext(), downFileIntent);
    }

}
