/*
 * Holds a user profile: account number, name, signature, avatar and sex. Two static factories
 * build it by copying the same five values, either from a local UserInfoEntity or from a
 * UCSUserPublicInfo. Both return null for null input. Both map the user number to accNbr as text,
 * the nickname to name and the personal signature to signature.
 */
package com.welrozo.im.module.browser.bean.response;

import com.welrozo.im.bean.BaseBean;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

public class GetUserInfoResponse extends BaseBean {

    private String accNbr; //用户帐号
    private String name; //用户名
    /**
     * Both factories fill this from the profile's personal signature. It is not the signed string
     * that the request classes carry under the same name.
     */
    private String signature; //用户签名
    private String avatar; //用户头像
    private int sex; //性别

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a fresh instance on each call and copies the five values in order. Nothing is shared
     * with the entity after the copy, apart from the references to its returned objects.
     */
    public static GetUserInfoResponse userInfoEntityToGetUserInfoResponse(UserInfoEntity userInfo) {
        if (userInfo != null) {
            GetUserInfoResponse getUserInfoResponse = new GetUserInfoResponse();
            // String.valueOf renders the number as text, so 10086 becomes "10086".
            getUserInfoResponse.setAccNbr(String.valueOf(userInfo.getUserNumber()));
            getUserInfoResponse.setSex(userInfo.getSex());
            getUserInfoResponse.setName(userInfo.getNickName());
            getUserInfoResponse.setSignature(userInfo.getPersonalSignature());
            getUserInfoResponse.setAvatar(userInfo.getAvatar());
            return getUserInfoResponse;
        }
        // Null input gives null output, so callers must check before using the result.
        return null;
    }

    /**
     * Maps UCSUserPublicInfo field for field exactly as the method above maps UserInfoEntity. Any
     * field added to one mapping should also be added to the other.
     */
    public static GetUserInfoResponse uCSUserPublicInfoToGetUserInfoResponse(UCSUserPublicInfo userInfo) {
        if (userInfo != null) {
            GetUserInfoResponse getUserInfoResponse = new GetUserInfoResponse();
            getUserInfoResponse.setAccNbr(String.valueOf(userInfo.getUserNumber()));
            getUserInfoResponse.setSex(userInfo.getSex());
            getUserInfoResponse.setName(userInfo.getNickName());
            getUserInfoResponse.setSignature(userInfo.getPersonalSignature());
            getUserInfoResponse.setAvatar(userInfo.getAvatar());
            return getUserInfoResponse;
        }
        return null;
    }
}
