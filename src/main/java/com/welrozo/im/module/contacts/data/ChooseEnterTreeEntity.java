/*
 * Tree row for choosing from a department hierarchy. It holds a department or a member plus the
 * ChooseBaseBean flags, and reports its row type from whichever of the two is set.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;

public class ChooseEnterTreeEntity  implements MultiItemEntity, ChooseBaseBean{
    public static final int DEPARTMENT_INFO_TYPE = 0;
    public static final int USER_INFO_TYPE = 1;
    /**
     * All three flags below start false, so a new row is optional, enabled and unselected.
     */
    private UCSDepartmentInfo departmentInfo;
    private UCSDeptMemberTreeInfo userInfo;
    //是否必选
    private boolean isRequired = false;
    //是否不可选
    private boolean isDisabled = false;
    private boolean isClickSelected = false;

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public void setRequired(boolean required) {
        isRequired = required;
    }

    @Override
    public boolean isDisabled() {
        return isDisabled;
    }

    @Override
    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    @Override
    public boolean isClickSelected() {
        return isClickSelected;
    }

    @Override
    public void setClickSelected(boolean clickSelected) {
        isClickSelected = clickSelected;
    }

    /**
     * Department wins over member when both are set, and an empty row gives -1.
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
}
