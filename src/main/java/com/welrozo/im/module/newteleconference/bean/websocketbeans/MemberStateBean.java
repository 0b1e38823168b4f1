/*
 * Holds one conference member's identity, role and state as a Parcelable, so instances can pass
 * between Android components. The event classes in this module carry it as a single update or in a
 * member list. The constructors fill name, mobile, role and avatar and copy the mobile into
 * confPhoneNum; the remaining fields are filled later through setters. Parcel writing and reading
 * use one fixed field order. Equality matches members by a non-zero simbaID or by mobile, while
 * the hash uses simbaID alone.
 */
package com.welrozo.im.module.newteleconference.bean.websocketbeans;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberStateBean implements Parcelable{
    private String memberName;
    private String mobile;
    private int memberRole;
    /**
     * Starts at 0 unless the constructor that takes subscriberState supplies another value.
     */
    private int subscriberState = 0;
    private long enterTime;
    private String confPhoneNum;
    private long simbaID;
    private long bindMobile;
    private String time;
    /**
     * No constructor sets this, so it stays false until setManualInput is called.
     */
    private boolean isManualInput = false;
    private long contactId;
    private String avatar;

    /**
     * The mobile is also copied into confPhoneNum, so both hold the same value until one is
     * changed through its setter.
     */
    public MemberStateBean(String memberName, String mobile, int memberRole, int subscriberState, String avatar) {
        this.memberName = memberName;
        this.mobile = mobile;
        this.memberRole = memberRole;
        this.confPhoneNum = mobile;
        this.subscriberState = subscriberState;
        this.avatar = avatar;
    }

    /**
     * Leaves subscriberState at its default of 0.
     */
    public MemberStateBean(String memberName, String mobile, int memberRole, String avatar) {
        this.memberName = memberName;
        this.mobile = mobile;
        this.memberRole = memberRole;
        this.confPhoneNum = mobile;
        this.avatar = avatar;
    }

    /**
     * Putting time first gives this overload the types String, String, String, int, String. A call
     * with a String in the third position therefore picks it instead of the first constructor,
     * whose third parameter is an int.
     */
    public MemberStateBean(String time, String memberName, String mobile, int memberRole, String avatar) {
        this.memberName = memberName;
        this.mobile = mobile;
        this.memberRole = memberRole;
        this.confPhoneNum = mobile;
        this.time = time;
        this.avatar = avatar;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * would shift values into the wrong fields, or make an int read consume bytes written for a
     * string.
     */
    protected MemberStateBean(Parcel in) {
        memberName = in.readString();
        mobile = in.readString();
        memberRole = in.readInt();
        subscriberState = in.readInt();
        enterTime = in.readLong();
        confPhoneNum = in.readString();
        simbaID = in.readLong();
        bindMobile = in.readLong();
        time = in.readString();
        contactId = in.readLong();
        avatar = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getSimbaID() {
        return simbaID;
    }

    public void setSimbaID(long simbaID) {
        this.simbaID = simbaID;
    }

    public long getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(long bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isManualInput() {
        return isManualInput;
    }

    public void setManualInput(boolean manualInput) {
        isManualInput = manualInput;
    }

    public String getConfPhoneNum() {
        return confPhoneNum;
    }

    public void setConfPhoneNum(String confPhoneNum) {
        this.confPhoneNum = confPhoneNum;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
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

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public int getSubscriberState() {
        return subscriberState;
    }

    public void setSubscriberState(int subscriberState) {
        this.subscriberState = subscriberState;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    @Override
    public boolean equals(Object o) {
        // Two members are equal if their non-zero simbaID values match or their non-null mobiles
        // match. A simbaID of 0 is unset and never matches on its own.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // MemberStateBean.
        if (o == null || getClass() != o.getClass()) return false;
        MemberStateBean that = (MemberStateBean) o;
        // For example, beans with simbaIDs 5 and 7 but the same mobile are equal through the
        // second clause.
        return (simbaID != 0 && simbaID == that.simbaID) ||
                (mobile!=null&& mobile.equals(that.mobile));
    }

    @Override
    public int hashCode() {
        // The narrowing cast keeps the low 32 bits, so simbaID 4294967297 hashes to 1 and an unset
        // simbaID hashes to 0.
        return (int) simbaID;
    }

    /**
     * The write order here is the contract with the Parcel constructor; a new field must be added
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberName);
        dest.writeString(mobile);
        dest.writeInt(memberRole);
        dest.writeInt(subscriberState);
        dest.writeLong(enterTime);
        dest.writeString(confPhoneNum);
        dest.writeLong(simbaID);
        dest.writeLong(bindMobile);
        dest.writeString(time);
        dest.writeLong(contactId);
        dest.writeString(avatar);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses this factory to rebuild instances from a parcel and to allocate
     * typed arrays when an array of beans is unparcelled.
     */
    public static final Creator<MemberStateBean> CREATOR = new Creator<MemberStateBean>() {
        @Override
        public MemberStateBean createFromParcel(Parcel in) {
            return new MemberStateBean(in);
        }

        @Override
        public MemberStateBean[] newArray(int size) {
            return new MemberStateBean[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string of every field except avatar.
        return "MemberStateBean{" +
                "memberName='" + memberName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", memberRole=" + memberRole +
                ", subscriberState=" + subscriberState +
                ", enterTime=" + enterTime +
                ", confPhoneNum='" + confPhoneNum + '\'' +
                ", simbaID=" + simbaID +
                ", bindMobile=" + bindMobile +
                ", time='" + time + '\'' +
                ", isManualInput=" + isManualInput +
                ", contactId=" + contactId +
                '}';
    }
}
