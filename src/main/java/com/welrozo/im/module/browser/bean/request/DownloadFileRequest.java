package com.welrozo.im.module.browser.bean.request;

/**
 * 下载文件的访问协议
 */
public class DownloadFileRequest {

    private String downloadUrl; //下载地址
    private String fileName; //文件名
    private long fileSize; //文件大小

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
