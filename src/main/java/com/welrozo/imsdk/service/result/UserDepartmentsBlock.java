/*
 * Holds a department list on top of BaseResultBlock; the list has no initializer, so it stays null
 * until setDepts is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;

import java.util.ArrayList;

/**
 * 用户部门树返回包
 */
public final class UserDepartmentsBlock extends BaseResultBlock {
    /** 部门信息列表 **/
    private ArrayList<DepartmentInfo> depts;

    /**
     * 构造函数
     */
    public UserDepartmentsBlock(){
        super();
    }

    /**
     * 获取部门信息列表
     * @return
     */
    public ArrayList<DepartmentInfo> getDepts() {
        // Hands back the same list reference that was set, not a copy.
        return depts;
    }

    /**
     * 设置部门信息列表
     * @param depts
     */
    public void setDepts(ArrayList<DepartmentInfo> depts) {
        this.depts = depts;
    }
}
