/*
 * Holds one phone-book contact with its numbers, flags for registration, friendship and a sent
 * invitation, a registration id and a nickname, and can be passed between components as a
 * Parcelable. Numbers are stored as PhoneStruct items added through addPhone and joined into one
 * string by getPhoneNumber. The contact name is the text handed out for pinyin conversion, and the
 * full pinyin is stored back through setPinyin. The protected constructor must read fields in the
 * same order writeToParcel writes them.
 */
package com.welrozo.im.module.contacts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.module.contacts.choose.PhonePinyinLetter;

import java.util.ArrayList;

/**
 * 说明：手机联系人实体类
 */
public class PhoneContactBean extends PhonePinyinLetter implements Parcelable {
    /** 联系人姓名 */
    private String contactName = "";
    /** 联系人头像. */
    private String contactFace = "";
    /** 联系人手机号 */
    private ArrayList<PhoneStruct> mPhoneStructs = new ArrayList<>();
    /** 首字母拼音 */
    private String firstLetter;
    /** 联系人全拼音 */
    private String pinyin;
    /** 是否注册 */
    private boolean haRegister;
    /** 是否是好互友 */
    private boolean myFriend;
    /** 是否发送过邀请 */
    private boolean haSend;
    /** 注册标识-usId */
    private int registerId;
    /** 联系人昵称 */
    private String nickName;

    public PhoneContactBean() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field is read from the wrong offset. Any non-zero
     * byte reads back as true.
     */
    protected PhoneContactBean(Parcel in) {
        contactName = in.readString();
        contactFace = in.readString();
        mPhoneStructs = in.createTypedArrayList(PhoneStruct.CREATOR);
        firstLetter = in.readString();
        pinyin = in.readString();
        haRegister = in.readByte() != 0;
        myFriend = in.readByte() != 0;
        haSend = in.readByte() != 0;
        registerId = in.readInt();
        nickName = in.readString();
    }

    public ArrayList<PhoneStruct> getPhoneStructs() {
        return mPhoneStructs;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactFace() {
        return contactFace;
    }

    public void setContactFace(String contactFace) {
        this.contactFace = contactFace;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Recreates the list if it is null before appending, so the first number always has a list to
     * go into.
     */
    public void addPhone(String phoneNum, int phoneType) {
        if (mPhoneStructs == null) {
            mPhoneStructs = new ArrayList<>();
        }
        PhoneStruct phoneStruct = new PhoneStruct(phoneNum, phoneType);
        mPhoneStructs.add(phoneStruct);
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getChineseToPinyin() {
        // Returns the contact name as the source text for pinyin conversion; the result is stored
        // with setPinyin and read back through getPinyin.
        return contactName;
    }

    @Override
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getPhoneNumber() {
        // Joins every number with semicolons and no trailing separator: the numbers 123 and 456
        // give "123;456", one number gives itself, and an empty list gives an empty string.
        StringBuilder phone = new StringBuilder();
        for (int i = 0; i < mPhoneStructs.size(); i++) {
            phone.append(mPhoneStructs.get(i).getPhoneNumber());
            if (i < mPhoneStructs.size() - 1) {
                phone.append(";");
            }
        }
        return phone.toString();
    }

    /** 获取该手机号码是否注册 */
    public boolean isHaRegister() {
        return haRegister;
    }

    /** 设置该联系手机号是否注册*/
    public void setHaRegister(boolean haRegister) {
        this.haRegister = haRegister;
    }

    /** 获取该联系人是否是好互友 */
    public boolean isMyFriend() {
        return myFriend;
    }

    /** 设置该联系人是否是好互友*/
    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    /** 获取是否发送过好友邀请 */
    public boolean isHaSend() {
        return haSend;
    }

    /** 设置是否发送过好友邀请 */
    public void setHaSend(boolean haSend) {
        this.haSend = haSend;
    }

    /** 获取注册标识-usId */
    public int getRegisterId() {
        return registerId;
    }

    /** 设置注册标识-usId */
    public void setRegisterId(int registerId) {
        this.registerId = registerId;
    }

    /** 获取联系人昵称 */
    public String getNickName() {
        return nickName;
    }

    /** 设置联系人昵称 */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactName);
        dest.writeString(contactFace);
        // Written as a count followed by each PhoneStruct; the read side rebuilds the list with
        // PhoneStruct.CREATOR.
        dest.writeTypedList(mPhoneStructs);
        dest.writeString(firstLetter);
        dest.writeString(pinyin);
        // Each boolean is written as one byte, 1 or 0, to match the != 0 checks on read.
        dest.writeByte(haRegister ? (byte) 1 : (byte) 0);
        dest.writeByte(myFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(haSend ? (byte) 1 : (byte) 0);
        dest.writeInt(registerId);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PhoneContactBean> CREATOR = new Creator<PhoneContactBean>() {
        @Override
        public PhoneContactBean createFromParcel(Parcel in) {
            return new PhoneContactBean(in);
        }

        @Override
        public PhoneContactBean[] newArray(int size) {
            return new PhoneContactBean[size];
        }
    };

    /**
     * Left empty, so the upper-case letter passed in is dropped; the first letter is kept
     * separately through setFirstLetter.
     */
    @Override
    public void setUpcaseLetter(String upcaseLetter) {

    }
}
