package com.welrozo.imsdk.types;

/**
 * 位置消息。
 */
public final class MessageLocation extends MessageContent {
    private double latitude = 0;
    private double longitude = 0;
    private String title = "";
    private String address = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
