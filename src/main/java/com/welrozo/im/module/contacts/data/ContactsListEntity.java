/*
 * Friend row for contact lists. It adds a pinyin name, a first letter and an optional
 * function-contact bean to UCSFriendInfo, with the row type fixed at construction. It implements
 * IPinyinLetter by forwarding to its own pinyinName and firstLetter fields.
 */
package com.welrozo.im.module.contacts.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.utils.raw.bean.FunctionContactsBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

public class ContactsListEntity extends UCSFriendInfo implements MultiItemEntity,IPinyinLetter {

    /**
     * Both start as "" rather than null.
     */
    private String pinyinName="";
    private String firstLetter="";

    public FunctionContactsBean getFunctionContacts() {
        return mFunctionContacts;
    }

    public void setFunctionContacts(FunctionContactsBean functionContacts) {
        mFunctionContacts = functionContacts;
    }

    private FunctionContactsBean mFunctionContacts;

    private int  itemType = ContactTypeEnums.TYPE_COMMON_CONTACTS;

    /**
     * Sets the row type, for example ContactTypeEnums.TYPE_FUNCTION_CONTACTS (2); no setter
     * changes it afterwards.
     */
    public ContactsListEntity(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public String getPinyin() {
        return getPinyinName();
    }

    /**
     *  获取除拼音外做联系人搜索关键字的字段
     */
    @Override
    public String getChineseToPinyin() {
        // The alias wins when non-empty; otherwise the nickname is used, so an empty alias with
        // nickname "Li" gives "Li".
        return SDTextUtil.isEmpty(getFriendAlias()) ? getNickName() : getFriendAlias();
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
