package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk MessageLocation 的数据，枚举以 int 表示
 */
public class UCSMessageLocation extends UCSMessageContent {

    private double latitude;
    private double longitude;
    private String title;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
