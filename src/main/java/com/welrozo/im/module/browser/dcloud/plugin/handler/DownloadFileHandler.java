/*
 * Turns the H5 call ucs_downloadFile into a launch of DownloadFileActivity. The JSON params are
 * parsed into DownFileParam and checked for a URL and a file name. They are then mapped to a local
 * path and packed into a DownFileIntent that asks for the file to be opened once downloaded. Bad
 * input is answered with failure code -201 and the data_error string.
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
 * 下载并打开文件
 */
public class DownloadFileHandler extends AbsDCloudPluginHandler {

        @Override
        protected void executeAction(IWebview webview, String params, String callBackID) {
                // All work is done in openPreviewImageByRequestJson; callBackID is used only for
                // the failure reply.
                openPreviewImageByRequestJson(params, webview, callBackID);
        }

        /**
         * 根据请求Json下载并打开文件
         */
        private void openPreviewImageByRequestJson(String json, IWebview webview, String callBackID) {
                //防止H5参数有误
                Gson gson = new Gson();
                DownFileParam downFileParam = gson.fromJson(json, DownFileParam.class);
                // downloadUrl and fileName are both required; fileSize is optional and stays 0
                // when the key is absent.
                if (downFileParam == null || SDTextUtil.isEmpty(downFileParam.downloadUrl) ||
                        SDTextUtil.isEmpty(downFileParam.fileName)) {
                        execCallbackFailWithMsg(webview, callBackID, -201, webview.getContext().getString(R.string.data_error));
                        return;
                }
                // The value from getFileSuffix(fileName) is passed, together with the URL, to
                // getDefaultFilePathByUrl, which builds the local target path.
                String downloadLocalFileName = FileHelper.getFileSuffix(downFileParam.fileName);
                String downloadLocalPath = FileHelper.getDefaultFilePathByUrl(downFileParam.downloadUrl, downloadLocalFileName);
                DownFileIntent downFileIntent = new DownFileIntent(downloadLocalPath);
                downFileIntent.setFileName(downFileParam.fileName);
                downFileIntent.setFileURL(downFileParam.downloadUrl);
                downFileIntent.setFileSize(downFileParam.fileSize);
                // Every H5 request sets auto-open and download-transmit to true; callers cannot
                // turn them off.
                downFileIntent.setAutoOpenFile(true);
                downFileIntent.setDownloadTransmit(true);
                DownloadFileActivity.startThisActivity(webview.getContext(), downFileIntent);
        }

        @Override
        protected String getApiName() {
                return "ucs_downloadFile";
        }

        /**
         * Field names must equal the H5 JSON keys, since Gson binds by name.
         */
        class DownFileParam {
                String downloadUrl;
                String fileName;
                long fileSize;
        }
}
