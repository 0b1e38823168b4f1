/*
 * Pairs one phone number with an integer phone type and makes the pair Parcelable, so lists of it
 * can travel inside PhoneContactBean parcels.
 */
package com.welrozo.im.module.contacts.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明：联系人手机拥有手机号结构
 */
public class PhoneStruct implements Parcelable {
    private String phoneNumber;
    private int phoneType;

    public PhoneStruct(String phoneNumber, int phoneType) {
        this.phoneNumber = phoneNumber;
        this.phoneType = phoneType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    /**
     * Writes the number and then the type; the parcel constructor must read them in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeInt(phoneType);
    }

    /**
     * Called through CREATOR, which PhoneContactBean uses to rebuild its list of numbers.
     */
    protected PhoneStruct(Parcel in) {
        phoneNumber = in.readString();
        phoneType = in.readInt();
    }

    public static final Creator<PhoneStruct> CREATOR = new Creator<PhoneStruct>() {
        @Override
        public PhoneStruct createFromParcel(Parcel in) {
            return new PhoneStruct(in);
        }

        @Override
        public PhoneStruct[] newArray(int size) {
            return new PhoneStruct[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
