package com.welrozo.im.sdk.communication.course.bean.search.result;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;

/**
 * 对应 imsdk EnterDeptSearch 的数据，枚举以 int 表示
 */
public class UCSEnterDeptSearch {

    private int enterId;
    private String enterName;
    private UCSDepartmentInfo deptInfo;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public UCSDepartmentInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(UCSDepartmentInfo deptInfo) {
        this.deptInfo = deptInfo;
    }
}
