package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 对应 imsdk EnterPublicInfo 的数据，枚举以 int 表示
 */
public class UCSEnterPublicInfo {

    private int enterId;
    private String enterName;
    private String website;
    private String synopsis;
    private String extend;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
