package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk IndustryDuty 的数据，枚举以 int 表示
 */
public class UCSIndustryDutyInfo {

    private int dutyId;
    private String name;
    private int powerWeigth;

    public int getDutyId() {
        return dutyId;
    }

    public void setDutyId(int dutyId) {
        this.dutyId = dutyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPowerWeigth() {
        return powerWeigth;
    }

    public void setPowerWeigth(int powerWeigth) {
        this.powerWeigth = powerWeigth;
    }
}
