package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CreateEnterRequest implements RequestBean {

    private String enterName;
    private String shortName;
    private int industryId;
    private String website;

    public CreateEnterRequest(String enterName, String shortName, int industryId, String website) {
        this.enterName = enterName;
        this.shortName = shortName;
        this.industryId = industryId;
        this.website = website;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
