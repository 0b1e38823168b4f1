/*
 * Wraps either a department or a member for the selected-items list. Its row type is worked out
 * from which of the two fields is set, not stored on its own.
 */
package com.welrozo.im.module.contacts.jobchoose.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;

public class JobDeptAndUserEntity implements MultiItemEntity{

    public static final int DEPARTMENT_INFO_TYPE = 0;
    public static final int USER_INFO_TYPE = 1;
    private ChooseDepartmentResponseBean departmentInfo;
    private ChooseJobBean userInfo;

    @Override
    public int getItemType() {
        // The department is checked first, so an entity holding both counts as a department. One
        // holding neither returns -1, which matches neither registered layout.
        if (null != departmentInfo) {
            return DEPARTMENT_INFO_TYPE;
        } else if (null != userInfo) {
            return USER_INFO_TYPE;
        } else {
            return -1;
        }
    }

    public ChooseDepartmentResponseBean getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(ChooseDepartmentResponseBean departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public ChooseJobBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChooseJobBean userInfo) {
        this.userInfo = userInfo;
    }
}
