/*
 * Enterprise contacts row wrapping an enterprise, a department or a recent contact, with its row
 * type derived from whichever is set.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;

public class EnterpriseContactsListEntity implements MultiItemEntity {
    public static final int ENTER_INFO_TYPE = 0;
    public static final int DEPARTMENT_INFO_TYPE = 1;
    public static final int USER_INFO_TYPE = 2;
    private UCSUserEntersAndDeptsInfo enterInfo;
    private UCSUserPublicInfo recentContacts;
    /**
     * Typed as EnterPriseContactDeptListBean rather than plain UCSDepartmentInfo, so department
     * rows carry the common-department flag.
     */
    private EnterPriseContactDeptListBean departmentInfo;

    public UCSUserEntersAndDeptsInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UCSUserEntersAndDeptsInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public UCSUserPublicInfo getRecentContacts() {
        return recentContacts;
    }

    public void setRecentContacts(UCSUserPublicInfo recentContacts) {
        this.recentContacts = recentContacts;
    }

    public EnterPriseContactDeptListBean getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(EnterPriseContactDeptListBean departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    /**
     * Checks enterprise, then department, then recent contact, which differs from the field
     * declaration order. With several set, the first in that order wins; with none set, the result
     * is -1.
     */
    @Override
    public int getItemType() {
        if (enterInfo != null) {
            return ENTER_INFO_TYPE;
        } else if (departmentInfo != null) {
            return DEPARTMENT_INFO_TYPE;
        } else if (recentContacts != null) {
            return USER_INFO_TYPE;
        }
        return -1;
    }
}
