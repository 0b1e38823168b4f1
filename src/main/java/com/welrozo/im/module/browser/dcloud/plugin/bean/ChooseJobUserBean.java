/*
 * Holds the parameters of a job-user choice: a max value, an entId, and three lists of
 * ChooseJobBean entries for selected, disabled and required users, each with a plain getter and
 * setter.
 */
package com.welrozo.im.module.browser.dcloud.plugin.bean;

import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;

import java.util.ArrayList;

public class ChooseJobUserBean {
    private int max;

    private int entId;

    /**
     * Setters store the list reference they are given, so the caller and this bean share one list.
     * Until they are set, the lists are null and max and entId are 0.
     */
    private ArrayList<ChooseJobBean> selectedUsers;

    private ArrayList<ChooseJobBean> disabledUsers;

    private ArrayList<ChooseJobBean> requiredUsers;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public ArrayList<ChooseJobBean> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(ArrayList<ChooseJobBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public ArrayList<ChooseJobBean> getDisabledUsers() {
        return disabledUsers;
    }

    public void setDisabledUsers(ArrayList<ChooseJobBean> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    public ArrayList<ChooseJobBean> getRequiredUsers() {
        return requiredUsers;
    }

    public void setRequiredUsers(ArrayList<ChooseJobBean> requiredUsers) {
        this.requiredUsers = requiredUsers;
    }
}
