/*
 * Holds the details of a contact card send: the target session's id, type, avatar and name, the
 * carded user's id, name and avatar, and a flag for whether a receiver should be picked. It is
 * filled through the no-argument constructor and the setters. It crosses process or component
 * boundaries as a Parcelable, where writeToParcel and the Parcel constructor must keep the same
 * eight-field order.
 */
package com.welrozo.im.module.contacts.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 选择人员名片发送事件
 */
public class SendUserCardEvent implements Parcelable {

    /**
     * Defaults to false, so a receiver choice happens only when a caller sets it.
     */
    private boolean isChooseReceiver = false;//发送名片的时候是否选择接收者
    private int sessionId; //会话id
    private int sessionType;//会话类型
    private String sessionAvatar; //会话头像
    private String sessionName; //会话名字
    private int cardUserId; //名片id
    private String cardUserName; //名片名字
    private String cardUserAvatar;//名片头像

    public SendUserCardEvent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods together.
     */
    protected SendUserCardEvent(Parcel in) {
        // The boolean travels as a byte: 1 means true and 0 means false, and any non-zero byte
        // reads back as true.
        this.isChooseReceiver = in.readByte() != 0;
        this.sessionId = in.readInt();
        this.sessionType = in.readInt();
        this.sessionAvatar = in.readString();
        this.sessionName = in.readString();
        this.cardUserId = in.readInt();
        this.cardUserName = in.readString();
        this.cardUserAvatar = in.readString();
    }

    public boolean isChooseReceiver() {
        return isChooseReceiver;
    }

    public void setChooseReceiver(boolean chooseReceiver) {
        isChooseReceiver = chooseReceiver;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public int getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(int cardUserId) {
        this.cardUserId = cardUserId;
    }

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardUserAvatar() {
        return cardUserAvatar;
    }

    public void setCardUserAvatar(String cardUserAvatar) {
        this.cardUserAvatar = cardUserAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel here carries the boolean as a single byte, which the Parcel constructor reads
        // back with a non-zero check.
        dest.writeByte(this.isChooseReceiver ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sessionId);
        dest.writeInt(this.sessionType);
        dest.writeString(this.sessionAvatar);
        dest.writeString(this.sessionName);
        dest.writeInt(this.cardUserId);
        dest.writeString(this.cardUserName);
        dest.writeString(this.cardUserAvatar);
    }

    /**
     * Lets Android recreate the event from a Parcel through the protected constructor.
     */
    public static final Creator<SendUserCardEvent> CREATOR = new Creator<SendUserCardEvent>() {
        @Override
        public SendUserCardEvent createFromParcel(Parcel source) {
            return new SendUserCardEvent(source);
        }

        @Override
        public SendUserCardEvent[] newArray(int size) {
            return new SendUserCardEvent[size];
        }
    };
}
