/*
 * Describes an image by URI string and int width and height, and implements Parcelable so it can
 * be passed on its own or nested in RichTextBean; writeToParcel and the Parcel constructor handle
 * the three fields in the same fixed order.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class RichImageBean implements Parcelable {
    private String imageUri;
    private int imageWidth;
    private int imageHeight;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: uri "a", width 640, height 480 is written as the string, 640, 480; the
        // constructor reads the string, then 640 into imageWidth, then 480 into imageHeight.
        // Swapping the two int writes alone would swap the dimensions without any error.
        dest.writeString(this.imageUri);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }

    public RichImageBean() {
    }

    /**
     * An unset URI was written as null and reads back as null; unset dimensions come back as 0.
     */
    protected RichImageBean(Parcel in) {
        this.imageUri = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
    }

    public static final Parcelable.Creator<RichImageBean> CREATOR = new Parcelable.Creator<RichImageBean>() {
        @Override
        public RichImageBean createFromParcel(Parcel source) {
            return new RichImageBean(source);
        }

        @Override
        public RichImageBean[] newArray(int size) {
            return new RichImageBean[size];
        }
    };
}
