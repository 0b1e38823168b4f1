/*
 * Wraps one selected department, app user or phone contact as a row in a multi-layout list.
 * Callers fill one of the three fields, and getItemType derives the row layout from whichever one
 * is non-null.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;

/**
 * 说明：选择具体的群组或者朋友的条目显示
 */
public class SelectedDeptAndUserEntity implements MultiItemEntity {
    /** 条目类型：部门数据 */
    public static final int DEPARTMENT_INFO_TYPE =0;
    /** 条目类型：用户数据 */
    public static final int USER_INFO_TYPE = 1;
    /** 条目类型：手机联系人数据 */
    public static final int USER_MOBILE = 2;
    /** 部门数据 */
    private ChooseDepartmentResponseBean departmentInfo;
    /** 用户数据 */
    private ChooseContactsBean userInfo;
    /** 联系人数据 */
    private ChoosePhoneContactBean mobileInfo;

    public SelectedDeptAndUserEntity() {
    }

    @Override
    public int getItemType() {
        // Checks in a fixed order: department, then user, then phone contact. If both department
        // and user are set, the row is DEPARTMENT_INFO_TYPE (0). If all three are null it returns
        // -1, which matches none of the declared types.
        if (departmentInfo!=null){
            return DEPARTMENT_INFO_TYPE;
        }else if (userInfo!=null){
            return USER_INFO_TYPE;
        }else if (mobileInfo!=null){
            return USER_MOBILE;
        }
        return -1;
    }

    /** 获取部门信息 */
    public ChooseDepartmentResponseBean getDepartmentInfo() {
        return departmentInfo;
    }

    /** 设置部门信息 */
    public void setDepartmentInfo(ChooseDepartmentResponseBean departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    /** 获取用户信息 */
    public ChooseContactsBean getUserInfo() {
        return userInfo;
    }

    /** 设置用户信息 */
    public void setUserInfo(ChooseContactsBean userInfo) {
        this.userInfo = userInfo;
    }

    /** 获取联系人信息 */
    public ChoosePhoneContactBean getMobileInfo() {
        return mobileInfo;
    }

    /** 设置联系人信息 */
    public void setMobileInfo(ChoosePhoneContactBean mobileInfo) {
        this.mobileInfo = mobileInfo;
    }
}
