/*
 * Wraps Android's contacts and call-log content providers for the call module. Contact searches
 * either run synchronously through the application context's ContentResolver and return a Cursor
 * that the caller must close, or go to an AsyncQueryHandler under token 0, where each new search
 * first tries to cancel the one still pending. The edit helpers only build
 * ContentProviderOperations against the Data table, and applying them is left to the caller.
 * Call-log reads all pass through one row parser that maps rows to CallRecordBean. When a row
 * lacks a cached name, the parser resolves it through a shared number-to-name cache and falls back
 * to an exact contact lookup. The projection arrays at the end fix which columns the contact and
 * full call-log queries return.
 */
package com.welrozo.im.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;

import cn.calnotra.util.RegexUtils;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.adapter.ContacItemInfoAdapter;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.module.call.bean.NumberInfoBean;
import com.welrozo.im.module.call.manager.CallRecordCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Android系统数据库的帮助类
 */
public class SystemContactDBHelper {

    /**
     * maximum number of call records returned by one search
     */
    private static final int MAX_COUNT_CALLRECORD = 200;

    private static final String TAG = "SystemContactDBHelper";
    /**
     * Phone.DATA4 is the column the contacts provider uses for the normalized number. Number
     * searches here test it alongside DATA1, the number as stored, so a match succeeds on either
     * form.
     */
    public static final String phoneNumberColumn = Phone.DATA4;

    /**
     * search systemcontact by number (partial match)
     *
     * @param handler
     * @param nickName
     */
    public static void searchContactByNumber(AsyncQueryHandler handler, String nickName) {
        Uri contactUri = Phone.CONTENT_URI;

        // Sorts by the provider's sort key using the device locale's collation. Every contact
        // search in this class uses this same order clause, so the list order stays consistent
        // across searches.
        String orderBy = "sort_key COLLATE LOCALIZED asc";
        // A null or empty term applies no filter, so the handler receives every phone row, for
        // example to show the full list when the search box is cleared.
        if (nickName == null || nickName.equals("")) {
            handler.cancelOperation(0);
            handler.startQuery(0, null, contactUri, projection, null, null, orderBy);
            return;
        }

        // The wildcards are added to the bound arguments, not the SQL, so the term itself is
        // passed as a parameter. For example, "138" becomes "%138%" and matches any number
        // containing 138 in either the stored or the normalized column.
        String selection = Phone.DATA1 + " like ? or " + phoneNumberColumn + " like ?";
        String[] selectionArgs = new String[] {"%" + nickName + "%", "%" + nickName + "%" };

        // cancelOperation(0) attempts to drop a query still pending under token 0, so an older,
        // slower search is less likely to deliver after this one. Results come back through the
        // handler's onQueryComplete with token 0.
        handler.cancelOperation(0);
        handler.startQuery(0, null, contactUri, projection, selection, selectionArgs, orderBy);
    }

    /**
     * search systemcontact all contact
     *
     */
    public static Cursor searchAllContact(){
        // Runs on the calling thread with no filter and returns the provider's cursor, which may
        // be null. The caller owns the cursor and must close it.
        Uri contactUri = Phone.CONTENT_URI;
        ContentResolver contentResolver = UCSChatApplication.mContext.getContentResolver();
        String orderBy = "sort_key COLLATE LOCALIZED asc";
        return contentResolver.query(contactUri, projection, null, null, orderBy);
    }
    /**
     * 表示通过号码精确搜索联系人
     *
     * @param number
     */
    public static Cursor searchContactByNumberExactly(String number) {
        // A null or empty number yields null instead of a cursor, so every caller needs a null
        // check, as searchContactNameByNumber has.
        if (SDTextUtil.isEmpty(number)) {
            return  null;
        }
        Uri contactUri = Phone.CONTENT_URI;
        ContentResolver contentResolver = UCSChatApplication.mContext.getContentResolver();

        // Exact equality on both number columns, with the same number bound to each placeholder,
        // so a number stored as typed or in normalized form both match.
        String selection = searchPhoneNumberSelection2paramExa;
        String[] selectionArgs = new String[] { number, number };
        String orderBy = "sort_key COLLATE LOCALIZED asc";

        return contentResolver.query(contactUri, projection, selection, selectionArgs, orderBy);
    }

    /**
     * 表示通过号码精确搜索联系人并返回联系人name
     *
     * @param number
     */
    public static String searchContactNameByNumber(String number) {
        // Stays an empty string when the number is empty or no phone row matches.
        String nickName = "";
        Cursor cursor = null;

        try {
            cursor = searchContactByNumberExactly(number);
            // Only the first row in sort-key order is read, so when several contacts share a
            // number, the name that sorts first wins.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                nickName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
            }
        } finally{
            // The finally block closes the cursor even when reading the column throws.
            if(cursor != null){
                cursor.close();
            }
        }

        return nickName;
    }

    /**
     * 表示通过号码精确搜索联系人
     *
     * @param handler
     * @param number
     */
    public static void searchContactByNumberExactly(AsyncQueryHandler handler, String number) {
        Uri contactUri = Phone.CONTENT_URI;

        String selection = null;
        String[] selectionArgs = null;
        // Unlike the synchronous overload, an empty number leaves the selection null here, so the
        // query returns every phone row rather than nothing.
        if (number != null && !(number.equals(""))) {
            // The columns appear in the reverse order of searchPhoneNumberSelection2paramExa.
            // Matching is the same, because both arguments hold the same number.
            selection = phoneNumberColumn + " = ? or " + Phone.DATA1 + " = ?";
            selectionArgs = new String[] { number, number };
        }
        String orderBy = "sort_key COLLATE LOCALIZED asc";

        handler.cancelOperation(0);
        handler.startQuery(0, null, contactUri, projection, selection, selectionArgs, orderBy);
    }

    /**
     * 通过姓名查找联系人
     *
     * @param handler
     * @param name
     */
    public static void searchContactByName(AsyncQueryHandler handler, String name) {
        Uri contactUri = Phone.CONTENT_URI;

        String selection = null;
        String[] selectionArgs = null;
        // An empty name lists all rows; otherwise the display name is matched as a substring, so
        // "li" finds any name containing "li".
        if (name != null && !(name.equals(""))) {
            selection = Phone.DISPLAY_NAME + " like ?";
            selectionArgs = new String[] { "%" + name + "%" };
        }
        String orderBy = "sort_key COLLATE LOCALIZED asc";

        handler.cancelOperation(0);
        handler.startQuery(0, null, contactUri, projection, selection, selectionArgs, orderBy);
    }

    /**
     * 通过raw_contact_id和old_number，更新联系人的一个号码
     *
     * @param number
     * @param context
     * @param values
     *            要更新的新号码信息
     */
    public static ContentProviderOperation updateOneContactOnePhoneNumber(NumberInfoBean number, Context context,
                                                                          ContentValues values) {
        // The row is found by raw contact, phone MIME type, type (data2) and current number
        // (data1). The bean must therefore carry the old type and number; new values in it would
        // match nothing and the update would change no rows. The type is turned into a string by
        // appending "".
        return ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                .withSelection("raw_contact_id=? AND " + Data.MIMETYPE + " = ? AND data2=? AND data1 = ?", new String[] { number.getRaw_contact_id(), Phone.CONTENT_ITEM_TYPE, number.getType() + "", number.getNumber() })
                .withValues(values).build();
    }

    /**
     * 通过raw_contact_id删除某个联系人的电话号码
     *
     * @param number
     * @param context
     */
    public static ContentProviderOperation deleteOneContactOnePhoneNumber(NumberInfoBean number, Context context) {
        // Uses the same four-part selection as the update, so every phone row of that raw contact
        // with this type and number is removed, not just one.
        return ContentProviderOperation.newDelete(Data.CONTENT_URI)
                .withSelection("raw_contact_id=? AND " + Data.MIMETYPE + " = ? AND data2=? AND data1 = ?", new String[] { number.getRaw_contact_id(), Phone.CONTENT_ITEM_TYPE, number.getType() + "", number.getNumber() }).build();
    }

    /**
     * 增加某个联系人的一个电话号码
     *
     * @param values
     */
    public static ContentProviderOperation addOneContactOnePhoneNumber(ContentValues values, Context context) {
        // The insert adds no columns of its own. The values must already hold raw_contact_id, the
        // phone MIME type and the number columns, since a Data row needs a raw contact and a MIME
        // type.
        return ContentProviderOperation.newInsert(Data.CONTENT_URI).withValues(values).build();
    }

    /**
     * 修改某个联系人的姓名的联系人信息
     *
     * @param rowcontactId
     * @param context
     * @param values
     *            要更新的新联系人名称
     */
    public static ContentProviderOperation updateOneContactName(String rowcontactId, Context context, ContentValues values) {
        // Matches every structured-name row of the raw contact, normally just one, and overwrites
        // its columns with the given values.
        return ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                .withSelection("raw_contact_id=? AND " + Data.MIMETYPE + " = ?", new String[] { rowcontactId, StructuredName.CONTENT_ITEM_TYPE })
                .withValues(values).build();
    }

    /**
     * 通过contact_id,根据dateBase，获取联系人姓名，名字和姓氏，存储在String[]中
     *
     * @param rawcontact_id
     * @return 联系人的姓名,name[0]为姓氏，name[1]为名字
     */
    public static String[] getContactNameByContactID(int rawcontact_id, Context context) {
        // Starts as two empty strings, so callers can always read [0] and [1] even when the query
        // fails or finds no row.
        String[] name = new String[] { "", "" };
        Cursor cursor = null;
        try{
            // Filters on Data.CONTACT_ID with the given id and the structured-name MIME type. The
            // null projection returns every column.
            cursor = context.getContentResolver().query(Data.CONTENT_URI, null, Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?", new String[] { "" + rawcontact_id, StructuredName.CONTENT_ITEM_TYPE }, null);
            if (cursor == null)
                return name;
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String lastName = cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME));
                String firstName = cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME));
                // A null family or given name becomes "", so the returned array never holds null.
                if (lastName == null) {
                    lastName = "";
                }
                if (firstName == null) {
                    firstName = "";
                }
                name[0] = lastName;
                name[1] = firstName;
            }
        }catch(Exception e){
            // Any exception is only logged, and the method returns what was filled in so far,
            // usually the empty pair.
            e.printStackTrace();
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }

        return name;
    }



    /**
     * Returns the contact id from the first phone row whose stored or normalized number equals the
     * given number. It returns 0 when the number is null, nothing matches, or the query throws.
     */
    public static int searchContactIdByNumberAndName(String number, String name, Context context) {
        if (number == null)
            return 0;
        Cursor c = null;
        int contact_id = 0;
        ContentResolver contentResolver = context.getContentResolver();

        try {
            // 获得联系人的ID号

            c = contentResolver.query(Phone.CONTENT_URI, null, Phone.DATA1 + "=?" + " or " + Phone.DATA4 + "=?", new String[] { number, number }, null);

            if (c == null)
                return 0;

            // The cursor is closed before the early return. The isClosed check in the finally
            // block then prevents a second close.
            if (c.getCount() < 1) {
                c.close();
                return 0;
            }

            // No sort order is given, so the first row in the provider's default order decides the
            // result.
            c.moveToFirst();

            contact_id = c.getInt(c.getColumnIndex(Phone.CONTACT_ID));

            c.close();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The try block already closes the cursor on its normal paths, so this guard closes it
            // only when an exception left it open.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return contact_id;
    }

    /**
     *
     * @param contactId
     * @return photo id of the contact, 0 if none
     */
    public static long searchContactPhotoIdByContactId(Context context, String contactId) {
        long photoId = 0;
        Cursor c = null;

        // The id is concatenated straight into the selection below instead of being bound, so
        // non-numeric input is turned away early and yields 0.
        if (!RegexUtils.isNumeric(contactId)) {
            return photoId;
        }
        ContentResolver contentResolver = context.getContentResolver();

        try {
            // Only the first phone row of the contact is read, and a contact with no phone rows
            // yields 0.
            c = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);
            if (c == null)
                return 0;

            if (c.getCount() < 1) {
                c.close();
                return 0;
            }

            c.moveToFirst();

            photoId = c.getLong(c.getColumnIndex(Phone.PHOTO_ID));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return photoId;
    }

    /**
     * Reads the cursor's current row without moving it. It returns null for rows that should be
     * skipped, and both list builders drop those.
     */
    private static CallRecordBean parseCursorToCallRecordBean(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        // Rows with an empty number, or the literal "-1", produce no record.
        if (SDTextUtil.isEmpty(number) || number.equals("-1")) {
            return null;
        }

        String type;
        // TYPE is read as text and parsed. The three known types map to "in", "out" and "miss",
        // and any other type counts as "out". A non-numeric value throws, which ends the caller's
        // loop but keeps the records collected so far.
        switch (Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE)))) {
            case CallLog.Calls.INCOMING_TYPE:
                type = "in";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                type = "out";
                break;
            case CallLog.Calls.MISSED_TYPE:
                type = "miss";
                break;
            default:
                type = "out";
                break;
        }

        long time = RegexUtils.getLong(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE)));
        String nickname;
        // The call log's own CACHED_NAME is used first. Only when it is null does the code try the
        // shared cache and then a contact lookup.
        if (cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)) != null) {
            nickname = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        } else {
            // map_NumberToName is the singleton cache shared across calls, so a number seen once
            // is not searched in contacts again.
            nickname = CallRecordCacheManager.getInstance().map_NumberToName.get(number);
            if (nickname == null) {
                nickname = searchContactNameByNumber(number);
                if (SDTextUtil.isEmpty(nickname)) {
                    nickname = number;
                }
                // When no contact matches, the number itself is cached as the name. Later rows
                // with that number reuse it, so a contact added afterwards shows only once that
                // cache entry is replaced.
                CallRecordCacheManager.getInstance().map_NumberToName.put(number, nickname);
            }
        }
        // DURATION is the call length in seconds, as stored by the call log.
        Long callTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
        int callId = cursor.getInt(cursor.getColumnIndex(CallLog.Calls._ID));
        CallRecordBean callRecord = new CallRecordBean();
        callRecord.phone_number = number;
        callRecord.call_type = type;
        callRecord.nickname = nickname;
        callRecord.system_time = time;
        callRecord.call_time = callTime;
        callRecord.source = CallRecordBean.SOURCE_PHONE;
        callRecord._ID = callId;
        // The column is present only when the query used a null projection. projection_calls
        // leaves it out, so records from the full-log query keep the bean's default
        // raw_contact_id.
        if (cursor.getColumnIndex("raw_contact_id") != -1) {
            callRecord.raw_contact_id = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
        }
        return callRecord;
    }

    /**
     * 获取全部通话记录
     *
     * @param context
     * @return
     */
    public static List<CallRecordBean> searchPhoneCallRecordAll(Context context) {
        // With both the phone and the list null, searchPhoneCallRecord takes its last branch: the
        // whole log with the narrow projection, newest first, capped at 200 records.
        return searchPhoneCallRecord(context, null, null);
    }

    /**
     * 删除记录
     *
     * @param _ID
     */
    public static void deletePhoneCallRecord(long _ID) {
        try {
            // A SecurityException, for example when the app lacks call-log write permission, is
            // logged and swallowed, so the caller gets no sign that nothing was deleted.
            UCSChatApplication.mContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?", new String[] { "" + _ID });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据phone 查询 此联系人的通话记录
     *
     * @param context
     * @param phone
     * @return
     */
    public static List<CallRecordBean> searchPhoneCallRecordByPhone(Context context, String phone) {
        return searchPhoneCallRecord(context, phone, null);
    }

    /**
     * 根据phones 查询 此联系人的通话记录
     *
     * @param context
     * @param phones
     * @return
     */
    public static List<CallRecordBean> searchPhoneCallRecordByPhones(Context context, List<String> phones) {
        return searchPhoneCallRecord(context, null, phones);
    }

    /**
     * 根据联系人ID 查询 此联系人的通话记录 searchPhoneCallRecordByRawId
     *
     * @param context
     * @param raw_Id
     * @return
     */
    public static List<CallRecordBean> searchPhoneCallRecordByRawId(Context context, int raw_Id) {

        // Every failure path returns this empty list, never null.
        ArrayList<CallRecordBean> listCallRecord = new ArrayList<>();

        if (context == null) {
            return listCallRecord;
        }

        Cursor cursor = null;
        try {
            // A refused query leaves the cursor null, which returns the empty list below. Results
            // are newest first, and unlike searchPhoneCallRecord there is no 200-record cap.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "raw_contact_id=?", new String[] { "" + raw_Id }, "date desc");
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return listCallRecord;
        }
        try {
            // moveToFirst returns false for an empty cursor, so the do-while body runs only when
            // at least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    CallRecordBean oneCallRecord = parseCursorToCallRecordBean(cursor);
                    if (oneCallRecord != null) {
                        listCallRecord.add(oneCallRecord);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listCallRecord;
    }

    /**
     * 获取通话记录
     *
     * @param context
     * @param phone
     * @return
     */
    private static List<CallRecordBean> searchPhoneCallRecord(Context context, String phone, List<String> phones) {

        // Callers always receive a list: empty for a null context, a refused query or a null
        // cursor.
        ArrayList<CallRecordBean> listCallRecord = new ArrayList<>();

        if (context == null) {
            return listCallRecord;
        }

        Cursor cursor = null;
        try {
            // A non-empty single phone takes precedence over the list. When both are empty, the
            // whole log is read.
            if (phone != null && phone.length() > 0) {
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + "=?", new String[] { phone }, "date desc");
            } else if (phones != null && phones.size() > 0) {
                // Builds one equality test per entry, joined by "or", with a matching argument
                // array. For example, three phones give "number=? or number=? or number=?" and an
                // array of length 3.
                StringBuffer editSB = new StringBuffer("");
                String[] args = new String[phones.size()];
                for (int i = 0; i < phones.size(); i++) {
                    if (0 == i) {
                        editSB.append(CallLog.Calls.NUMBER + "=?");
                    } else {
                        editSB.append(" or " + CallLog.Calls.NUMBER + "=?");
                    }
                    args[i] = phones.get(i);
                }
                // This branch sorts by date ascending, so with more than 200 matches the cap keeps
                // the oldest calls. The other two branches sort newest first and keep the latest.
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, editSB.toString(), args, "date");
            } else {
                // The only branch with an explicit projection. It returns just the six columns the
                // parser reads, without raw_contact_id.
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection_calls, null, null, "date desc");
            }

            if (cursor == null){
                return listCallRecord;
            }
            // i counts only rows that produced a record, so rows skipped by the parser do not use
            // up the 200-record cap.
            int i = 0;
            if (cursor.moveToFirst()) {
                do {
                    CallRecordBean oneCallRecord = parseCursorToCallRecordBean(cursor);
                    if (oneCallRecord != null) {
                        i++;
                        listCallRecord.add(oneCallRecord);
                        if (i >= MAX_COUNT_CALLRECORD) {
                            break;
                        }
                    }
                } while (cursor.moveToNext());
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listCallRecord;
    }

    /**
     *
     * @param contactId
     * @return the contact's phone numbers, emails, addresses, company and position
     */
    public static List<ContacItemInfoAdapter.ContactItemInfo> searchOneContactItemInfo(Context context, String contactId) {
        // Gathers phone numbers, emails, postal addresses, company names and job titles for one
        // contact, in that order. Each becomes its own entry with a numeric type code, and empty
        // values are left out.
        List<ContacItemInfoAdapter.ContactItemInfo> listitemInfo = new ArrayList<>();

        Cursor cursor  = null;

        // 搜索人的手机号码，可能存在好多个，每个号码要单独成为一个listitemInfo
        cursor = context.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);
        // The cursor starts before the first row, so the while loop on moveToNext visits every
        // row, including the first.
        if (cursor != null && cursor.getCount() > 0) {
            final int contactNumberColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
            final int contactTypeColumnIndex = cursor.getColumnIndex(Phone.TYPE);
            int contactTypeInt;
            while (cursor.moveToNext()) {
                ContacItemInfoAdapter.ContactItemInfo itemInfo = new ContacItemInfoAdapter.ContactItemInfo();
                String contactNumber = cursor.getString(contactNumberColumnIndex);// 手机号码
                contactTypeInt = cursor.getInt(contactTypeColumnIndex);
                // Phone entries use type code 6. getTypeLabelResource maps the numeric phone type,
                // such as mobile or home, to the platform's label string resource, and that text
                // is resolved through the context.
                itemInfo.setType(6);
                String typeStrTemp = context.getString(Phone.getTypeLabelResource(contactTypeInt));
                itemInfo.setTitleForPhoneContact(typeStrTemp);
                itemInfo.setTitle("\u624b\u673a\u53f7\u7801");
                itemInfo.setContent(contactNumber);
                // The entry is built before this check, but an empty number simply discards it
                // without adding it to the list.
                if (SDTextUtil.isEmpty(contactNumber)) {
                    continue;
                }
                listitemInfo.add(itemInfo);
            }

        }
        if(cursor != null){
            cursor.close();
        }

        // 搜索人的Email地址，可能存在好多个，每个邮件要单独成为一个listitemInfo
        cursor = context.getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + " = " + contactId, null, null);
        // Email.DATA holds the address, and each non-empty address is added as a type 3 entry.
        if (cursor != null && cursor.getCount() > 0) {
            final int contactEmailColumnIndex = cursor.getColumnIndex(Email.DATA);
            while (cursor.moveToNext()) {
                ContacItemInfoAdapter.ContactItemInfo itemInfo = new ContacItemInfoAdapter.ContactItemInfo();
                String contactEmail = cursor.getString(contactEmailColumnIndex);// 邮件地址
                itemInfo.setType(3);
                itemInfo.setContent(contactEmail);
                if (SDTextUtil.isEmpty(contactEmail)) {
                    continue;
                }
                listitemInfo.add(itemInfo);
            }

        }
        if(cursor != null){
            cursor.close();
        }

        // 搜索人的地址，可能存在好几个,或许不需要好多个
        cursor = context.getContentResolver().query(StructuredPostal.CONTENT_URI, null, StructuredPostal.CONTACT_ID + " = " + contactId, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // StructuredPostal.DATA holds the formatted address, which is added as a type 8 entry.
            final int contactAddressColumnIndex = cursor.getColumnIndex(StructuredPostal.DATA);
            while (cursor.moveToNext()) {
                ContacItemInfoAdapter.ContactItemInfo itemInfo = new ContacItemInfoAdapter.ContactItemInfo();
                String contactAddress = cursor.getString(contactAddressColumnIndex);// 联系人地址
                itemInfo.setType(8);
                itemInfo.setContent(contactAddress);
                if (SDTextUtil.isEmpty(contactAddress)) {
                    continue;
                }
                listitemInfo.add(itemInfo);
            }

        }
        if(cursor != null){
            cursor.close();
        }
        // 搜索人所在的公司名称，一般地，一个人只有一个公司
        String contactOrgWhere = Data.CONTACT_ID + " = " + contactId;
        // Reads every Data row of the contact and keeps only Organization rows by checking the
        // MIME type in the loop. Rows of other kinds are visited and ignored.
        cursor = context.getContentResolver().query(Data.CONTENT_URI, null, contactOrgWhere, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // For organization rows, DATA1 is the company name; the title is read separately
            // through Organization.TITLE.
            final int columnIndex = cursor.getColumnIndex(Data.DATA1);
            String mimeType = "";
            while (cursor.moveToNext()) {
                mimeType = cursor.getString(cursor.getColumnIndex(Data.MIMETYPE));
                if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    ContacItemInfoAdapter.ContactItemInfo itemInfo = new ContacItemInfoAdapter.ContactItemInfo();
                    final String contactCompany = cursor.getString(columnIndex);// 联系人公司
                    itemInfo.setType(4);
                    itemInfo.setContent(contactCompany);
                    if (!SDTextUtil.isEmpty(contactCompany)) {
                        listitemInfo.add(itemInfo);
                    }
                    // 职位
                    final String position = cursor.getString(cursor.getColumnIndex(Organization.TITLE));// 联系人职位
                    // The title is added on its own, separate from the company. A row with a title
                    // but no company still gives a type 5 entry, and each organization row adds
                    // its own pair.
                    if (!SDTextUtil.isEmpty(position)) {
                        itemInfo = new ContacItemInfoAdapter.ContactItemInfo();
                        itemInfo.setType(5);
                        itemInfo.setContent(position);
                        listitemInfo.add(itemInfo);
                    }
                }
            }

        }

        // This is the last of the four cursors opened in turn. Each one is closed before the
        // variable is reused for the next query.
        if(cursor != null){
            cursor.close();
        }

        return listitemInfo;

    }

    // 用于搜索匹配

    static final String searchPhoneNumberSelection2paramLike = Phone.DATA1 + " like '%?%'" + " or " + phoneNumberColumn + " like '%?%'";

    /**
     * Exact match on the stored and normalized number, with two placeholders that callers fill
     * with the same number.
     */
    static final String searchPhoneNumberSelection2paramExa = Phone.DATA1 + "=?" + " or " + phoneNumberColumn + "=?";

    // e.g.
    // data1=? or data4=?

    static final String[] projection_calls = new String[] { CallLog.Calls.NUMBER, // 0
            CallLog.Calls.TYPE,// 1
            CallLog.Calls.DATE,// 2
            CallLog.Calls.DURATION,// 3
            CallLog.Calls._ID,// 4
            CallLog.Calls.CACHED_NAME };
    /**
     * Shared by all the phone-table searches here, so async results and synchronous cursors carry
     * the same columns. The trailing comments give each column's index for readers that use
     * positions.
     */
    static final String[] projection = new String[] { (Phone._ID), // 0
            Phone.DISPLAY_NAME,// 1
            phoneNumberColumn,// 2
            Phone.DATA1,// 3
            Phone.SORT_KEY_PRIMARY,// 4
            Phone.DATA3,// 5
            Phone.DATA2,// 6
            Phone.CONTACT_ID,// 7
            Phone.PHOTO_ID,// 8
            Phone.PHOTO_THUMBNAIL_URI// 9
    };
}
