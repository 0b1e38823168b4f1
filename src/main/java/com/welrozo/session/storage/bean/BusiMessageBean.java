/*
 * Holds one business message as a mutable bean: sender and user identifiers, send time, type and
 * display fields, title, content, URLs, optional rich-text, form and multi-item content, and three
 * attached table rows. It implements Parcelable so instances can be passed between Android
 * components: writeToParcel writes a fixed subset of fields in a fixed order, and CREATOR hands
 * the Parcel to the protected constructor, which reads them back in that same order. Apart from
 * that pair, the members are getters and setters that store values as given, without validation.
 */
package com.welrozo.session.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTemplateTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;

import java.util.List;

public class BusiMessageBean implements Parcelable {
    /**
     * pubFlg, isUpdateContact and isShow keep these initial values only on instances made with the
     * no-arg constructor; the Parcel constructor always overwrites them with the values that were
     * written.
     */
    int pubFlg = 0;
    /**
     * Public and also reachable through no accessor. It travels through the parcel as one byte, 1
     * for true and 0 for false.
     */
    public boolean isUpdateContact = true;
    public int isShow = 0;
    String accNbr;//公共号码
    String userName;//用户ID
    /**
     * Kept as a primitive long although the getter and setter use the boxed Long, so it can never
     * hold null.
     */
    long sendTime;//时间
    int msgType;//消息类型
    String msgTypeName;//消息名称
    int uiType;
    String msgTypeImgUrl;//应用图标url
    String title;//通知标题
    String context;//消息内容
    String imageUrl;//通知消息图片URL
    String detailUrl;//通知详情Url
    private String msgId;
    /**
     * The three lists are filled only through their setters and are not written to the parcel, so
     * an unparcelled instance has all three null.
     */
    List<Rich> richList;
    List<Form> formList;
    List<SubContent> multiContents;
    /**
     * Both start as empty strings rather than null. Field initializers also run inside the Parcel
     * constructor, and neither field is parcelled, so both are empty again after a round trip.
     */
    private String pinyin = "";
    private String pinyin2 = "";
    private String bizTypeCode;
    /**
     * Defaults to 0 and, unlike the lists and raw strings, is parcelled.
     */
    private int id;

    String busId;
    int attNum;
    int reply;
    long enterId;
    String enterName;
    private boolean isSync;
    /**
     * Raw string forms kept beside the parsed lists. Nothing in this class keeps them in step with
     * richList or formList, and none of the three is parcelled.
     */
    String jsonString;
    String richString;
    String formString;

    /**
     * Attached table rows, set only through their setters and not parcelled, so they are null
     * after unparcelling.
     */
    BizGroupTable bizGroupTable;
    BizTemplateTable bizTemplateTable;
    BizTypeTable bizTypeTable;

    /**
     * Leaves every field at its initializer or Java default, ready to be filled through the
     * setters.
     */
    public BusiMessageBean() {
    }

    /**
     * The reads must match writeToParcel one for one and in order, because a Parcel has no field
     * names. Moving, adding or dropping a read on only one side shifts every later value onto the
     * wrong field. For example, msgTypeName is read after enterId, not next to msgType, because
     * that is where it is written.
     */
    protected BusiMessageBean(Parcel in) {
        accNbr = in.readString();
        userName = in.readString();
        // sendTime was written with writeValue, so it is read back with readValue, cast to Long
        // and unboxed. It is never null here because the value written came from a primitive.
        sendTime = (Long) in.readValue(Long.class.getClassLoader());
        msgType = in.readInt();
        uiType = in.readInt();
        msgTypeImgUrl = in.readString();
        title = in.readString();
        context = in.readString();
        imageUrl = in.readString();
        detailUrl = in.readString();
        busId = in.readString();
        attNum = in.readInt();
        reply = in.readInt();
        enterId = in.readLong();
        msgTypeName = in.readString();
        msgId = in.readString();
        id = in.readInt();
        enterName = in.readString();
        bizTypeCode = in.readString();
        pubFlg = in.readInt();
        isShow = in.readInt();
        // Each boolean is one byte; any non-zero byte reads as true.
        isUpdateContact = in.readByte() != 0;
        isSync = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name when it rebuilds the object; createFromParcel
     * simply delegates to the Parcel constructor.
     */
    public static final Creator<BusiMessageBean> CREATOR = new Creator<BusiMessageBean>() {
        @Override
        public BusiMessageBean createFromParcel(Parcel in) {
            return new BusiMessageBean(in);
        }

        @Override
        public BusiMessageBean[] newArray(int size) {
            return new BusiMessageBean[size];
        }
    };

    public String getAccNbr() {
        return accNbr;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public BizGroupTable getBizGroupTable() {
        return bizGroupTable;
    }

    public void setBizGroupTable(BizGroupTable bizGroupTable) {
        this.bizGroupTable = bizGroupTable;
    }

    public BizTemplateTable getBizTemplateTable() {
        return bizTemplateTable;
    }

    public void setBizTemplateTable(BizTemplateTable bizTemplateTable) {
        this.bizTemplateTable = bizTemplateTable;
    }

    public BizTypeTable getBizTypeTable() {
        return bizTypeTable;
    }

    public void setBizTypeTable(BizTypeTable bizTypeTable) {
        this.bizTypeTable = bizTypeTable;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Long getSendTime() {
        return sendTime;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public int getUiType() {
        return uiType;

    }

    public void setUiType(int uiType) {
        this.uiType = uiType;

    }

    public String getMsgTypeImgUrl() {
        return msgTypeImgUrl;
    }

    public void setMsgTypeImgUrl(String msgTypeImgUrl) {
        this.msgTypeImgUrl = msgTypeImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public int getAttNum() {
        return attNum;
    }

    public void setAttNum(int attNum) {
        this.attNum = attNum;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public long getEnterId() {
        return enterId;
    }

    public void setEnterId(long enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public int getPubFlg() {
        return pubFlg;
    }

    public void setPubFlg(int pubFlg) {
        this.pubFlg = pubFlg;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getRichString() {
        return richString;
    }

    public void setRichString(String richString) {
        this.richString = richString;
    }

    public String getFormString() {
        return formString;
    }

    public void setFormString(String formString) {
        this.formString = formString;
    }

    public List<Form> getFormList() {
        return formList;
    }

    public void setFormList(List<Form> formList) {
        this.formList = formList;
    }

    public List<Rich> getRichList() {
        return richList;
    }

    public void setRichList(List<Rich> richList) {
        this.richList = richList;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public List<SubContent> getMultiContents() {
        return multiContents;
    }

    public void setMultiContents(List<SubContent> multiContents) {
        this.multiContents = multiContents;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin2(String pinyin2) {
        this.pinyin2 = pinyin2;
    }

    public String getPinyin2() {
        return pinyin2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accNbr);
        dest.writeString(userName);
        // Boxed to Long and written with a type tag, which is why the constructor reads it with
        // readValue rather than readLong.
        dest.writeValue(sendTime);
        dest.writeInt(msgType);
        dest.writeInt(uiType);
        dest.writeString(msgTypeImgUrl);
        dest.writeString(title);
        dest.writeString(context);
        dest.writeString(imageUrl);
        dest.writeString(detailUrl);
        dest.writeString(busId);
        dest.writeInt(attNum);
        dest.writeInt(reply);
        dest.writeLong(enterId);
        dest.writeString(msgTypeName);
        dest.writeString(msgId);
        dest.writeInt(id);
        dest.writeString(enterName);
        dest.writeString(bizTypeCode);
        dest.writeInt(pubFlg);
        dest.writeInt(isShow);
        // Booleans are written as a single byte because the code uses no boolean write; the
        // constructor turns it back with != 0.
        dest.writeByte((byte) (isUpdateContact ? 1 : 0));
        dest.writeByte((byte) (isSync ? 1 : 0));
    }

    /**
     * SubContent, Form and Rich are the element types of multiContents, formList and richList.
     * They are public-field holders with no logic and are not Parcelable.
     */
    public static class SubContent {
        public String subject;
        public String imageUrl;
        public String linkUrl;
    }

    public static class Form {
        public String name;
        public String value;
    }

    public static class Rich {
        public String text;
        public String font;
    }

    public static class Font {
        public String fontSize;
        public String fontColor;
        public String fontStyle;
    }

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
