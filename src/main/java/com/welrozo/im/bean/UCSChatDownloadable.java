/*
 * Adds a complete file name to UCSDownloadable and keeps the inherited fileName as that name plus
 * ".tmp", the in-progress name; clone copies the listed download fields and the complete name into
 * a new instance.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.UCSDownloadable;

public class UCSChatDownloadable extends UCSDownloadable {

    private String completeFileName;

    public String getCompleteFileName() {
        return completeFileName;
    }

    /**
     * 设置完整文件名称,下载中的文件名称为其加上.tmp
     *
     * @param completeFileName 文件名称
     */
    public void setCompleteFileName(String completeFileName) {
        this.completeFileName = completeFileName;
        // E.g. "a.pdf" sets fileName to "a.pdf.tmp"; null clears completeFileName but leaves
        // fileName as it was.
        if (completeFileName != null) {
            setFileName(completeFileName + ".tmp");
        }
    }

    @Override
    public UCSChatDownloadable clone() {
        UCSChatDownloadable cloneDownloadable = new UCSChatDownloadable();
        cloneDownloadable.setId(this.getId());
        cloneDownloadable.setFileName(this.getFileName());
        cloneDownloadable.setDownloadSize(this.getDownloadSize());
        cloneDownloadable.setFileSize(this.getFileSize());
        cloneDownloadable.setLocalPath(this.getLocalPath());
        cloneDownloadable.setMd5(this.getMd5());
        cloneDownloadable.setRemoteUrl(this.getRemoteUrl());
        cloneDownloadable.setProgress(this.getProgress());
        cloneDownloadable.setStatue(this.getStatue());
        // Runs after setFileName, so a non-null complete name overwrites the copied fileName with
        // that name plus ".tmp". A subclass such as ShareFileBean clones to a plain
        // UCSChatDownloadable without its own fields.
        cloneDownloadable.setCompleteFileName(this.getCompleteFileName());
        return cloneDownloadable;
    }

}
