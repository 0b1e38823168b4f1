/*
 * Phone address-book contact for the chooser, holding a name, a face, a phone number, a first
 * letter, pinyin and a selected flag. It feeds PhoneContactMatchUtil through getChineseToPinyin,
 * which returns the contact name, and through getPhoneNumber. It is Parcelable, with writing and
 * reading in the same order.
 */
package com.welrozo.im.module.contacts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.module.contacts.choose.PhonePinyinLetter;

public class ChoosePhoneContactBean extends PhonePinyinLetter implements Parcelable {
    // user name
    private String contactName = "";
    //user head pick
    private String contactFace = "";
    //call number
    private String phoneNumber;
    //pinyin first leter
    private String firstLetter;
    //all pinyin
    private String pinyin;

    private boolean selectedState = false;
    /**
     * Leaves phoneNumber, firstLetter and pinyin null; only contactName and contactFace start as
     * empty strings.
     */
    public ChoosePhoneContactBean(){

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

    /**
     * The matcher splits this value on ";", so several numbers can be stored in one string.
     */
    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    /**
     * The matcher both derives missing pinyin from this name and matches Chinese query characters
     * against it.
     */
    @Override
    public String getChineseToPinyin() {
        return contactName;
    }

    @Override
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }

    /**
     * The order must mirror the Parcel constructor: five strings, then the selected flag as one
     * byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactName);
        dest.writeString(this.contactFace);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.firstLetter);
        dest.writeString(this.pinyin);
        dest.writeByte(selectedState ? (byte) 1 : (byte) 0);

    }

    protected ChoosePhoneContactBean(Parcel in) {
        this.contactName = in.readString();
        this.contactFace = in.readString();
        this.phoneNumber = in.readString();
        this.firstLetter = in.readString();
        this.pinyin = in.readString();
        this.selectedState = in.readByte() != 0;
    }

    public static final Creator<ChoosePhoneContactBean> CREATOR = new Creator<ChoosePhoneContactBean>() {
        @Override
        public ChoosePhoneContactBean createFromParcel(Parcel source) {
            return new ChoosePhoneContactBean(source);
        }

        @Override
        public ChoosePhoneContactBean[] newArray(int size) {
            return new ChoosePhoneContactBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing, so IPinyinLetter callers leave firstLetter unchanged; only setFirstLetter sets
     * it.
     */
    @Override
    public void setUpcaseLetter(String upCaseLetter) {
    }
}
