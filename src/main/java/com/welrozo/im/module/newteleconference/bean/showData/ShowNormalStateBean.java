package com.welrozo.im.module.newteleconference.bean.showData;

/**
 * A member row of an expanded past conference: name, number, and the check state
 * (0/1 unchecked, 2 selected, 3 not selectable).
 */
public class ShowNormalStateBean {
    private String memberName;
    private String mobile;
    private long userid;
    private long contactId;
    private int state;

    public ShowNormalStateBean(String memberName, String mobile) {
        this.memberName = memberName;
        this.mobile = mobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public long getUserid() {
        return userid;
    }

    public long getContactId() {
        return contactId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
