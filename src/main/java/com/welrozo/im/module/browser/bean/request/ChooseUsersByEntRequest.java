/*
 * Holds the same kind of pick request as ChooseUserRequest, aimed at one enterprise through entId.
 * User lists are typed as List rather than ArrayList. The defaults also differ: area starts at 2,
 * max at 999 and entId at 0. All fields are plain storage with unchecked getters and setters, and
 * setters keep the caller's list references.
 */
package com.welrozo.im.module.browser.bean.request;

import com.welrozo.im.module.browser.bean.response.ChooseResultDepartBean;

import java.util.ArrayList;
import java.util.List;

/**
 *	选择人员访问协议
 */
public class ChooseUsersByEntRequest {

    private List<ChooseUsersItemBean> selectedUsers; //指定已选中人员
    private ArrayList<ChooseResultDepartBean> selectedDeparts; //指定已选中部门
    private List<ChooseUsersItemBean> disabledUsers; //指定不可选人员
    private ArrayList<ChooseResultDepartBean> disabledDepartments; //指定不可选部门
    private List<ChooseUsersItemBean> requiredUsers; //指定必须选中人员
    private ArrayList<ChooseResultDepartBean> requiredDepartments; //指定必须选中部门
    /**
     * The explicit false is the same value a boolean field gets by default; getters return false
     * until setResponseUserOnly(true) is called.
     */
    private boolean responseUserOnly = false; //此参数只要存在，就表示当前是选择人员，只回调Users
    private int max = 999; //最大可选人数
    /**
     * This legend is not the same as the area legend in ChooseUserRequest, where 0 means
     * departments only. An area value copied between the two classes can therefore mean a
     * different mode.
     */
    private int area = 2; //0为仅能选企业，1为仅能选部门人员，2为可选可部门与人员
    /**
     * Here entId is an int, while GetUrlWithKeyRequest carries its entId as a String.
     */
    private int entId = 0; //所指定的API编号
    private String signature; //签名串

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<ChooseUsersItemBean> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(List<ChooseUsersItemBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public ArrayList<ChooseResultDepartBean> getSelectedDeparts() {
        return selectedDeparts;
    }

    public void setSelectedDeparts(ArrayList<ChooseResultDepartBean> selectedDeparts) {
        this.selectedDeparts = selectedDeparts;
    }

    public List<ChooseUsersItemBean> getDisabledUsers() {
        return disabledUsers;
    }

    public void setDisabledUsers(List<ChooseUsersItemBean> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    public ArrayList<ChooseResultDepartBean> getDisabledDepartments() {
        return disabledDepartments;
    }

    public void setDisabledDepartments(ArrayList<ChooseResultDepartBean> disabledDepartments) {
        this.disabledDepartments = disabledDepartments;
    }

    public List<ChooseUsersItemBean> getRequiredUsers() {
        return requiredUsers;
    }

    public void setRequiredUsers(List<ChooseUsersItemBean> requiredUsers) {
        this.requiredUsers = requiredUsers;
    }

    public ArrayList<ChooseResultDepartBean> getRequiredDepartments() {
        return requiredDepartments;
    }

    public void setRequiredDepartments(ArrayList<ChooseResultDepartBean> requiredDepartments) {
        this.requiredDepartments = requiredDepartments;
    }

    public boolean isResponseUserOnly() {
        return responseUserOnly;
    }

    public void setResponseUserOnly(boolean responseUserOnly) {
        this.responseUserOnly = responseUserOnly;
    }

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

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }
}
