package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk EnterConfigInfo 的数据，枚举以 int 表示
 */
public class UCSEnterConfigInfo {

    private int enterId;
    private String urlType;
    private String url;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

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
