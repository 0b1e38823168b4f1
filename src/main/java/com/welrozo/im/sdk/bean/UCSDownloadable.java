package com.welrozo.im.sdk.bean;

/**
 * 带下载进度（百分比）与 md5 的下载文件
 */
public class UCSDownloadable extends ADownloadable {

    private int progress;
    private String md5;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
