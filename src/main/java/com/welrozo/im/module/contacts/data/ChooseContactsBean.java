/*
 * Chooser item for a user or other session. It extends the user response bean with a session type,
 * an online state, a default avatar resource and the three ChooseBaseBean flags. It is Parcelable
 * so it can pass between Android components. writeToParcel and the Parcel constructor must keep
 * the same field order, and only the fields they name survive the trip.
 */
package com.welrozo.im.module.contacts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.TextUtil;

public class ChooseContactsBean extends ChooseUserResponseBean implements Parcelable,ChooseBaseBean {
    /**
     * Not written to the Parcel, so a bean rebuilt from one always has 0 here.
     */
    private int defaultAvatar = 0;
    private int sessionType = UCSSessionType.USER;
    private int contactOnlineState = 0;
    //是否必选
    private boolean isRequired = false;
    //是否不可选
    private boolean isDisabled = false;
    private boolean isClickSelected = false;

    /**
     * The only public constructor. The session type it sets has no setter, so it stays fixed for
     * the bean's life.
     */
    public ChooseContactsBean(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then three flag bytes where any
     * nonzero byte means true, then id, name, avatar and personLabel. Changing one side without
     * the other shifts every later field.
     */
    protected ChooseContactsBean(Parcel in) {
        sessionType = in.readInt();
        contactOnlineState = in.readInt();
        isRequired = in.readByte() != 0;
        isDisabled = in.readByte() != 0;
        isClickSelected = in.readByte() != 0;
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        personLabel = in.readString();
    }

    public static final Creator<ChooseContactsBean> CREATOR = new Creator<ChooseContactsBean>() {
        @Override
        public ChooseContactsBean createFromParcel(Parcel in) {
            return new ChooseContactsBean(in);
        }

        @Override
        public ChooseContactsBean[] newArray(int size) {
            return new ChooseContactsBean[size];
        }
    };

    @Override
    public boolean isDisabled() {
        return isDisabled;
    }

    @Override
    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public int getSessionType() {
        return sessionType;
    }


    public int getContactOnlineState() {
        return contactOnlineState;
    }

    public void setContactOnlineState(int contactOnlineState) {
        this.contactOnlineState = contactOnlineState;
    }

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public void setRequired(boolean required) {
        isRequired = required;
    }


    @Override
    public boolean isClickSelected() {
        return isClickSelected;
    }

    @Override
    public void setClickSelected(boolean clickSelected) {
        isClickSelected = clickSelected;
    }

    public int getUserIdInt(){
        return TextUtil.stringToInt(id);
    }
    /**
     * Stores the id as its decimal string, so 42 becomes "42", the form getUserIdInt parses back.
     */
    public void setUserId(int userId){
        id = String.valueOf(userId);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sessionType);
        dest.writeInt(contactOnlineState);
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeByte((byte) (isDisabled ? 1 : 0));
        dest.writeByte((byte) (isClickSelected ? 1 : 0));
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(personLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDefaultAvatar() {
        return defaultAvatar;
    }

    public void setDefaultAvatar(int defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }
}
