package com.welrozo.im.module.contacts.jobchoose.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按岗位选中的一个人（人员 id 加所在部门），与网页之间以 JSON 传递
 */
public class ChooseJobBean implements Parcelable {
    private int id;
    private String departmentId;
    private String departmentName;
    private String name;
    private String avatar;

    public ChooseJobBean() {
    }

    protected ChooseJobBean(Parcel in) {
        id = in.readInt();
        departmentId = in.readString();
        departmentName = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    public static final Creator<ChooseJobBean> CREATOR = new Creator<ChooseJobBean>() {
        @Override
        public ChooseJobBean createFromParcel(Parcel in) {
            return new ChooseJobBean(in);
        }

        @Override
        public ChooseJobBean[] newArray(int size) {
            return new ChooseJobBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
