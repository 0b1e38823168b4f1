package com.welrozo.imsdk.types;

/**
 * One configured address: its url type and the url.
 */
public final class ConfigInfo {
    private String urlType = "";
    private String url = "";

    public String getUrlType() {
        return urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
