/*
 * Carries the details of a forward request and works out a one-line preview text for it from a
 * sample ChatMessage. parse reads the ids list, the forward type and the user names already set,
 * and fills mShowText (and sometimes mMessageType) from string resources or ChatMessageUtils. So
 * the setters for ids, type and names must be called before parse. The object is also Parcelable,
 * and writeToParcel and the Parcel constructor walk the same seven fields in the same order.
 */
package com.welrozo.im.module.contacts.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.ChatMessageUtils;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;

import java.util.ArrayList;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * Description: 转发事件
 */
public class ForwardEvent implements Parcelable {

    private String mFromUserName;
    private String mToUserName;
    private int mMessageType;
    private String mShowText;
    /**
     * Only the size of this list is read inside this class: empty makes parse do nothing, one
     * picks a single-message preview, and more than one picks a count.
     */
    private ArrayList<String> mMsgIds;//消息id
    /**
     * Compared in parse against UCSForwardType.FORWARD_COMBINE and FORWARD_ONE_BY_ONE. Any other
     * value leaves the preview untouched.
     */
    private int forwardType;//转发类型
    private ArrayList<UCSMessageOfflineFile> mOfflineFiles;

    /**
     * Builds mShowText by branching first on forwardType, then on chat type for combined forwards
     * or on id count for one-by-one forwards. Branches that match no case leave the fields as they
     * were.
     */
    public void parse(ChatMessage message) {
        // Stops before any text is built when there are no message ids or no sample message, so
        // mShowText keeps its earlier value.
        if(SDEmptyUtils.isEmpty(this.mMsgIds) || message == null){
            return ;
        }
        int size = mMsgIds.size();
        // 2: 合并转发
        if(forwardType == UCSForwardType.FORWARD_COMBINE){
            // 1: 单聊
            if(message.getChatType() == UCSSessionType.USER){
                // The named titles are used only when both user names are non-empty. If either is
                // missing, the plain combined-forward title is used instead.
                if(!TextUtils.isEmpty(this.getToUserName()) && !TextUtils.isEmpty(this.getFromUserName())){
                    //自己和自己的聊天
                    if(message.getSessionId() == UCSChat.getUid()){
                        this.setShowText(UCSChatApplication.getContext().getString(R.string.merger_forward_my_to_my_title, this.getToUserName()));
                    }
                    else{
                        this.setShowText(UCSChatApplication.getContext().getString(R.string.merger_forward_private_chat_title, this.getToUserName(), this.getFromUserName()));
                    }
                }
                else{
                    this.setShowText(UCSChatApplication.getContext().getString(R.string.merger_forward_title));
                }
            }
            // 2: 群聊
            else if(message.getChatType() == UCSSessionType.GROUP){
                this.setShowText(UCSChatApplication.getContext().getString(R.string.merger_forward_group_title));
            }
        }
        // 1: 逐条转发
        else if(forwardType == UCSForwardType.FORWARD_ONE_BY_ONE){
            // With several ids the preview is just a count. For example, three ids format
            // choose_more_forward_count with 3, and mMessageType is not changed.
            if(size > 1){
                this.setShowText(UCSChatApplication.getContext().getString(R.string.choose_more_forward_count, size));
            }
            else{
                // With exactly one id the preview shows that message, so its type is copied too.
                // This is the only branch that sets mMessageType.
                this.setMessageType(message.getMessageType());
                this.setShowText(ChatMessageUtils.getMessageType2Text(message));
            }
        }
    }

    public String getFromUserName() {
        return mFromUserName;
    }

    public void setFromUserName(String mFromUserName) {
        this.mFromUserName = mFromUserName;
    }

    public String getToUserName() {
        return mToUserName;
    }

    public void setToUserName(String mToUserName) {
        this.mToUserName = mToUserName;
    }

    public int getMessageType() {
        return mMessageType;
    }

    public void setMessageType(int mMessageType) {
        this.mMessageType = mMessageType;
    }

    public String getShowText() {
        return mShowText;
    }

    public void setShowText(String mShowText) {
        this.mShowText = mShowText;
    }

    public ArrayList<String> getMsgIds() {
        return mMsgIds;
    }

    public void setMsgIds(ArrayList<String> mMsgIds) {
        this.mMsgIds = mMsgIds;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public ArrayList<UCSMessageOfflineFile> getOfflineFiles() {
        return mOfflineFiles;
    }

    public void setOfflineFiles(ArrayList<UCSMessageOfflineFile> mOfflineFiles) {
        this.mOfflineFiles = mOfflineFiles;
    }

    public ForwardEvent(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field, or
     * the values come back shifted into the wrong fields. Null lists are written with a marker, so
     * they read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFromUserName);
        dest.writeString(this.mToUserName);
        dest.writeInt(this.mMessageType);
        dest.writeString(this.mShowText);
        dest.writeStringList(this.mMsgIds);
        dest.writeInt(this.forwardType);
        dest.writeTypedList(this.mOfflineFiles);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. The offline files are
     * rebuilt through UCSMessageOfflineFile.CREATOR.
     */
    protected ForwardEvent(Parcel in) {
        this.mFromUserName = in.readString();
        this.mToUserName = in.readString();
        this.mMessageType = in.readInt();
        this.mShowText = in.readString();
        this.mMsgIds = in.createStringArrayList();
        this.forwardType = in.readInt();
        this.mOfflineFiles = in.createTypedArrayList(UCSMessageOfflineFile.CREATOR);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<ForwardEvent> CREATOR = new Parcelable.Creator<ForwardEvent>() {
        @Override
        public ForwardEvent createFromParcel(Parcel source) {
            return new ForwardEvent(source);
        }

        @Override
        public ForwardEvent[] newArray(int size) {
            return new ForwardEvent[size];
        }
    };
}
