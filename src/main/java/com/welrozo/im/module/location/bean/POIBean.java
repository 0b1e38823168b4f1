package com.welrozo.im.module.location.bean;

/**
 * 附近的一个兴趣点，以 JSON 数组交给网页
 */
public class POIBean {
    private String latitude;
    private String longitude;
    private String title;
    private String description;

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
}
