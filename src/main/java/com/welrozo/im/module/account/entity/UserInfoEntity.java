package com.welrozo.im.module.account.entity;

import com.welrozo.account.storage.db.entity.UserInfoDBEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfo;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfoResponse;

import java.io.Serializable;

/**
 * UserInfoEntity 当前登录用户的个人信息model
 */
public class UserInfoEntity implements Serializable {
    private int userNumber; //用户号码
    private String nickName; //昵称
    private String personalSignature; //个性签名
    private String realName; //真实姓名
    private int sex; //性别: 0表示未知, 1表示男， 2表示女
    private String avatar; //头像
    private String mobile; //手机号
    private String homeTelephone; //家庭电话
    private String email; //邮箱
    private String birthday; //生日
    private String personalIntro; //个人简介
    private int authorizeFlag; //授权标记
    private int openInvitation; //是否允许邀请
    private int openInformation; //是否公开信息
    private int refuseStranger; //是否拒绝陌生人
    private String extend; //扩展信息

    /**
     * Returns null when the response or its user is missing.
     */
    public static UserInfoEntity buildEntity(UCSUserInfoResponse response) {
        if (response == null || response.getResult() == null) {
            return null;
        }
        UCSUserInfo info = response.getResult();
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserNumber(info.getUserNumber());
        entity.setNickName(info.getNickName());
        entity.setPersonalSignature(info.getPersonalSignature());
        entity.setRealName(info.getRealName());
        entity.setSex(info.getSex());
        entity.setAvatar(info.getAvatar());
        entity.setMobile(info.getMobile());
        entity.setHomeTelephone(info.getHomeTelephone());
        entity.setEmail(info.getEmail());
        entity.setBirthday(info.getBirthday());
        entity.setPersonalIntro(info.getPersonalIntro());
        entity.setAuthorizeFlag(info.getAuthorizeFlag());
        entity.setOpenInvitation(info.getOpenInvitation());
        entity.setOpenInformation(info.getOpenInformation());
        entity.setRefuseStranger(info.getRefuseStranger());
        entity.setExtend(info.getExtend());
        return entity;
    }

    /**
     * Builds the entity from the profile stored with a login record, which keeps no signature or
     * extension. Returns null for a null record.
     */
    public static UserInfoEntity buildEntity(UserInfoDBEntity info) {
        if (info == null) {
            return null;
        }
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserNumber(info.getUserNumber());
        entity.setNickName(info.getNickName());
        entity.setRealName(info.getRealName());
        entity.setSex(info.getSex());
        entity.setAvatar(info.getAvatar());
        entity.setMobile(info.getMobile());
        entity.setHomeTelephone(info.getHomeTelephone());
        entity.setEmail(info.getEmail());
        entity.setBirthday(info.getBirthday());
        entity.setPersonalIntro(info.getPersonalIntro());
        entity.setAuthorizeFlag(info.getAuthorizeFlag());
        entity.setOpenInvitation(info.getOpenInvitation());
        entity.setOpenInformation(info.getOpenInformation());
        entity.setRefuseStranger(info.getRefuseStranger());
        return entity;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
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

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeTelephone() {
        return homeTelephone;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setAuthorizeFlag(int authorizeFlag) {
        this.authorizeFlag = authorizeFlag;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    public void setRefuseStranger(int refuseStranger) {
        this.refuseStranger = refuseStranger;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
