/*
 * Request holding six editable profile fields, nickname, signature, sex, home phone, birthday and
 * introduction, all supplied together through one constructor and replaceable one by one through
 * setters.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EditUserInfoRequest implements RequestBean {
    private String nickName;//昵称
    private String personalSignature;//个性签名
    /**
     * Only 0, 1 and 2 carry a meaning, for example 2 marks female, but any int is accepted by the
     * constructor and setter.
     */
    private int sex;//性别: 0表示未知, 1表示男， 2表示女
    private String homeTelephone;//家庭电话
    /**
     * Kept as free text; no date format is checked here.
     */
    private String birthday;//生日
    private String personalIntro;//个人简介

    /**
     * Every field must be passed at once in this order, so a caller changing one field still has
     * to supply the other five.
     */
    public EditUserInfoRequest(String nickName, String personalSignature, int sex, String homeTelephone, String birthday, String personalIntro) {
        this.nickName = nickName;
        this.personalSignature = personalSignature;
        this.sex = sex;
        this.homeTelephone = homeTelephone;
        this.birthday = birthday;
        this.personalIntro = personalIntro;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHomeTelephone() {
        return homeTelephone;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonalIntro() {
        return personalIntro;
    }

    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }
}
