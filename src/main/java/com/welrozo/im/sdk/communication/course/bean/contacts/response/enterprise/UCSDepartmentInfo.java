/*
 * Describes one department: its id, name, enterprise id, parent id, sort number, synopsis, member
 * count and an extend string. Strings default to empty, ints to 0, except sortNo, which starts at
 * -1. It implements Parcelable, so instances can be passed between Android components.
 * writeToParcel flattens the eight fields in a fixed order, and CREATOR rebuilds them through the
 * protected Parcel constructor, which has to read that same order.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门
 */

public class UCSDepartmentInfo implements Parcelable{

    private String deptId = "";

    private String deptName = "";

    private int enterpriseId = 0;

    private String parentId = "";

    /**
     * Starts at -1 rather than 0, so a default department can be told apart from one given sort
     * number 0.
     */
    private int sortNo = -1;

    private String synopsis = "";

    private int usersCount;

    private String extend = "";

    public UCSDepartmentInfo() {
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Reads in exactly the writer's order: string, string, int, string, int, string, int, string.
     * Adding or moving a field in only one of the two methods shifts every later read onto the
     * wrong value.
     */
    protected UCSDepartmentInfo(Parcel in) {
        deptId = in.readString();
        deptName = in.readString();
        enterpriseId = in.readInt();
        parentId = in.readString();
        sortNo = in.readInt();
        synopsis = in.readString();
        usersCount = in.readInt();
        extend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptId);
        dest.writeString(deptName);
        dest.writeInt(enterpriseId);
        dest.writeString(parentId);
        dest.writeInt(sortNo);
        dest.writeString(synopsis);
        dest.writeInt(usersCount);
        dest.writeString(extend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR; newArray lets the framework build typed
     * arrays of departments.
     */
    public static final Creator<UCSDepartmentInfo> CREATOR = new Creator<UCSDepartmentInfo>() {
        @Override
        public UCSDepartmentInfo createFromParcel(Parcel in) {
            return new UCSDepartmentInfo(in);
        }

        @Override
        public UCSDepartmentInfo[] newArray(int size) {
            return new UCSDepartmentInfo[size];
        }
    };
}
