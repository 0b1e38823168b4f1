/*
 * Holds the parameters for a request to pick users and departments. Lists set which entries start
 * selected, which cannot be picked and which must stay picked, alongside a mode code, a cap,
 * enterprise numbers and a signature string. Each field is reached only through a plain getter and
 * setter with no checks, so nulls and any int pass straight through. Setters keep the list
 * reference they are given, so changing that list afterwards also changes the request.
 */
package com.welrozo.im.module.browser.bean.request;

import com.welrozo.im.module.browser.bean.response.ChooseResultDepartBean;

import java.util.ArrayList;

/**
 * 选择人访问协议
 */
public class ChooseUserRequest {

    /**
     * Users are held as ChooseUsersItemBean, while every department list uses
     * ChooseResultDepartBean from the response package.
     */
    private ArrayList<ChooseUsersItemBean> selectedUsers; //指定已选中用户
    private ArrayList<ChooseResultDepartBean> selectedDeparts; //指定已选中部门
    private ArrayList<ChooseUsersItemBean> disabledUsers; //指定不能选中用户
    private ArrayList<ChooseResultDepartBean> disabledDepartments; //指定不能选中部门
    private ArrayList<ChooseUsersItemBean> requiredUsers; //指定必须选中用户
    private ArrayList<ChooseResultDepartBean> requiredDepartments; //指定必须选中部门
    /**
     * A request that never sets area keeps 0, so by the legend only departments can be picked;
     * setArea accepts values outside 0 to 2 without complaint.
     */
    private int area = 0; //0:为仅能选部门，1:为仅能选人，2:为可选部门或人
    /**
     * The cap of 500 applies until setMax is called; zero or negative values are stored as given.
     */
    private int max = 500; //最大可选人数
    private ArrayList<Integer> entIds; //用于发送、选择公众号
    /**
     * As a primitive boolean this reads false unless set to true, so "present" here means set to
     * true.
     */
    private boolean responseUserOnly; //此参数只要存在，就表示当前是选择人员，只回调Users
    private String signature; //签名串

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ArrayList<ChooseUsersItemBean> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(ArrayList<ChooseUsersItemBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public ArrayList<ChooseResultDepartBean> getSelectedDeparts() {
        return selectedDeparts;
    }

    public void setSelectedDeparts(ArrayList<ChooseResultDepartBean> selectedDeparts) {
        this.selectedDeparts = selectedDeparts;
    }

    public ArrayList<ChooseUsersItemBean> getDisabledUsers() {
        return disabledUsers;
    }

    public void setDisabledUsers(ArrayList<ChooseUsersItemBean> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    public ArrayList<ChooseResultDepartBean> getDisabledDepartments() {
        return disabledDepartments;
    }

    public void setDisabledDepartments(ArrayList<ChooseResultDepartBean> disabledDepartments) {
        this.disabledDepartments = disabledDepartments;
    }

    public ArrayList<ChooseUsersItemBean> getRequiredUsers() {
        return requiredUsers;
    }

    public void setRequiredUsers(ArrayList<ChooseUsersItemBean> requiredUsers) {
        this.requiredUsers = requiredUsers;
    }

    public ArrayList<ChooseResultDepartBean> getRequiredDepartments() {
        return requiredDepartments;
    }

    public boolean isResponseUserOnly() {
        return responseUserOnly;
    }

    public void setResponseUserOnly(boolean responseUserOnly) {
        this.responseUserOnly = responseUserOnly;
    }

    public void setRequiredDepartments(ArrayList<ChooseResultDepartBean> requiredDepartments) {
        this.requiredDepartments = requiredDepartments;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public ArrayList<Integer> getEntIds() {
        return entIds;
    }

    public void setEntIds(ArrayList<Integer> entIds) {
        this.entIds = entIds;
    }
}
