package com.welrozo.im.module.browser.bean.request;

/**
 * 预览文件的访问协议
 */
public class PreviewFileRequest {

    private String downloadUrl; //文件地址
    private String fileName; //文件名

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
