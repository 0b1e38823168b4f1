package com.welrozo.im.module.browser.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选人结果中的部门; passed between the picker screens as a Parcelable.
 */
public class ChooseResultDepartBean implements Parcelable {
    private String id; //部门id
    private String name; //部门名称
    private int enterId; //企业id

    public ChooseResultDepartBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ChooseResultDepartBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        enterId = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(enterId);
    }

    public static final Creator<ChooseResultDepartBean> CREATOR = new Creator<ChooseResultDepartBean>() {
        @Override
        public ChooseResultDepartBean createFromParcel(Parcel source) {
            return new ChooseResultDepartBean(source);
        }

        @Override
        public ChooseResultDepartBean[] newArray(int size) {
            return new ChooseResultDepartBean[size];
        }
    };
}
