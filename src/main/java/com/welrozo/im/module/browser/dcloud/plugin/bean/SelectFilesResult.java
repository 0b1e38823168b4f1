package com.welrozo.im.module.browser.dcloud.plugin.bean;

/**
 * 选中的本地文件
 */
public class SelectFilesResult {

    private String path; //文件路径
    private String name; //文件名

    public SelectFilesResult(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
