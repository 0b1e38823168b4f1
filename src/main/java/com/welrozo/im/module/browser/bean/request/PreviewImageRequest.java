package com.welrozo.im.module.browser.bean.request;

import java.util.List;

/**
 * 预览图片的访问协议
 */
public class PreviewImageRequest {

    private List<String> urls; //图片地址
    private String current; //当前显示的图片地址

    public List<String> getUrls() {
        return urls;
    }

    public String getCurrent() {
        return current;
    }
}
