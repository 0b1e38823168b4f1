/*
 * Wraps a group record as a row in a sectioned my-groups list, where each row is a search bar, a
 * section title or a group. The section type given to the constructor or to setGroupSortType
 * drives two derived values: the adapter item type, fixed at assignment by setItemType, and the
 * sort key from getPinyin, computed on each call. The pinyin setters do nothing, so the sort key
 * cannot be overwritten from outside. isVisible is a separate flag toggled during search.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.module.contacts.data.MyGroupSortEnums.MyGroupType;
import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.GROUP_CONTENT;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.GROUP_SEARCH;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.GROUP_TITLE;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_CREATE_GROUP;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_CREATE_GROUP_TITLE;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_DEPARTMENT_GROUP;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_DEPARTMENT_GROUP_TITLE;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_JOIN_GROUP;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.MY_JOIN_GROUP_TITLE;
import static com.welrozo.im.module.contacts.data.MyGroupSortEnums.TYPE_SEARCH;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * Describe:群组信息实体类
 */
public class GroupsInfoEntity extends UCSGroupInfo implements MultiItemEntity,IPinyinLetter {
    /** 条目类型：群内容  */
    private int itemType=GROUP_CONTENT;
    /** 群信息隐藏（在搜索时设置，设置显示为true,否则false）  */
    private boolean isVisible=false;
    /** 群分类类型：我的部门群组、我的创建群组、我加入的群组 */
    private int groupSortType = MY_JOIN_GROUP;

    /**
     * Sets the section type and the matching item type together; for example,
     * MY_CREATE_GROUP_TITLE (6) gives GROUP_TITLE (8).
     */
    public GroupsInfoEntity(int groupSortType) {
        this.groupSortType = groupSortType;
        setItemType(groupSortType);
    }

    /**
     * Maps the three content sections to GROUP_CONTENT, the three title sections to GROUP_TITLE
     * and TYPE_SEARCH to GROUP_SEARCH; any other value, such as 0, falls back to GROUP_CONTENT.
     */
    private void setItemType(@MyGroupType int groupSortType) {
        switch (groupSortType){
            case MY_DEPARTMENT_GROUP:
            case MY_CREATE_GROUP:
            case MY_JOIN_GROUP:
                itemType = GROUP_CONTENT;
                break;
            case MY_DEPARTMENT_GROUP_TITLE:
            case MY_CREATE_GROUP_TITLE:
            case MY_JOIN_GROUP_TITLE:
                itemType = GROUP_TITLE;
                break;
            case TYPE_SEARCH:
                itemType = GROUP_SEARCH;
                break;
            default:
                itemType = GROUP_CONTENT;
                break;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String getPinyin() {
        // Builds a one-digit key that rises in section order: search bar 0, department title 1,
        // department groups 2 to 5, created title 6, created groups 7, joined title 8, and joined
        // groups and unknown sections 9.
        String sort;
        switch (getGroupSortType()){
            case TYPE_SEARCH:
                sort = "0";
                break;
            case MY_DEPARTMENT_GROUP_TITLE:
                sort = "1";
                break;
            case MY_DEPARTMENT_GROUP:
                // Department groups are ordered again by group type: GROUP_TYPE_ALL 2,
                // GROUP_TYPE_DEPT 3, GROUP_TYPE_MDEPT 4, any other type 5.
                if (getGroupType()==UCSGroupType.GROUP_TYPE_ALL) {
                    sort = "2";
                }else if (getGroupType()==UCSGroupType.GROUP_TYPE_DEPT){
                    sort = "3";
                }else if (getGroupType()==UCSGroupType.GROUP_TYPE_MDEPT){
                    sort = "4";
                }else {
                    sort = "5";
                }
                break;
            case MY_CREATE_GROUP_TITLE:
                sort = "6";
                break;
            case MY_CREATE_GROUP:
                sort = "7";
                break;
            case MY_JOIN_GROUP_TITLE:
                sort = "8";
                break;
            case MY_JOIN_GROUP:
                sort = "9";
                break;
            default:
                sort = "9";
                break;
        }
        return sort;
    }

    /** 是否显示 */
    public boolean isVisible() {
        return isVisible;
    }
    /** 显示隐藏群组在搜索中 */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /** 获取分组分类 */
    public int getGroupSortType() {
        return groupSortType;
    }
    /** 设置分组分类 */
    public void setGroupSortType(@MyGroupType int groupSortType) {
        // Reassigning the section also recomputes the item type, which keeps the two values in
        // step.
        this.groupSortType = groupSortType;
        setItemType(groupSortType);
    }

    @Override
    public String getChineseToPinyin() {
        // Returns the section sort key, not the group name, as the text to convert.
        return getPinyin();
    }

    /**
     * Left empty, so getPinyin keeps returning the derived key.
     */
    @Override
    public void setPinyin(String pinyin) {}

    @Override
    public void setUpcaseLetter(String letter) {}
}
