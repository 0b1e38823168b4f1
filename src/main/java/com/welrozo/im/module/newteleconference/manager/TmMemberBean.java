/*
 * Parcelable record for one conference participant, built from a picker SelectMemberItem, a
 * Contact or explicit fields, and turned back into a Contact carrying name and phone only. A
 * member counts as a platform user when type is 1 or userId is non-zero. writeToParcel and the
 * Parcel constructor must handle the same six fields in the same order.
 */
package com.welrozo.im.module.newteleconference.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.module.newteleconference.bean.SelectMemberItem;

/**
 * 电话会议的成员Bean
 */
public class TmMemberBean implements Parcelable {
    /**
     * 类型
     * 1: ucs联系人
     * 其他为: 普通电话联系人或新添加的联系人
     */
    int type = -1;

    /**
     * phoneNum
     */
    String phoneNum = "";

    /**
     * name
     */
    String name = "";

    /**
     * 用户ID
     * 0代表本地电话簿联系人
     * 非0代表服务器联系人
     */
    private long userId = 0;

    /**
     * Reads type, phoneNum, name, userId, photoId and contactId in exactly the order writeToParcel
     * writes them; adding a field means changing both methods in step.
     */
    protected TmMemberBean(Parcel in) {
        type = in.readInt();
        phoneNum = in.readString();
        name = in.readString();
        userId = in.readLong();
        photoId = in.readInt();
        contactId = in.readInt();
    }

    public static final Creator<TmMemberBean> CREATOR = new Creator<TmMemberBean>() {
        @Override
        public TmMemberBean createFromParcel(Parcel in) {
            return new TmMemberBean(in);
        }

        @Override
        public TmMemberBean[] newArray(int size) {
            return new TmMemberBean[size];
        }
    };

    public int getContactId() {
        return contactId;
    }

    /**
     * Assigned only in the Parcel constructor, so it is 0 for every bean built any other way.
     */
    private int contactId = 0;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    /**
     * set name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get name
     */
    public String getName() {
        return name;
    }

    /**
     * photoId
     */
    public int photoId = 0;


    /**
     * True for type 1 or any non-zero userId; beans from createBean(Contact) keep type -1 and
     * userId 0 and so are false.
     */
    public boolean isSimbaNumber() {
        if (type == 1 || userId != 0)
            return true;
        return false;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userID) {
        this.userId = userID;
    }

    public String getSimbaNumber() {
        return phoneNum;
    }

    /**
     * Both branches give the phone number, since getSimbaNumber returns phoneNum; on the first
     * branch a null phoneNum comes back as the string "null".
     */
    public String getAttendNumber() {
        if (isSimbaNumber()) {
            return getSimbaNumber() + "";
        }
        return getPhoneNum();
    }

    /**
     * Copies type, name, number and user id; photoId and contactId stay 0.
     */
    public static TmMemberBean createBean(SelectMemberItem obj) {
        TmMemberBean bean = new TmMemberBean();
        bean.type = obj.mType;
        bean.name = obj.name;
        bean.phoneNum = obj.number;
        bean.userId = obj.userid;
        return bean;
    }

    public static TmMemberBean createBean(Contact contact) {
        TmMemberBean bean = new TmMemberBean();
        bean.name = contact.getName();
        bean.phoneNum = contact.getPhoneNum();
        return bean;
    }

    /**
     * Only name and phone are carried over; type, userId, photoId and contactId are lost.
     */
    public Contact turnToContact() {
        Contact c = new Contact();
        c.setName(name);
        c.setPhoneNum(phoneNum);
        return c;
    }

    public TmMemberBean() {
        super();
    }

    public TmMemberBean(String name, String phoneNum, long userId) {
        super();
        this.name = name;
        this.phoneNum = phoneNum;
        this.userId = userId;
    }

    /**
     * Two members are equal only when both phone numbers are non-null and equal; a null phone on
     * either side makes them unequal, even to the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o || !(o instanceof TmMemberBean))
            return false;

        TmMemberBean item = (TmMemberBean) o;
        if (null != this.phoneNum && null != item.phoneNum) {
            return this.phoneNum.equals(item.phoneNum);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(phoneNum);
        dest.writeString(name);
        dest.writeLong(userId);
        dest.writeInt(photoId);
        dest.writeInt(contactId);
    }
}
