package com.welrozo.im.module.browser.bean.request;

/**
 * 显示位置的访问协议
 */
public class ShowLocationRequest {

    private double latitude; //纬度
    private double longitude; //经度
    private String title; //标题
    private String description; //地址描述

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
