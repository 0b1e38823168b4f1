package com.welrozo.im.module.browser.bean.response;

/**
 * 我的文件中选中的文件
 */
public class OpenMyFilesResponse {

    private String path; //文件路径
    private String name; //文件名

    public OpenMyFilesResponse(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
