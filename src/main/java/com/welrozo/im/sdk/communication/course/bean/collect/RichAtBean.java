/*
 * Carries a mentioned user's int id and nickname and implements Android Parcelable: writeToParcel
 * writes the id then the nick, the protected Parcel constructor reads them back in that order, and
 * CREATOR calls that constructor.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class RichAtBean implements Parcelable {
    private int userId;
    private String userNick;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor; a Parcel keeps only positions, so
        // writing the nick first would misalign the reads.
        dest.writeInt(this.userId);
        dest.writeString(this.userNick);
    }

    public RichAtBean() {
    }

    protected RichAtBean(Parcel in) {
        this.userId = in.readInt();
        this.userNick = in.readString();
    }

    public static final Parcelable.Creator<RichAtBean> CREATOR = new Parcelable.Creator<RichAtBean>() {
        @Override
        public RichAtBean createFromParcel(Parcel source) {
            return new RichAtBean(source);
        }

        @Override
        public RichAtBean[] newArray(int size) {
            return new RichAtBean[size];
        }
    };
}
