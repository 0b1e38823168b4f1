/*
 * Holds a contact's name, avatar and a single phone number as a flat bean; the name and avatar
 * start as empty strings, while the number stays null until it is set.
 */
package com.welrozo.im.module.contacts.data;

/**
 * 说明：手机联系人实体类
 */
public class PhoneSimpleBean {
    /** 联系人姓名 */
    private String contactName = "";
    /** 联系人头像. */
    private String contactFace = "";
    /** 联系人手机号 */
    private String phoneNumber;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactFace() {
        return contactFace;
    }

    public void setContactFace(String contactFace) {
        this.contactFace = contactFace;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
