/*
 * Parcelable holder for one participant's id, phone number, name and avatar, so it can be written
 * to a Parcel and rebuilt from it.
 */
package com.welrozo.im.module.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
  * @Description: 用于电话会议
  */

public class PhoneCallUserBean implements Parcelable {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int userId = 0;///人员的ID
    private String phoneNumber;
    private String userName;//人员名称
    private String avatar;// 头像


    public PhoneCallUserBean() {
    }

    public PhoneCallUserBean(int userId, String phoneNumber, String userName, String avatar) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.userName = userName;
        this.avatar = avatar;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, an int then three strings;
     * changing one order without the other shifts every field after it.
     */
    protected PhoneCallUserBean(Parcel in) {
        userId = in.readInt();
        phoneNumber = in.readString();
        userName = in.readString();
        avatar = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PhoneCallUserBean> CREATOR = new Creator<PhoneCallUserBean>() {
        @Override
        public PhoneCallUserBean createFromParcel(Parcel in) {
            return new PhoneCallUserBean(in);
        }

        @Override
        public PhoneCallUserBean[] newArray(int size) {
            return new PhoneCallUserBean[size];
        }
    };

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeInt(userId);
        dest.writeString(phoneNumber);
        dest.writeString(userName);
        dest.writeString(avatar);
    }

}
