/*
 * Group member with pinyin data for sorted, lettered member lists. The owner (identity 2) and
 * manager (identity 1) are special-cased in every pinyin getter and setter. The getters read the
 * identity at call time, so sort keys and section letters follow the current identity, not the one
 * at set time.
 */
package com.welrozo.im.module.contacts.data;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

public class GroupMemberWithPinyinSort extends UCSGroupMember implements IPinyinLetter {
    // member identity: 2 group owner, 1 manager; owners and managers sort first
    private String pinyinName="";
    private String firstLetter="";

    /**
     * The fixed keys start with digits, which under plain String ordering come before letters.
     * "00000000" also comes before "00000001", which puts the owner ahead of managers.
     */
    public String getPinyinName() {

        if (getMemberIdentity() == 2) {
            return "00000000";
        } else if (getMemberIdentity() == 1) {
            return "00000001";
        } else {
            return pinyinName;
        }
    }

    /**
     * For an owner or manager the argument is dropped and the localized role label is stored
     * instead. The getter never returns that stored label while the identity stays the same.
     */
    public void setPinyinName(String pinyinName) {

        if (getMemberIdentity() == 2) {
            this.pinyinName = BaseApplication.mContext.getString(R.string.group_owner);
        } else if (getMemberIdentity() == 1) {
            this.pinyinName = BaseApplication.mContext.getString(R.string.group_manager);
        } else {
            this.pinyinName = pinyinName;
        }
    }

    /**
     * Owners and managers get the localized role label as their section header instead of a
     * letter.
     */
    public String getFirstLetter() {
        if (getMemberIdentity() == 2) {
            return BaseApplication.mContext.getString(R.string.group_owner);
        } else if (getMemberIdentity() == 1) {
            return BaseApplication.mContext.getString(R.string.group_manager);
        } else {
            return firstLetter;
        }
    }

    public void setFirstLetter(String firstLetter) {
        if (getMemberIdentity() == 2) {
            this.firstLetter = BaseApplication.mContext.getString(R.string.group_owner);
        } else if (getMemberIdentity() == 1) {
            this.firstLetter = BaseApplication.mContext.getString(R.string.group_manager);
        } else {
            this.firstLetter = firstLetter;
        }
    }

    @Override
    public String getPinyin() {
       return getPinyinName();
    }

    @Override
    public String getChineseToPinyin() {
        // This trimmed display name is what pinyin is derived from and what Chinese query
        // characters are matched against.
        return getMemberShowName().trim();
    }

    @Override
    public void setUpcaseLetter(String upCaseLetter) {
          setFirstLetter(upCaseLetter);
    }

    @Override
    public void setPinyin(String pinyin) {
        setPinyinName(pinyin);
    }

}
