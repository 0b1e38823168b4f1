package com.welrozo.im.module.contacts.event;

/**
 * Description: 创建组织时选择了行业模板的事件
 */
public class SelectIndustryEvent {
    private String industryName;
    private int industryId;

    public SelectIndustryEvent(String industryName, int industryId) {
        this.industryName = industryName;
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public int getIndustryId() {
        return industryId;
    }
}
