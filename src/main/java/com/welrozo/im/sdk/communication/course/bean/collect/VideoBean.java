/*
 * Holds a video's URI, an image URI, an int time and a long size, and implements Parcelable.
 * writeToParcel writes two strings, an int and a long in that order; the Parcel constructor, used
 * by CREATOR, reads the same sequence back, carrying the size at full long width.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    private String videoUri;
    private String imageUri;
    private int videoTime;
    private long videoSize;

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings come first, so swapping videoUri and imageUri here without swapping the
        // reads would silently exchange them; no exception would flag it.
        dest.writeString(this.videoUri);
        dest.writeString(this.imageUri);
        dest.writeInt(this.videoTime);
        dest.writeLong(this.videoSize);
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        this.videoUri = in.readString();
        this.imageUri = in.readString();
        this.videoTime = in.readInt();
        // readLong pairs with writeLong; reading the size as an int would take the wrong width and
        // throw off any data read from the Parcel afterwards.
        this.videoSize = in.readLong();
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
