/*
 * Reads every phone row from the device contacts provider, sorted by the primary sort key, and
 * publishes two lists into the shared LocalAllContactsCache. The first holds one Contact per
 * lookup key with all its numbers merged; the second holds one Contact per phone row. The query
 * first asks for the phonebook_label column and retries without it if the provider throws. The
 * label's first character becomes each contact's localPinyin. The method is synchronized, so two
 * loads cannot interleave their writes to the cache.
 */
package com.welrozo.im.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.module.newteleconference.manager.LocalAllContactsCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactHelper {
    private static final String TAG = ContactHelper.class.getName();

    static String tag = "ContactHelper";

    /**
     * Provider column name requested in the full projection and read back by name further down.
     */
    private static final String PHONE_BOOK_LABLE = "phonebook_label";

    //获取全部联系人信息
    public static synchronized void loadContacts() {
        // 构建 存放全部联系人列表 集合对象
        LinkedHashMap<String, Contact> contactsMap = new LinkedHashMap<String, Contact>();

        //用来存放 展开后的联系人
        ArrayList<Contact> contactSplits = new ArrayList<Contact>();
        // 获取内容解析者对象
        Cursor cursor;
        ContentResolver resolver = UCSChatApplication.mContext.getContentResolver();

        //phonebook_label是该联系人按照中文默认的排序。
        final String[] PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.Data.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.Data.PHOTO_ID,
                PHONE_BOOK_LABLE
        };

        // Fallback projection without the label column, used only when the first query throws an
        // Exception.
        final String[] PROJECTION_BEFORE_5 = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.Data.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.Data.PHOTO_ID
        };

        try {
            //不支持phonebook_label时改用不含该列的查询
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, ContactsContract.Data.SORT_KEY_PRIMARY);
        } catch (Exception e) {
            // Any Exception from the first query triggers this retry. If the retry also throws,
            // that exception propagates out of loadContacts.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION_BEFORE_5, null, null, ContactsContract.Data.SORT_KEY_PRIMARY);

        } catch (Error e) {
            // An Error from the first query leaves the cursor null, so the cache keeps its
            // previous lists.
            cursor = null;
        }

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // 取出联系人信息
                    int contactId = cursor.getInt(0);
                    // Columns are read by position, so these indexes must follow the projection
                    // order; both projections share the same first eight columns.
                    String name = cursor.getString(1);
                    String lookupKey = cursor.getString(2);
                    String photoUrl = cursor.getString(3);
                    String phone = cursor.getString(4);
                    int phoneType = cursor.getInt(5);
                    boolean isStarred = cursor.getInt(6) == 1;  //是否星标联系人
                    long photoId = cursor.getLong(7);
                    //phonebook_label是该联系人按照中文默认的拼音首字母排序
                    char pinyin = '&';
                    // Only the full projection has the label column. A null or empty label is
                    // skipped here. '&' is the default when there is no label.
                    if (PROJECTION.length == cursor.getColumnCount() && cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABLE)) != null && cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABLE)).length() > 0) {
                        pinyin = cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABLE)).charAt(0);
                    }

                    Contact contact = null;
                    //对联系人进行去空处理，对于查找到对多个电话号码，看做为一个联系人。
                    if (contactsMap.containsKey(lookupKey)) {
                        // A later row with the same lookup key only adds its number. The name,
                        // label, photo and starred flag stay those of the first row seen.
                        contact = contactsMap.get(lookupKey);
                        contact.addPhone(phone, phoneType);
                    } else {
                        contact = new Contact();
                        contact.setContactId(contactId);
                        contact.localPinyin = pinyin;
                        contact.setName(name);
                        contact.setLookupKey(lookupKey);
                        contact.setPhotoUri(photoUrl);
                        contact.addPhone(phone, phoneType);
                        contact.setStarred(isStarred);
                        contact.photoId = photoId;
                        // LinkedHashMap keeps contacts in first-seen order, which follows the
                        // query's sort order.
                        contactsMap.put(lookupKey, contact);
                    }

                    // 将联系人model添加到集合
                    Contact contactSplitEntity = new Contact();
                    // Each row also becomes its own Contact holding just that one number, so a
                    // contact with two numbers appears twice in the split list.
                    contactSplitEntity.setContactId(contactId);
                    contactSplitEntity.localPinyin = pinyin;
                    contactSplitEntity.setName(name);
                    contactSplitEntity.setLookupKey(lookupKey);
                    contactSplitEntity.setPhotoUri(photoUrl);
                    contactSplitEntity.addPhone(phone, phoneType);
                    contactSplitEntity.setStarred(isStarred);
                    contactSplitEntity.photoId = photoId;
                    contactSplits.add(contactSplitEntity);
                } while (cursor.moveToNext());
            }
            cursor.close();

          // This runs whenever a cursor was obtained, even with zero rows, so an empty result
          // clears the merged list and installs an empty split list. The merged list is refilled
          // in place, while the split list is replaced by a new object.
          LocalAllContactsCache.getInstance().allContacts.clear();
          LocalAllContactsCache.getInstance().allContacts.addAll(contactsMap.values());

          LocalAllContactsCache.getInstance().allContactSplits = contactSplits;

        }
    }

}
