package com.welrozo.im.module.search.bean;

import cn.brameto.activity.R;

/**
 * 联系人搜索结果中的一个人（好友或组织成员），加上多选时的状态
 */
public class SearchContactBean {
    private final int type;
    private int userId;
    private int enterId;
    private int sessionType;
    private int searchCount;
    private String userName;
    private String userAvatar;
    private String userSign;
    private String searchKey;
    private int defaultDrawble = R.drawable.face_male;
    private boolean required;
    private boolean disabled;
    private boolean clickSelected;

    public SearchContactBean(int type) {
        this.type = type;
    }

    public int getSearchType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getDefaultDrawble() {
        return defaultDrawble;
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
