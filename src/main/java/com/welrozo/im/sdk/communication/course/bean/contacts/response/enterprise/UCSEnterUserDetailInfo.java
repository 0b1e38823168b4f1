/*
 * Pairs an enterprise-side user record with a public user profile, so callers get both in one
 * object. Neither part is created here; each stays null until its setter is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

/**
 * 企业成员信息
 */

public class UCSEnterUserDetailInfo {
    private UCSEnterUserInfo enterUserInfo;
    private UCSUserPublicInfo publicUserInfo;

    public UCSEnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }

    public void setEnterUserInfo(UCSEnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }

    public UCSUserPublicInfo getPublicUserInfo() {
        return publicUserInfo;
    }

    public void setPublicUserInfo(UCSUserPublicInfo publicUserInfo) {
        this.publicUserInfo = publicUserInfo;
    }
}
