package com.welrozo.im.module.file.bean;

/**
 * 上传共享文件列表中的一行：本地文件、图标，以及上传状态（4 成功，7 失败，其它为上传中）和进度
 */
public class UploadFileBean {
    private String absolutePath;
    private String fileName;
    private int iconResourceId;
    private int statue;
    private int progress;
    private String uploadUrl;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
