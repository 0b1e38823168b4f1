/*
 * Carries an enterprise id and the list of the user's enterprises with their departments. enterId
 * starts at 0, and the list stays null until setResult stores a reference, which is then returned
 * uncopied.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取用户企业基础信息结果信息
 */
public class UCSUserEntersResult {
    /**企业id*/
    private int enterId = 0;
    /**用户所在企业及部门信息集合*/
    private ArrayList<UCSUserEntersAndDeptsInfo> result;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<UCSUserEntersAndDeptsInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSUserEntersAndDeptsInfo> result) {
        this.result = result;
    }
}
