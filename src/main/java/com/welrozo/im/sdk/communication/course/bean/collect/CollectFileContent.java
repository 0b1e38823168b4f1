package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectFileContent extends BaseCollectContent {

    private FileBean file;

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }
}
