package com.welrozo.im.module.browser.bean.request;

/**
 * 打开微应用的访问协议
 */
public class OpenWebAppRequest {

    private String appId; //微应用id
    private String appName; //微应用名称
    private String url; //安装包地址
    private String version; //版本
    private String md5; //安装包md5

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5() {
        return md5;
    }
}
