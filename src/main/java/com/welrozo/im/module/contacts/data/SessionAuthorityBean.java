/*
 * Extends a group member with a session-authority type that also serves as the row's layout type,
 * so the adapter picks a layout directly from SessionAuthorityType values 1 to 5.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.module.contacts.data.SessionAuthorityType.SessionAuth;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

import static com.welrozo.im.module.contacts.data.SessionAuthorityType.ADD_FORBIDDEN_MEMBER_TYPE;

/**
 * Describe:会话权限成员信息实体类（支持多布局）
 */
public class SessionAuthorityBean extends UCSGroupMember implements MultiItemEntity {
    /** 会话权限:禁止发言(添加) */
    private int sessionAuthTyp = ADD_FORBIDDEN_MEMBER_TYPE;

    public SessionAuthorityBean(@SessionAuth int sessionAuthTyp) {
        this.sessionAuthTyp = sessionAuthTyp;
    }

    @Override
    public int getItemType() {
        return sessionAuthTyp;
    }

    /**
     * Changing this value also changes what getItemType returns, so the row's layout changes with
     * it.
     */
    public void setSessionAuthTyp(int sessionAuthTyp) {
        this.sessionAuthTyp = sessionAuthTyp;
    }
}
