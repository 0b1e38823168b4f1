/*
 * Lets the page preview a remote file through DownloadFileActivity. Params are mapped onto
 * DownFileParam, a local target path is built from the URL and the suffix of the file name, and
 * the activity is started with a DownFileIntent that has auto-open set.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.utils.helper.FileHelper;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 预览文件
 */
public class PreviewFileHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        openPreviewImageByRequestJson(params, iWebview, callBackId);
    }

    private void openPreviewImageByRequestJson(String params, IWebview webView, String callbackId) {
        DownFileParam request = new Gson().fromJson(params, DownFileParam.class);
        // downloadUrl and fileName are both required. If either is missing, or Gson reads params
        // as null, the call fails with code -201 and the localized data_error text.
        if (request == null || SDTextUtil.isEmpty(request.downloadUrl) || SDTextUtil.isEmpty(request.fileName)) {
            execCallbackFailWithMsg(webView, callbackId, -201, webView.getContext().getString(R.string.data_error));
            return;
        }
        // Only the suffix of fileName feeds the local path, while the full fileName is set on the
        // intent separately.
        String mFileName = FileHelper.getDefaultFilePathByUrl(request.downloadUrl,
                FileHelper.getFileSuffix(request.fileName));
        DownFileIntent intent = new DownFileIntent(mFileName);
        intent.setFileName(request.fileName);
        intent.setFileURL(request.downloadUrl);
        intent.setFileSize(request.fileSize);
        intent.setAutoOpenFile(true);
        DownloadFileActivity.startThisActivity(webView.getContext(), intent);
    }

    @Override
    protected String getApiName() {
        return "ucs_previewFile";
    }

    /**
     * Gson fills these fields by name from params, and fileSize stays 0 when it is absent.
     */
    class DownFileParam {
        String downloadUrl;
        String fileName;
        long fileSize;
    }
}
