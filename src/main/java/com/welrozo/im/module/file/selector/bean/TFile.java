package com.welrozo.im.module.file.selector.bean;

import java.io.File;

/**
 * 本地文件选择器中的一个文件
 */
public class TFile {
    private final File file;

    public TFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public String getFileName() {
        return file.getName();
    }

    public long getFileSize() {
        return file.length();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TFile && ((TFile) o).file.getAbsolutePath().equals(file.getAbsolutePath());
    }

    @Override
    public int hashCode() {
        return file.getAbsolutePath().hashCode();
    }
}
