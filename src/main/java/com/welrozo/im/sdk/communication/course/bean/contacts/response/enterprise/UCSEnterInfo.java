/*
 * Carries one enterprise's profile: numeric id, sid, full and short names, user count, contact
 * details, industry id, synopsis, two open flags, state, joinTime and an extend string. It
 * implements RequestBean, so it can be used wherever a RequestBean is expected. It also implements
 * Parcelable, so Android can pass it between components. writeToParcel and the protected Parcel
 * constructor share one fixed order of seventeen fields, and CREATOR links them for the framework.
 * UCSEnterInfoResult and UCSEnterInfoResultBlock each wrap a single instance.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 企业信息
 */
public class UCSEnterInfo implements RequestBean,Parcelable{
    private int enterId = 0;

    private String sid = "";

    private String enterName = "";

    private String shortName = "";

    private int userNumber = 0;

    private String telephone = "";

    private String fax = "";

    private String address = "";

    private String postcode = "";

    private String website = "";

    private int industryId = 0;

    private String synopsis = "";

    private int openInvitation = 0;

    /**
     * Starts at -1 while openInvitation starts at 0, so a default instance differs from one whose
     * openInformation was explicitly set to 0.
     */
    private int openInformation = -1;

    private int state = 0;

    private int joinTime = 0;

    private String extend = "";

    /**
     * Leaves every field at its declared default, so all strings are non-null until a setter
     * passes null.
     */
    public UCSEnterInfo() {
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getOpenInvitation() {
        return openInvitation;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public int getOpenInformation() {
        return openInformation;
    }

    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Reads the seventeen fields in the writer's order. That order is the int enterId, then the
     * strings sid, enterName and shortName, then the int userNumber, then five contact strings,
     * then the int industryId and the string synopsis, then four ints from openInvitation to
     * joinTime, and finally the string extend. A mismatch in type or position makes later reads
     * take the wrong data; for example, swapping fax and address in one method silently exchanges
     * their values.
     */
    protected UCSEnterInfo(Parcel in) {
        enterId = in.readInt();
        sid = in.readString();
        enterName = in.readString();
        shortName = in.readString();
        userNumber = in.readInt();
        telephone = in.readString();
        fax = in.readString();
        address = in.readString();
        postcode = in.readString();
        website = in.readString();
        industryId = in.readInt();
        synopsis = in.readString();
        openInvitation = in.readInt();
        openInformation = in.readInt();
        state = in.readInt();
        joinTime = in.readInt();
        extend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enterId);
        dest.writeString(sid);
        dest.writeString(enterName);
        dest.writeString(shortName);
        dest.writeInt(userNumber);
        dest.writeString(telephone);
        dest.writeString(fax);
        dest.writeString(address);
        dest.writeString(postcode);
        dest.writeString(website);
        dest.writeInt(industryId);
        dest.writeString(synopsis);
        dest.writeInt(openInvitation);
        dest.writeInt(openInformation);
        dest.writeInt(state);
        dest.writeInt(joinTime);
        dest.writeString(extend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's entry point for unparcelling; createFromParcel delegates to the protected
     * constructor, so the read order is defined in one place.
     */
    public static final Creator<UCSEnterInfo> CREATOR = new Creator<UCSEnterInfo>() {
        @Override
        public UCSEnterInfo createFromParcel(Parcel in) {
            return new UCSEnterInfo(in);
        }

        @Override
        public UCSEnterInfo[] newArray(int size) {
            return new UCSEnterInfo[size];
        }
    };
}
