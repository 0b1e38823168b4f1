/*
 * List row for an enterprise chooser. It wraps one of an enterprise, a department, a contact or a
 * fixed entry, and derives its row type from whichever is set, for MultiItemEntity-based adapters.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;

public class ChooseEnterEntity implements MultiItemEntity {
    /**
     * These are the codes getItemType returns; a row with nothing set reports -1 instead.
     */
    public static final int ENTER_INFO_TYPE = 0;
    public static final int DEPARTMENT_INFO_TYPE = 1;
    public static final int CONTACT_INFO_TYPE = 2;
    public static final int FIXED_TYPE = 3;
    private UCSUserEntersAndDeptsInfo enterInfo;
    private UCSDepartmentInfo departmentInfo;
    private ChooseContactsBean mContactsBean;
    private ChooseContactsFixedItemBean mFixedItemBean;

    public UCSUserEntersAndDeptsInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UCSUserEntersAndDeptsInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public UCSDepartmentInfo getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(UCSDepartmentInfo departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public ChooseContactsBean getContactsBean() {
        return mContactsBean;
    }

    public void setContactsBean(ChooseContactsBean contactsBean) {
        this.mContactsBean = contactsBean;
    }
    public ChooseContactsFixedItemBean getFixedItemBean() {
        return mFixedItemBean;
    }

    public void setFixedItemBean(ChooseContactsFixedItemBean fixedItemBean) {
        this.mFixedItemBean = fixedItemBean;
    }

    /**
     * Checks fields in a fixed priority order: enterprise, department, contact, fixed. If both
     * enterInfo and mContactsBean are set, the row reports ENTER_INFO_TYPE. With none set it
     * returns -1, which matches no declared constant.
     */
    @Override
    public int getItemType() {
        if (enterInfo != null) {
            return ENTER_INFO_TYPE;
        } else if (departmentInfo != null) {
            return DEPARTMENT_INFO_TYPE;
        } else if (mContactsBean != null){
            return CONTACT_INFO_TYPE;
        }else if (mFixedItemBean != null){
            return FIXED_TYPE;
        }
        return -1;
    }
}
