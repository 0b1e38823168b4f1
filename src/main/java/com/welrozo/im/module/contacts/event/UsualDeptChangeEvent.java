/*
 * Holds a list of CommonDeptBean entries given at construction or through the setter. The list
 * reference itself is stored and returned, so later changes the caller makes to that list show
 * through the getter.
 */
package com.welrozo.im.module.contacts.event;

import com.welrozo.im.module.contacts.bean.CommonDeptBean;

import java.util.ArrayList;

/**
 * @Description 常用部门改变事件
 */
public class UsualDeptChangeEvent {
    private ArrayList<CommonDeptBean> mUsualDeptBeans;
    public UsualDeptChangeEvent(ArrayList<CommonDeptBean> usualDeptBeans){
        this.mUsualDeptBeans = usualDeptBeans;
    }

    public ArrayList<CommonDeptBean> getUsualDeptBeans() {
        return mUsualDeptBeans;
    }

    public void setUsualDeptBeans(ArrayList<CommonDeptBean> usualDeptBeans) {
        this.mUsualDeptBeans = usualDeptBeans;
    }
}
