package com.welrozo.im.module.location.bean;

/**
 * 定位得到的地址，以 JSON 交给网页
 */
public class AddressBean {
    private String address;
    private String latitude;
    private String longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
