package com.welrozo.im.sdk.action.imp;

import java.util.Map;

/**
 * 一次 http 请求的内容：地址、地址参数、POST 数据、请求头，以及 POST 数据是否可压缩
 */
public class ProtocolWrap {

    private String urlPath;
    private Map<String, String> urlParams;
    private byte[] postData;
    private Map<String, String> headerValues;
    private boolean canCompressPost;

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(Map<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    public byte[] getPostData() {
        return postData;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public Map<String, String> getHeaderValues() {
        return headerValues;
    }

    public boolean isCanCompressPost() {
        return canCompressPost;
    }
}
