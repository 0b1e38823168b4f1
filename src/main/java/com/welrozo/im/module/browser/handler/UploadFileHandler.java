/*
 * Uploads a local file for a web page. The raw JSON passes through getRequestObject unchanged, and
 * doHandler turns filePath, uploadUrl and the optional header object into a UCSFileUploadBean.
 * doUploadFile then hands the bean to an asynchronous upload task whose observer reports back to
 * JavaScript. Success returns the remote URL; any other outcome sends the fail callback with -1.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDFileUtils;
import com.welrozo.im.bean.UCSFileUploadBean;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.manager.observer.UploadObserver;
import com.welrozo.im.task.UCSSingleFileAsyncUploadTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileHandler extends BaseBridgeHandler<String, String> {

    private static final String TAG = "uploadFile";

    public UploadFileHandler(BrowserFragment browserFragment, boolean requestNativeLogin) {
        super(browserFragment, TAG, requestNativeLogin);
    }

    @Override
    protected void doHandler(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            UCSFileUploadBean ucsFileUploadBean = new UCSFileUploadBean();
            ucsFileUploadBean.setAbsolutePath(json.optString("filePath"));
            // The size is read from the file on disk when the request arrives, using the same path
            // string given as filePath.
            ucsFileUploadBean.setFileSize(SDFileUtils.getFileLength(json.optString("filePath")));
            ucsFileUploadBean.setRemoteUrl(json.optString("uploadUrl"));

            Iterator<String> keys;
            Map<String, String> map = new HashMap<>();
            // The header object is optional; when it is absent an empty map is still set, so the
            // bean always carries a non-null header map.
            JSONObject headerJson = json.optJSONObject("header");
            if (null != headerJson) {
                keys = headerJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headerJson.getString(key);
                    map.put(key, value);
                }
            }
            ucsFileUploadBean.setHttpHeadMap(map);
            doUploadFile(ucsFileUploadBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestObject(String jsonData) {
        return jsonData;
    }

    private void doUploadFile(UCSFileUploadBean ucsFileUploadBean) {
        UCSSingleFileAsyncUploadTask<UCSFileUploadBean> ucsSingleFileAsyncUploadTask = new UCSSingleFileAsyncUploadTask<>(ucsFileUploadBean);
        ucsSingleFileAsyncUploadTask.execute(getBrowserFragment(), ucsFileUploadBean, new UploadObserver<UCSFileUploadBean>() {
            @Override
            public void handlerDownloadError(UCSFileUploadBean msg, Throwable ex) {
                doFailCallBackFunction(-1);
            }

            // Start and progress events are ignored; the page only hears about the final result.
            @Override
            public void handlerDownloadBefore(UCSFileUploadBean msg) {

            }

            @Override
            public void handlerDownloadProgress(UCSFileUploadBean msg) {

            }

            @Override
            public void handlerDownloadComplete(UCSFileUploadBean msg) {
                // 状态4表示上传成功
                if (ucsFileUploadBean.getStatue() == 4) {
                    doSuccessCallBackForFileFunction(msg.getSuccessRemoteUrl());
                } else {
                    doFailCallBackFunction(-1);
                }
            }
        });
    }
}
