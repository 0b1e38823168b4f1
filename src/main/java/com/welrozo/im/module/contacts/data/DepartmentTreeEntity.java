/*
 * Tree row holding either a department or a member, with its row type derived from which one is
 * set.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;

public class DepartmentTreeEntity implements MultiItemEntity {
    public static final int DEPARTMENT_INFO_TYPE = 0;
    public static final int USER_INFO_TYPE = 1;
    private UCSDepartmentInfo departmentInfo;
    private UCSDeptMemberTreeInfo userInfo;

    public UCSDepartmentInfo getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(UCSDepartmentInfo departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public UCSDeptMemberTreeInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UCSDeptMemberTreeInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Department takes precedence when both are set. When neither is set it returns -1, a value
     * outside both constants.
     */
    @Override
    public int getItemType() {
        if (departmentInfo != null) {
            return DEPARTMENT_INFO_TYPE;
        } else if (userInfo != null) {
            return USER_INFO_TYPE;
        }
        return -1;
    }
}
