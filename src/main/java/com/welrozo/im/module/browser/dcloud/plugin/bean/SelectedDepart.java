/*
 * Carries one selected department's id, enterprise id and name. Gson reads it from JSON under the
 * keys departId, enterId and departName, and it passes between Android components as a Parcelable.
 */
package com.welrozo.im.module.browser.dcloud.plugin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 选中的部门信息
 *
 */
public class SelectedDepart implements Parcelable {
    /**
     * 部门Id
     */
    @SerializedName("departId")
    private String mDepartId;
    /**
     * 企业Id
     */
    @SerializedName("enterId")
    private Long mEnterId;

    /**
     * Stored under the JSON key departName. It may be null, because it goes through writeString
     * and readString.
     */
    @SerializedName("departName")
    private String mDepartName;

    public String getDepartId() {
        return mDepartId;
    }

    public void setDepartId(String mDepartId) {
        this.mDepartId = mDepartId;
    }

    public Long getEnterId() {
        return mEnterId;
    }

    public void setEnterId(Long mEnterId) {
        this.mEnterId = mEnterId;
    }

    public String getDepartName() {
        return mDepartName;
    }

    public void setDepartName(String mDepartName) {
        this.mDepartName = mDepartName;
    }

    /**
     * No-argument constructor for Gson and plain callers; all fields start out null.
     */
    public SelectedDepart(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: departId, enterId,
     * departName. Changing one side without the other misreads the parcel.
     */
    protected SelectedDepart(Parcel in) {
        mDepartId = in.readString();
        // Read as a boxed value so that a null enterprise id stays null.
        mEnterId = (Long) in.readValue(Long.class.getClassLoader());
        mDepartName = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<SelectedDepart> CREATOR = new Creator<SelectedDepart>() {
        @Override
        public SelectedDepart createFromParcel(Parcel in) {
            return new SelectedDepart(in);
        }

        @Override
        public SelectedDepart[] newArray(int size) {
            return new SelectedDepart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDepartId);
        // Written as a boxed value, so a null enterprise id is allowed.
        dest.writeValue(mEnterId);
        dest.writeString(mDepartName);
    }


}
