/*
 * Parcelable record for a file, with its id, name, local path, URL, request id, size and a type
 * marking it local or offline.
 */
package com.welrozo.im.module.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileInfo implements Parcelable {

    public static final int LOCAL_FILE = 1;
    public static final int OFFLINE_FILE = 2;

    public long fileid;
    public String fileName;
    public String filePath;
    public String fileUrl;
    public String requestid;
    public long fileSize;
    public int fileType;//1.本地文件 2.离线文件


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is long, four strings, long, int; createFromParcel must read in this exact order
        // or values land in the wrong fields.
        dest.writeLong(this.fileid);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileUrl);
        dest.writeString(this.requestid);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.fileType);
    }

    public static final Parcelable.Creator<UploadFileInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public UploadFileInfo createFromParcel(Parcel in) {
            // Builds with the default constructor and assigns the public fields directly, reading
            // the same sequence writeToParcel wrote.
            UploadFileInfo mUploadFileInfo = new UploadFileInfo();
            mUploadFileInfo.fileid = in.readLong();
            mUploadFileInfo.fileName = in.readString();
            mUploadFileInfo.filePath = in.readString();
            mUploadFileInfo.fileUrl = in.readString();
            mUploadFileInfo.requestid = in.readString();
            mUploadFileInfo.fileSize = in.readLong();
            mUploadFileInfo.fileType = in.readInt();
            return mUploadFileInfo;
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };

}
