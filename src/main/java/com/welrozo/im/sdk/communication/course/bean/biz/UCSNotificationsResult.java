/*
 * Bundles four independent lists: business groups, business types, event templates and business
 * templates. Each is null until its own setter runs, and the setters may be called in any order or
 * skipped. Nothing checks that entries in one list refer to another.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

import java.util.ArrayList;

/**
 * The class is declared final, so it cannot be subclassed.
 */
public final class UCSNotificationsResult {
    private ArrayList<UCSBizGroup> bizGroups;
    private ArrayList<UCSBizType> bizTypes;
    private ArrayList<UCSEventTemplate> eventTemplates;
    private ArrayList<UCSBizTemplate> bizTemplates;

    /**
     * The empty constructor leaves all four lists null, so each getter can return null.
     */
    public UCSNotificationsResult(){ }
    /*
    返回业务组列表
     */
    public ArrayList<UCSBizGroup> getBizGroups(){ return bizGroups; }
    /*
    返回业务类别列表
     */
    public ArrayList<UCSBizType> getBizTypes(){ return bizTypes; }
    /*
    返回事件模板列表
     */
    public ArrayList<UCSEventTemplate> getEventTemplates(){ return eventTemplates; }
    /*
    返回业务模板列表
     */
    public ArrayList<UCSBizTemplate> getBizTemplates(){ return bizTemplates; }
    /*
    对业务组列表赋值
     */
    public void setBizGroups(ArrayList<UCSBizGroup> bizGroups){
        this.bizGroups = bizGroups;
    }
    /*
    对业务类别列表赋值
     */
    public void setBizTypes(ArrayList<UCSBizType> bizTypes){
        this.bizTypes = bizTypes;
    }
    /*
    对事件模板列表赋值
     */
    public void setEventTemplates(ArrayList<UCSEventTemplate> eventTemplates){
        this.eventTemplates = eventTemplates;
    }
    /*
    对业务模板列表赋值
     */
    public void setBizTemplates(ArrayList<UCSBizTemplate> bizTemplates){
        this.bizTemplates = bizTemplates;
    }
}
