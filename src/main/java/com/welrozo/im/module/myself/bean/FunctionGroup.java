/*
 * Holds one group of function items for a list built on the adapter library's MultiItemEntity,
 * where only the group's first-group flag decides its view type. Callers fill the id, sort value,
 * creation time, template type and item list through setters. The adapter then reads getItemType
 * to pick a layout and getFunctionItemList to fill it.
 */
package com.welrozo.im.module.myself.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 
 * 功能区分组
 */
public class FunctionGroup implements MultiItemEntity{
    public static final int FIRST = 1;
    public static final int OTHER = 2;

    private boolean isFirstGroup;   //第一组
    private int sectionalizationId;
    private int sectionalizationSort;
    private int createTime;
    private int templateType;
    /**
     * Stays null until setFunctionItemList is called, because the constructor never creates a
     * list.
     */
    private List<FunctionItem> functionItemList;

    public FunctionGroup() {
        sectionalizationId = 0;
        sectionalizationSort = 0;
        createTime = 0;
    }

    public List<FunctionItem> getFunctionItemList() {
        return functionItemList;
    }

    public void setFunctionItemList(List<FunctionItem> functionItemList) {
        this.functionItemList = functionItemList;
    }

    public boolean isFirstGroup() {
        return isFirstGroup;
    }

    public void setFirstGroup(boolean firstGroup) {
        this.isFirstGroup = firstGroup;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getSectionalizationId() {
        return sectionalizationId;
    }

    public void setSectionalizationId(int sectionalizationId) {
        this.sectionalizationId = sectionalizationId;
    }

    public int getSectionalizationSort() {
        return sectionalizationSort;
    }

    public void setSectionalizationSort(int sectionalizationSort) {
        this.sectionalizationSort = sectionalizationSort;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns FIRST (1) when the first-group flag is set and OTHER (2) otherwise, so a new
     * instance reports OTHER until setFirstGroup(true) is called.
     */
    @Override
    public int getItemType() {
        return isFirstGroup ? FIRST : OTHER;
    }
}
