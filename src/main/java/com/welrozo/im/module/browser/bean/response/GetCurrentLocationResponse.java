package com.welrozo.im.module.browser.bean.response;

/**
 * 获取当前位置的结果
 */
public class GetCurrentLocationResponse {

    private String latitude; //纬度
    private String longitude; //经度
    private String title; //位置名称
    private String description; //地址描述
    private String adcode; //区域编码
    private String citycode; //城市编码

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
