/*
 * Holds a face entry as an int index and a name string, with Parcelable support so it can travel
 * inside RichTextBean: writeToParcel emits faceId then remark, and the Parcel constructor, reached
 * through CREATOR, reads them in the same order.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class RichFaceBean implements Parcelable {
    /**
     * 表情索引id
     */
    private int faceId;
    /**
     * 表情名
     */
    private String remark;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading must mirror this sequence exactly; a Parcel stores no field names, only values
        // in order.
        dest.writeInt(this.faceId);
        dest.writeString(this.remark);
    }

    public RichFaceBean() {
    }

    /**
     * Protected so outside code builds instances through CREATOR or the no-argument constructor.
     */
    protected RichFaceBean(Parcel in) {
        this.faceId = in.readInt();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<RichFaceBean> CREATOR = new Parcelable.Creator<RichFaceBean>() {
        @Override
        public RichFaceBean createFromParcel(Parcel source) {
            return new RichFaceBean(source);
        }

        @Override
        public RichFaceBean[] newArray(int size) {
            return new RichFaceBean[size];
        }
    };
}
