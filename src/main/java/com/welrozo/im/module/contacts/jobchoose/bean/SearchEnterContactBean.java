package com.welrozo.im.module.contacts.jobchoose.bean;

import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterUserSearch;

/**
 * 按岗位选人时搜索到的一个组织成员，加上显示用的“姓名（号码）”和选择状态
 */
public class SearchEnterContactBean extends UCSEnterUserSearch {
    private String searchNameANumber;
    private boolean required;
    private boolean disabled;
    private boolean clickSelected;

    public String getSearchNameANumber() {
        return searchNameANumber;
    }

    public void setSearchNameANumber(String searchNameANumber) {
        this.searchNameANumber = searchNameANumber;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isClickSelected() {
        return clickSelected;
    }

    public void setClickSelected(boolean clickSelected) {
        this.clickSelected = clickSelected;
    }
}
