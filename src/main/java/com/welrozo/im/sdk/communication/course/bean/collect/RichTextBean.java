/*
 * One segment of rich text: an int textType plus slots for plain text, an image, a mention and a
 * face, all Parcelable. writeToParcel writes the int, the string and then the three nested beans
 * with writeParcelable, and the Parcel constructor reads them back in the same order. Nothing ties
 * textType to which slots are filled; every slot is written whether set or not.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class RichTextBean implements Parcelable {
    private int textType;
    private String text;
    private RichImageBean image;
    private RichAtBean at;
    private RichFaceBean face;

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public RichImageBean getImage() {
        return image;
    }

    public void setImage(RichImageBean image) {
        this.image = image;
    }

    public RichAtBean getAt() {
        return at;
    }

    public void setAt(RichAtBean at) {
        this.at = at;
    }

    public RichFaceBean getFace() {
        return face;
    }

    public void setFace(RichFaceBean face) {
        this.face = face;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.textType);
        dest.writeString(this.text);
        // writeParcelable records the class name before the bean's own data and writes a null
        // marker for an unset slot, so a segment with only text still round-trips with image, at
        // and face as null.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.at, flags);
        dest.writeParcelable(this.face, flags);
    }

    public RichTextBean() {
    }

    protected RichTextBean(Parcel in) {
        this.textType = in.readInt();
        this.text = in.readString();
        // Each nested bean is read with its own class's loader so the class name written above can
        // be resolved; the three reads must keep the write order image, at, face.
        this.image = in.readParcelable(RichImageBean.class.getClassLoader());
        this.at = in.readParcelable(RichAtBean.class.getClassLoader());
        this.face = in.readParcelable(RichFaceBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RichTextBean> CREATOR = new Parcelable.Creator<RichTextBean>() {
        @Override
        public RichTextBean createFromParcel(Parcel source) {
            return new RichTextBean(source);
        }

        @Override
        public RichTextBean[] newArray(int size) {
            return new RichTextBean[size];
        }
    };
}
