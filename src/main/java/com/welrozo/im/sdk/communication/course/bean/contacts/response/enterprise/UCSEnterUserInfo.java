/*
 * Describes one user within an enterprise: enterprise id and name, user number, real name,
 * identity, staff id, office phone and extension, fax, email, mobile, state, an extend string, and
 * the departments the user belongs to. It is Parcelable and nests a list of UCSDepartmentInfo,
 * written with writeList and read back with that class's loader. The Parcel order differs from
 * declaration order, because userDepts comes third, right after enterName. Writer and reader must
 * both keep it in that place.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UCSEnterUserInfo implements Parcelable{
    private int enterId = 0;

    private String enterName = "";

    private int userNumber = 0;

    private String realName = "";

    /**
     * An int here, while UCSDeptMemberInfo stores identity as a short.
     */
    private int identity = 0;

    private String staffid = "";

    private String officePhone = "";

    private String officePhoneExt = "";

    private String fax = "";

    private String email = "";

    private String mobile = "";

    private int state = 0;

    private String extend = "";

    /**
     * Has no initializer, unlike the other fields, so a no-arg instance has null userDepts until
     * setUserDepts is called. An instance rebuilt from a Parcel always gets a non-null list.
     */
    private ArrayList<UCSDepartmentInfo> userDepts;

    public UCSEnterUserInfo() {
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOfficePhoneExt() {
        return officePhoneExt;
    }

    public void setOfficePhoneExt(String officePhoneExt) {
        this.officePhoneExt = officePhoneExt;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }


    /**
     * Reads in the writer's order, with userDepts third and before userNumber. Reading the list at
     * any other position would make readList consume the ints and strings of other fields as list
     * data.
     */
    protected UCSEnterUserInfo(Parcel in) {
        enterId = in.readInt();
        enterName = in.readString();
        // readList fills an existing list instead of returning one, so the ArrayList is created
        // first. UCSDepartmentInfo's class loader lets the Parcel locate that class when
        // rebuilding each element.
        userDepts = new ArrayList<>();
        in.readList(userDepts, UCSDepartmentInfo.class.getClassLoader());
        userNumber = in.readInt();
        realName = in.readString();
        identity = in.readInt();
        staffid = in.readString();
        officePhone = in.readString();
        officePhoneExt = in.readString();
        fax = in.readString();
        email = in.readString();
        mobile = in.readString();
        state = in.readInt();
        extend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enterId);
        dest.writeString(enterName);
        dest.writeList(userDepts);
        dest.writeInt(userNumber);
        dest.writeString(realName);
        dest.writeInt(identity);
        dest.writeString(staffid);
        dest.writeString(officePhone);
        dest.writeString(officePhoneExt);
        dest.writeString(fax);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeInt(state);
        dest.writeString(extend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparcelling entry point; createFromParcel goes through the protected constructor,
     * so the nested department list is restored as well.
     */
    public static final Creator<UCSEnterUserInfo> CREATOR = new Creator<UCSEnterUserInfo>() {
        @Override
        public UCSEnterUserInfo createFromParcel(Parcel in) {
            return new UCSEnterUserInfo(in);
        }

        @Override
        public UCSEnterUserInfo[] newArray(int size) {
            return new UCSEnterUserInfo[size];
        }
    };

    /**
     * Returns the stored list itself, so the caller's changes show up in this object and in any
     * later writeToParcel.
     */
    public ArrayList<UCSDepartmentInfo> getUserDepts() {
        return userDepts;
    }

    public void setUserDepts(ArrayList<UCSDepartmentInfo> userDepts) {
        this.userDepts = userDepts;
    }
}
