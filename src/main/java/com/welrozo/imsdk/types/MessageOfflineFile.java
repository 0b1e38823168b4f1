package com.welrozo.imsdk.types;

/**
 * 离线文件消息。
 */
public final class MessageOfflineFile extends MessageContent {
    private String fileId = "";
    private String fileUri = "";
    private String fileName = "";
    private long fileSize = 0;
    private String hash = "";
    private int opCode = 0;

    public String getFileId() {
        return fileId;
    }

    public String getFileUri() {
        return fileUri;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getHash() {
        return hash;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }
}
