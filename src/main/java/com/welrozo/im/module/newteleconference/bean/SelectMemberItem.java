/*
 * Represents one entry picked in a member selector: a registered user, a custom number or contact,
 * a department, or an empty slot, told apart by mType. The static factories fill it from a
 * contact, a conference member state or a display bean. The create* methods return a new object
 * each time, while the obtain* methods overwrite and return one shared static instance. equals
 * decides when two entries are the same member, and the Parcelable code carries the scalar fields
 * across process boundaries.
 */
package com.welrozo.im.module.newteleconference.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.module.newteleconference.bean.showData.ShowNormalStateBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

public class SelectMemberItem implements Parcelable {

    /**
     * Shared instance that every obtain* method changes in place and returns, so a result from one
     * obtain call is overwritten by the next.
     */
    static SelectMemberItem item = new SelectMemberItem();

    /**
     * Allowed values of mType; equals compares extra fields only for the user, custom and
     * department kinds.
     */
    public static final int EMPTY_TYPE = 0;
    public static final int USER_TYPE = 1;
    public static final int CUSTOM_TYPE = 2;
    public static final int DEPART_TYPE = 3;
    private long photoId = 0;
    private long contactId = 0;

    public int mType;
    public String name;
    public long userid;
    public String number;
    public long enterid;

    public int deptMemberCount = 0;
    public Contact contact;

    public String departid;

    public long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    /**
     * Called after unparcelling, because the Contact object is not written to the Parcel; for a
     * custom item it builds a new Contact from the restored number and name.
     */
    private void initContact() {
        if(mType == CUSTOM_TYPE && contact == null){
            contact = new Contact();
            contact.number = number;
            contact.setName(name);
        }
    }

    public static SelectMemberItem createEmptyItem(){
        SelectMemberItem item = new SelectMemberItem();
        item.mType = EMPTY_TYPE;
        return item;
    }

    /**
     * Only mType, departid and enterid are set; any other field keeps the value an earlier obtain
     * call left on the shared instance.
     */
    public static SelectMemberItem obtainDepartItem(String departid,long enterid){
        if(item == null) item = new SelectMemberItem();
        item.mType = DEPART_TYPE;
        item.departid = departid;
        item.enterid = enterid;
        return item;
    }

    /**
     * Sets only the type and user id on the shared instance; name and number keep their earlier
     * values.
     */
    public static SelectMemberItem obtainUserMember(long userid){
        if(item == null) item = new SelectMemberItem();
        item.mType = USER_TYPE;
        item.userid = userid;
        return item;
    }

    /**
     * The boxed userId is unboxed into a long, so a null argument throws NullPointerException;
     * contact is cleared so a Contact from an earlier obtainContact call is dropped.
     */
    public static SelectMemberItem obtainUserMember(Long userId,String number,String name){
        if(item == null) item = new SelectMemberItem();
        item.mType = CUSTOM_TYPE;
        item.userid = userId;
        item.number = number;
        item.name = name;
        item.contact = null;
        return item;
    }

    public static SelectMemberItem createUserMember(long userid ,String number,String name){
        SelectMemberItem item = new SelectMemberItem();
        item.mType = CUSTOM_TYPE;
        item.userid = userid;
        item.number = number;
        item.name = name;
        item.contact = null;
        return item;
    }

    /**
     * userid is reset to 0 first, then a non-zero contact user id makes a user entry; otherwise
     * the entry is custom and keeps the contact. Photo and contact ids are copied only when
     * photoId is above 0.
     */
    public static SelectMemberItem obtainContact(Contact contact){
        if(item == null) item = new SelectMemberItem();
        item.userid = 0;
        if(contact.getUserid() != 0){
            item.mType = USER_TYPE;
            item.userid = contact.getUserid();
            item.name = contact.getName();
        }else{
            item.mType = CUSTOM_TYPE;
            item.contact = contact;
            item.name = contact.getName();
            item.number = contact.getPhoneNum();
            if(contact.photoId > 0){
                item.setPhotoId(contact.photoId);
                item.setContactId(contact.getContactId());
            }
        }
        return item;
    }

    public static SelectMemberItem createByMemberStateBean(MemberStateBean memberStateBean){
        SelectMemberItem item = new SelectMemberItem();
        item.mType = CUSTOM_TYPE;
        item.userid = memberStateBean.getSimbaID();
        item.name = memberStateBean.getMemberName();
        item.number = memberStateBean.getConfPhoneNum();
        return item;
    }

    /**
     * Both branches copy the same three fields, so only mType depends on the bean's user id; a
     * user id of 0 gives a custom entry with userid 0.
     */
    public static SelectMemberItem createByNormalBean(ShowNormalStateBean item){
        SelectMemberItem selectMemberItem = new SelectMemberItem();
        if(item.getUserid() != 0){
            selectMemberItem.mType = USER_TYPE;
            selectMemberItem.userid = item.getUserid();
            selectMemberItem.name = item.getMemberName();
            selectMemberItem.number = item.getMobile();
        }else{
            selectMemberItem.mType = CUSTOM_TYPE;
            selectMemberItem.number = item.getMobile();
            selectMemberItem.name = item.getMemberName();
            selectMemberItem.userid = item.getUserid();
        }
        return selectMemberItem;
    }

    /**
     * Always gives a custom entry, even when the contact has a non-zero user id, which is still
     * copied and so still counts in equals.
     */
    public static SelectMemberItem createManualContact(Contact contact){
        SelectMemberItem item = new SelectMemberItem();
        item.mType = CUSTOM_TYPE;
        item.contact = contact;
        item.number = contact.getPhoneNum();
        item.name = contact.getName();
        item.userid = contact.getUserid();
        if(contact.photoId > 0){
            item.setPhotoId(contact.photoId);
            item.setContactId(contact.getContactId());
        }
        return item;
    }

    /**
     * Builds a new entry with the same split as obtainContact, except that a user entry also
     * copies the phone number and does not keep the Contact.
     */
    public static SelectMemberItem createContact(Contact contact){
        SelectMemberItem item = new SelectMemberItem();
        if(contact.getUserid() != 0){
            item.mType = USER_TYPE;
            item.userid = contact.getUserid();
            item.name = contact.getName();
            item.number = contact.getPhoneNum();
        }else{
            item.mType = CUSTOM_TYPE;
            item.contact = contact;
            item.number = contact.getPhoneNum();
            item.name = contact.getName();
            if(contact.photoId > 0){
                item.setPhotoId(contact.photoId);
                item.setContactId(contact.getContactId());
            }
        }
        return item;
    }

    @Override
    public boolean equals(Object obj) { // 需要重写这个方法来判断是否相等,remove才能起作用
        // Two entries with the same non-zero userid match whatever their types, so a user and a
        // custom entry that both have id 5 are equal. Otherwise the types must match, and the type
        // decides what is compared.
        if(obj instanceof SelectMemberItem){
            SelectMemberItem item = (SelectMemberItem) obj;
            if (item.userid == userid && item.userid != 0) {
                return true;
            }
            if(item.mType == mType){
                switch (item.mType){
                    case USER_TYPE:
                        // When it gets here, the ids differ or are both 0, so two user entries
                        // match only when both ids are 0.
                        if (item.userid == userid) {
                            return true;
                        }
                        break;
                    case CUSTOM_TYPE:
                        // Custom entries match on phone number; with a null number on the argument
                        // the entry matches nothing.
                        if (item.number != null && item.number.equals(number)) {
                            return true;
                        }
                        break;
                    case DEPART_TYPE:
                        if (item.departid != null && item.departid.equals(departid) && item.enterid == enterid) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes mType, name, userid, number, departid, enterid, photoId and contactId in that
        // order. contact and deptMemberCount are not written, so they come back as null and 0.
        parcel.writeInt(this.mType);
        parcel.writeString(this.name);
        parcel.writeLong(this.userid);
        parcel.writeString(this.number);
        parcel.writeString(this.departid);
        parcel.writeLong(this.enterid);
        parcel.writeLong(this.photoId);
        parcel.writeLong(this.contactId);
    }

    public static final Creator<SelectMemberItem> CREATOR = new Creator<SelectMemberItem>() {
        @Override
        public SelectMemberItem createFromParcel(Parcel in) {
            // Reads the fields in the exact order writeToParcel wrote them, then rebuilds contact
            // for custom entries.
            SelectMemberItem item = new SelectMemberItem();
            item.mType = in.readInt();
            item.name = in.readString();
            item.userid = in.readLong();
            item.number = in.readString();
            item.departid = in.readString();
            item.enterid = in.readLong();
            item.photoId = in.readLong();
            item.contactId = in.readLong();
            item.initContact();
            return item;
        }

        @Override
        public SelectMemberItem[] newArray(int size) {
            return new SelectMemberItem[size];
        }
    };


    @Override
    public String toString() {
        // Prints only the type, name, user id and number.
        String typeS = "mType:" + mType;
        String nameS = ",name:" + name;
        String userS = ",userid:" + userid;
        String numberS = ",number:" + number;
        return typeS + nameS +userS + numberS;
    }

}
