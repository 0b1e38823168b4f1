/*
 * Holds a pick request limited to users, with preset, disabled and required lists and a cap. Its
 * elements are ChooseUserResponseBean, the type ChooseMemberResponse returns, so a users list from
 * an earlier result fits these setters without conversion.
 */
package com.welrozo.im.module.browser.bean.request;

import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;

import java.util.List;

/**
 *	选择人员访问协议
 */
public class ChooseUsersByPersonRequest {

    private List<ChooseUserResponseBean> selectedUsers; //指定已选中人员
    private List<ChooseUserResponseBean> disabledUsers; //指定不可选人员
    private List<ChooseUserResponseBean> requiredUsers; //指定必须选中人员
    /**
     * Without an initializer max starts at 0, unlike the 500 and 999 defaults of the other two
     * requests, and nothing here gives 0 a special meaning.
     */
    private int max; //最大可选人数

    public List<ChooseUserResponseBean> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(List<ChooseUserResponseBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public List<ChooseUserResponseBean> getDisabledUsers() {
        return disabledUsers;
    }

    public void setDisabledUsers(List<ChooseUserResponseBean> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    public List<ChooseUserResponseBean> getRequiredUsers() {
        return requiredUsers;
    }

    public void setRequiredUsers(List<ChooseUserResponseBean> requiredUsers) {
        this.requiredUsers = requiredUsers;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
