/*
 * Holds one enterprise the user belongs to, together with the user's departments in it, as a
 * mutable bean of private fields behind plain getters and setters that store any value without
 * checks. Every string field starts as an empty string, and every number field starts at 0 except
 * openInformation, which starts at -1. So text read before any setter call is never null. The
 * department list has no starting value and stays null until setUserDeptsInEnter is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

/**
 * 用户所在企业及部门信息
 */
public class UCSUserEntersAndDeptsInfo implements RequestBean {
    /**企业id*/
    private int enterId = 0;
    /**
     * 企业sid
     */
    private String sid = "";
    /**企业名称*/
    private String enterName = "";
    /**企业简称*/
    private String shortName = "";
    /**用户数量*/
    private int userNumber = 0;
    /**企业电话*/
    private String telephone = "";
    /**传真号码*/
    private String fax = "";
    /**企业地址*/
    private String address = "";
    /**邮政编码*/
    private String postcode = "";
    /**网址*/
    private String website = "";
    /**行业标识*/
    private int industryId = 0;
    /**企业简介*/
    private String synopsis = "";
    /**企业开放邀请状态（0表示企业管理者未设置，1表示开放，2表示禁止）*/
    private int openInvitation = 0;
    /**
     * 是否允许设置普通用户可见(0表示不允许，1表示允许)
     */
    private int openInformation = -1;
    /**
     * 企业状态(0表示正常)
     */
    private int state = 0;
    /**
     * 最后一次加入的时间
     */
    private int joinTime = 0;
    /***扩展字段*/
    private String extend = "";
    /**员工所在部门信息list*/
    private ArrayList<UCSDepartmentInfo> userDeptsInEnter;


    public int getEnterId() {
        // Returns 0 when no enterprise id has been set, because the field starts at 0; a caller
        // cannot tell that apart from a real id of 0.
        return enterId;
    }


    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    /**
     *
     * @return 企业sid
     */
    public String getSid() {
        // Returns "" rather than null until setSid writes another value; passing null to setSid
        // makes this return null.
        return sid;
    }

    /**
     *
     * @param sid 企业sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEnterName() {
        return enterName;
    }


    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getOpenInvitation() {
        return openInvitation;
    }

    public void setOpenInvitation(int openInvitation) {
        // Stores any int as given; nothing limits it to the 0, 1 or 2 listed on the field.
        this.openInvitation = openInvitation;
    }

    /**
     *
     * 是否允许设置普通用户可见(0表示不允许，1表示允许)
     */
    public int getOpenInformation() {
        // Returns -1 until set, which is outside the 0 and 1 listed on the field, so -1 marks a
        // value never written.
        return openInformation;
    }

    /**
     *
     * @param openInformation 是否允许设置普通用户可见(0表示不允许，1表示允许)
     */
    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    /**
     *
     * @return 企业状态(0表示正常)
     */
    public int getState() {
        return state;
    }

    /**
     *
     * @param state 企业状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     *
     * @return 最后一次加入的时间
     */
    public int getJoinTime() {
        // The time is kept as a 32-bit int exactly as setJoinTime wrote it; this class applies no
        // unit or conversion.
        return joinTime;
    }

    /**
     *
     * @param joinTime 最后一次加入的时间
     */
    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public ArrayList<UCSDepartmentInfo> getUserDeptsInEnter() {
        // Returns null until setUserDeptsInEnter has been called, so callers must null-check
        // before iterating; after that it returns the very list that was stored, not a copy.
        return userDeptsInEnter;
    }

    public void setUserDeptsInEnter(ArrayList<UCSDepartmentInfo> userDeptsInEnter) {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // show through getUserDeptsInEnter.
        this.userDeptsInEnter = userDeptsInEnter;
    }
}
