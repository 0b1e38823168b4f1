/*
 * Holds one conference member's name and mobile number and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the name and then the mobile, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.welrozo.im.module.newteleconference.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalMemberBean implements  Parcelable {
    private String memberName;
    private String mobile;

    @Override
    public String toString() {
        return "NormalMemberBean{" +
                "memberName='" + memberName + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public NormalMemberBean(String memberName, String mobile) {
        this.memberName = memberName;
        this.mobile = mobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order the Parcel constructor relies on; swapping or
        // adding a field on one side alone would mix up the values.
        parcel.writeString(this.memberName);
        parcel.writeString(this.mobile);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from the protected Parcel constructor,
     * and newArray to size arrays of this type.
     */
    public static final Creator<NormalMemberBean> CREATOR = new Creator<NormalMemberBean>() {
        @Override
        public NormalMemberBean createFromParcel(Parcel in) {
            return new NormalMemberBean(in);
        }

        @Override
        public NormalMemberBean[] newArray(int size) {
            return new NormalMemberBean[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel wrote them; either field may come back null if
     * it was null when written.
     */
    protected NormalMemberBean(Parcel in) {
        this.memberName = in.readString();
        this.mobile = in.readString();
    }
}
