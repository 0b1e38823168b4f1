/*
 * Carries the parameters for opening a chat screen and passes them between components as a
 * Parcelable. These are the session id and type, session head and name strings, an unread count,
 * several timestamps and a message id. Each timestamp setter stores the value returned by
 * UCSTextUtils.timeTo16LengthTime. The matching getters report any non-positive timestamp as -1,
 * so callers test for -1 rather than zero.
 */
package com.welrozo.im.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.sdk.utils.UCSTextUtils;

public class ChatIntent implements Parcelable {

    private int mSessionType;

    private int mSessionId;

    private long mTaTimestamp;

    private String mSessionHead;

    private String mSessionName;

    private long mUnReadTimestamp;

    private int mUnReadAmount;

    private long mSearchTimestamp;

    private String mMsgId;

    /**
     * Leaves every number at zero and every string null, so each timestamp getter returns -1 until
     * its setter is called.
     */
    public ChatIntent() {
    }

    public ChatIntent(int sessionId, int sessionType) {
        mSessionId = sessionId;
        mSessionType = sessionType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value.
     */
    protected ChatIntent(Parcel in) {
        mTaTimestamp = in.readLong();
        mSessionHead = in.readString();
        mSessionName = in.readString();
        mMsgId = in.readString();
        mSearchTimestamp = in.readLong();
        mUnReadTimestamp = in.readLong();
        mUnReadAmount = in.readInt();
        mSessionType = in.readInt();
        mSessionId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTaTimestamp);
        dest.writeString(mSessionHead);
        dest.writeString(mSessionName);
        dest.writeString(mMsgId);
        dest.writeLong(mSearchTimestamp);
        dest.writeLong(mUnReadTimestamp);
        dest.writeInt(mUnReadAmount);
        dest.writeInt(mSessionType);
        dest.writeInt(mSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public int getSessionType() {
        return mSessionType;
    }

    public void setSessionType(int sessionType) {
        mSessionType = sessionType;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public long getTaTimestamp() {
        return mTaTimestamp > 0 ? mTaTimestamp : -1;
    }

    /**
     * 是否有Ta
     */
    public boolean isHaveTa() {
        // Both this check and isHaveUnread need more than three unread messages. With
        // mUnReadAmount 3 and a positive timestamp it returns false; with 4 it returns true.
        return mTaTimestamp > 0 && mUnReadAmount > 3;
    }

    /**
     * 是否有未读数
     */
    public boolean isHaveUnread() {
        return mUnReadTimestamp > 0 && mUnReadAmount > 3;
    }

    /**
     * The stored value is the helper's result rather than the argument itself, so getTaTimestamp
     * may not echo what was passed in.
     */
    public void setTaTimestamp(long text) {
        mTaTimestamp = UCSTextUtils.timeTo16LengthTime(text);
    }

    public String getSessionHead() {
        return mSessionHead;
    }

    public void setSessionHead(String sessionHead) {
        mSessionHead = sessionHead;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public void setSessionName(String sessionName) {
        mSessionName = sessionName;
    }

    public long getUnReadTimestamp() {
        return mUnReadTimestamp > 0 ? mUnReadTimestamp : -1;
    }

    public void setUnReadTimestamp(long timestamp) {
        mUnReadTimestamp = UCSTextUtils.timeTo16LengthTime(timestamp);
    }

    public int getUnReadAmount() {
        return mUnReadAmount;
    }

    public void setUnReadAmount(int unReadAmount) {
        mUnReadAmount = unReadAmount;
    }


    public long getSearchTimestamp() {
        return mSearchTimestamp > 0 ? mSearchTimestamp : -1;
    }

    public void setSearchTimestamp(long searchTimestamp) {
        mSearchTimestamp = UCSTextUtils.timeTo16LengthTime(searchTimestamp);
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String text) {
        mMsgId = text;
    }


    /**
     * Required by the Parcelable contract to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ChatIntent> CREATOR = new Creator<ChatIntent>() {
        @Override
        public ChatIntent createFromParcel(Parcel in) {
            return new ChatIntent(in);
        }

        @Override
        public ChatIntent[] newArray(int size) {
            return new ChatIntent[size];
        }
    };
}
