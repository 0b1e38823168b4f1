package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk ConfigInfo 的数据，枚举以 int 表示
 */
public class UCSConfigInfo {

    private String urlType;
    private String url;

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
