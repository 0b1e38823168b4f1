/*
 * Reads the device phone book once READ_CONTACTS is granted, turning each row whose number has
 * exactly 11 digits into a PhoneContactBean with a first letter for grouping. It builds either one
 * bean per phone row or one bean per contact lookup key, and it can filter a bean list through
 * PhoneContactMatchUtil on a background thread. getRecommendFriend sends the beans' numbers to
 * UCSAccount in batches of 100, then gets the friend list through getMyFriend; fetchData marks the
 * matching beans as registered and builds RecommendUserInfo rows that UCSSession stores.
 * fetchLocalContact applies the same marking from the stored rows. Results reach the caller
 * through ReqCallback with code 200, or -1 on failure.
 */
package com.welrozo.im.module.contacts.presenter;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.brameto.activity.R;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.GetUserRegisterInfosResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.PhoneContactMatchUtil;
import com.welrozo.im.module.contacts.data.PhoneContactBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserRegisterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Function
 * 1. get local contacts
 * 2. match contacts
 * 3. get recommend friends
 */
public class PhoneContactsPresenter extends BasePresenter {
    /**
     * Does the text matching for searchContact; one instance is shared by every search this
     * presenter runs.
     */
    private PhoneContactMatchUtil mPhoneContactMatchUtil = new PhoneContactMatchUtil();
    /**
     * Holds the merged batch stream built by the last getRecommendFriend call, so onDestroy can
     * reach it.
     */
    private Observable mObservable;
    /**
     * Collects the subscriptions from getContacts, the two contact readers and searchContact, so
     * onDestroy can drop them all at once.
     */
    private CompositeDisposable mCompositeDisposable= new CompositeDisposable();
    /**
     * Column asked for only in the first query projection; the readers also look it up by name and
     * use it only when the cursor has six columns.
     */
    private static final String PHONE_BOOK_LABEL = "phonebook_label";

    /**
     * The owner goes to BasePresenter; the inherited mLifecycleOwner is later passed to the
     * account and friend requests.
     */
    public PhoneContactsPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * @param isSeperate true get contacts one by one
     *                   false get contacts of the same person sorted together
     */
    public void getContacts(final Activity activity, final boolean isSeperate, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        // RxPermissions emits true or false for the request; the result is delivered on the main
        // thread, so the dialog and callback below run there.
        mCompositeDisposable.add(new RxPermissions(activity)
                .request(Manifest.permission.READ_CONTACTS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a granted permission starts a read, and isSeperate picks between
                        // one bean per phone row and one bean per contact.
                        if (aBoolean) {
                            if (isSeperate) {
                                readContactSeperate(activity, reqCallback);
                            } else {
                                readContact(activity, reqCallback);
                            }
                        } else {
                            // On denial the dialog is shown and the caller still gets -1 with a
                            // null list, so it never waits for an answer that won't come.
                            PermissionUtil.showCommonPermissionDialog(activity, Manifest.permission.READ_CONTACTS);
                            reqCallback.onCallback(-1, activity.getString(R.string.contact_permission), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers failures of the permission request itself, not of the contact
                        // read, which has its own observer.
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Get contacts, each piece of data includes a contact name and one phone number.
     */
    private void readContactSeperate(final Activity activity, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        // Only the application context is captured by the work that runs on the io thread.
        final Context applicationContext = activity.getApplicationContext();
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<PhoneContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhoneContactBean>> e) throws Exception {
                // One bean per phone row, so a contact with two valid numbers shows up twice.
                List<PhoneContactBean> mPhoneContactModels = new ArrayList<>();

                ContentResolver cr = applicationContext.getContentResolver();
                // The loop reads columns by position: 0 name, 1 lookup key, 2 photo, 3 number, 4
                // type, 5 label. Reordering this array breaks those reads.
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,            // name
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,              // key
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,               // photo
                        ContactsContract.CommonDataKinds.Phone.NUMBER,                  // number
                        ContactsContract.CommonDataKinds.Phone.TYPE,                    // type
                        PHONE_BOOK_LABEL,// 获取联系人分组

                };
                // Same columns without the label, so a cursor from this projection has five
                // columns and the label branch below is skipped.
                String[] projection2 = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,            // name
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,              // key
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,               // photo
                        ContactsContract.CommonDataKinds.Phone.NUMBER,                  // number
                        ContactsContract.CommonDataKinds.Phone.TYPE,                    // type

                };

                //Sort by name
                Cursor pCurIn = null;

                try {
                    // Rows come back ordered by sort_key, and the list keeps that order.
                    pCurIn = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key");
                } catch (Exception e1) {
                    // If the labelled query throws an Exception, the query is retried without the
                    // label; an exception from this retry leaves subscribe and reaches onError. An
                    // Error is caught and ignored, which leaves the cursor null.
                    pCurIn = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection2, null, null, "sort_key");
                } catch (Error err) {

                }
                // No cursor means an empty list with code 200, not a failure.
                if (pCurIn == null) {
                    e.onNext(new ArrayList<PhoneContactBean>());
                    return;
                }

                // getCount and moveToFirst guard an empty cursor; with no rows an empty list is
                // emitted.
                if (pCurIn.getCount() > 0 && pCurIn.moveToFirst()) {
                    do {
                        // getNumbers keeps digits only: "138-0013-8000" becomes "13800138000" and
                        // passes, while "+86 138 0013 8000" becomes 13 digits and is skipped.
                        String number = getNumbers(pCurIn.getString(3));
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor.
                        if (number.length() != 11) {
                            continue;
                        }
                        // skip the current user's own number
                        if (UCSChat.getUserInfoEntity() != null && number.equals(UCSChat.getUserInfoEntity().getMobile())){
                            // The signed-in user's own mobile is left out of the list.
                            continue;
                        }

                        // Letter choice: the phone-book label first, then the first letter of the
                        // name's pinyin, and "#" when neither gives one.
                        String fristLetter;
                        String pinyin = "";
                        String name = pCurIn.getString(0);
                        String photoUri = pCurIn.getString(2);
                        int type = pCurIn.getInt(4);

                        // 联系人换成手机联系人的组
                        if (pCurIn.getColumnCount()==6 && !SDTextUtil.isEmpty(pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)))){
                            // Debug log of the raw label before it is cut to one character.
                            UCSLogUtils.d(PHONE_BOOK_LABEL+"="+pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)));
                            // The label is uppercased and cut to its first character, so a label
                            // "b" groups under "B"; the isEmpty check above keeps substring from
                            // failing on an empty label.
                            fristLetter = pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)).toUpperCase().substring(0,1);
                        }else if (!SDTextUtil.isEmpty(name)){
                            // Pinyin is computed only in this branch; rows grouped by label keep
                            // pinyin as "".
                            pinyin = Pinyin.toPinyin(name, "");
                            fristLetter = (!SDTextUtil.isEmpty(pinyin)) ? pinyin.toUpperCase().substring(0, 1) : "#";
                        }else {
                            // A row with no label and an empty name is grouped under "#".
                            fristLetter = "#";
                        }

                        // Each bean gets the row's name, photo, letter, pinyin and one number with
                        // its type.
                        PhoneContactBean mPhoneContactModel = new PhoneContactBean();
                        mPhoneContactModel.setContactName(name);
                        mPhoneContactModel.setContactFace(photoUri);
                        mPhoneContactModel.setFirstLetter(fristLetter);
                        mPhoneContactModel.setPinyin(pinyin);
                        mPhoneContactModel.addPhone(number, type);
                        mPhoneContactModels.add(mPhoneContactModel);

                    } while (pCurIn.moveToNext());
                }
                // The cursor is closed before the list is emitted; no onComplete follows, and the
                // observer's onComplete is empty anyway.
                pCurIn.close();
                e.onNext(mPhoneContactModels);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<PhoneContactBean>>() {
                    @Override
                    public void onNext(List<PhoneContactBean> list) {
                        // 200 marks success with an empty message; the list may be empty.
                        reqCallback.onCallback(200, "", list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Get contacts. All the phone numbers of the same contact (lookup key) are stored in the same piece of the data
     */
    private void readContact(final Activity activity, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        final Context applicationContext = activity.getApplicationContext();

        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<PhoneContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhoneContactBean>> e) throws Exception {
                // Keyed by lookup key; insertion order keeps each contact where its first row
                // appeared in the sort_key order.
                Map<String, PhoneContactBean> mContactHashMap = new LinkedHashMap<>();//Keeps contacts in insertion order

                ContentResolver cr = applicationContext.getContentResolver();
                // Same column positions as in readContactSeperate, and the loop below relies on
                // them.
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        PHONE_BOOK_LABEL,// 获取联系人分组

                };
                String[] projection2 = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE,

                };

                Cursor pCurIn = null;

                // Sort by name
                try {
                    // Same query and fallback as in readContactSeperate: ordered by sort_key,
                    // retried without the label column on an Exception.
                    pCurIn = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key");
                } catch (Exception e1) {
                    pCurIn = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection2, null, null, "sort_key");
                } catch (Error err) {

                }
                // A null cursor again yields an empty list with code 200.
                if (pCurIn == null) {
                    e.onNext(new ArrayList<PhoneContactBean>());
                    return;
                }

                if (pCurIn.getCount() > 0 && pCurIn.moveToFirst()) {
                    do {
                        // Only 11-digit numbers pass, and the user's own number is skipped,
                        // exactly as in the one-per-row reader.
                        String number = getNumbers(pCurIn.getString(3));
                        if (number.length() != 11) {
                            continue;
                        }
                        if (UCSChat.getUserInfoEntity() != null && number.equals(UCSChat.getUserInfoEntity().getMobile())){
                            continue;
                        }

                        String fristLetter;
                        String pinyin = "";
                        String name = pCurIn.getString(0);
                        // Every phone row of one contact shares this lookup key, which is what
                        // merges them into one bean.
                        String key = pCurIn.getString(1);
                        String photo = pCurIn.getString(2);
                        int type = pCurIn.getInt(4);

                        // 联系人换成手机联系人的组
                        if (pCurIn.getColumnCount()==6 && !SDTextUtil.isEmpty(pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)))){
                            UCSLogUtils.d(PHONE_BOOK_LABEL+"="+pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)));
                            // The letter is worked out for every row but used only on a contact's
                            // first row.
                            fristLetter = pCurIn.getString(pCurIn.getColumnIndex(PHONE_BOOK_LABEL)).toUpperCase().substring(0,1);
                        }else if (!SDTextUtil.isEmpty(name)) {
                            pinyin = Pinyin.toPinyin(name, "");
                            fristLetter = (!SDTextUtil.isEmpty(pinyin)) ? pinyin.toUpperCase().substring(0, 1) : "#";
                        }else {
                            fristLetter = "#";
                        }

                        // For a contact with numbers A and B, the bean created on A's row also
                        // receives B; name, photo, letter and pinyin come from the first row that
                        // passed the filters.
                        if (mContactHashMap.containsKey(key)) {
                            // In queue
                            mContactHashMap.get(key).addPhone(number, type);
                        } else {
                            // Does not already exist in queue
                            PhoneContactBean mPhoneContactModel = new PhoneContactBean();
                            mPhoneContactModel.setContactName(name);
                            mPhoneContactModel.setContactFace(photo);
                            mPhoneContactModel.setFirstLetter(fristLetter);
                            mPhoneContactModel.setPinyin(pinyin);
                            mPhoneContactModel.addPhone(number, type);
                            mContactHashMap.put(key, mPhoneContactModel);
                        }

                    } while (pCurIn.moveToNext());
                }
                pCurIn.close();
                // The map's values are copied into a new list, in first-seen order.
                e.onNext(new ArrayList<>(mContactHashMap.values()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<PhoneContactBean>>() {
                    @Override
                    public void onNext(List<PhoneContactBean> list) {
                        reqCallback.onCallback(200, "", list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * search contact
     */
    public void searchContact(final List<PhoneContactBean> original, final String reg, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        // The match runs on the computation scheduler and the result comes back on the main
        // thread.
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<PhoneContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhoneContactBean>> e) throws Exception {
                // The whole matching rule lives in PhoneContactMatchUtil; this method only moves
                // it off the main thread.
                List<PhoneContactBean> result = mPhoneContactMatchUtil.isMatch(original, reg);
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<PhoneContactBean>>() {
                    @Override
                    public void onNext(List<PhoneContactBean> list) {
                        reqCallback.onCallback(200, "", list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Get contacts from local database
     */
    public void fetchLocalContact(final List<PhoneContactBean> mobileContacts, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        // Reads the stored RecommendUserInfo rows written earlier by getMyFriend, then marks the
        // phone beans from them.
        UCSSession.getAllContact(new DaoReqCallback<List<RecommendUserInfo>>() {
            @Override
            public void onCallback(int code, String msg, List<RecommendUserInfo> lstRecommendUserInfo) {
                // If either list is empty the caller gets 200 with a null list, not the beans it
                // passed in.
                if (SDTextUtil.isEmptyList(mobileContacts) || SDTextUtil.isEmptyList(lstRecommendUserInfo)) {
                    reqCallback.onCallback(200, "", null);
                    return;
                }

                // Every stored user is checked against the beans, and each one marks at most the
                // first bean whose phone number equals its mobile.
                for (RecommendUserInfo info : lstRecommendUserInfo) {
                    for (PhoneContactBean phoneLocal : mobileContacts) {
                        if (!info.getMobile().equals(phoneLocal.getPhoneNumber())) {
                            continue;
                        }
                        // A match marks the bean as registered and copies the friend flag, user
                        // number and nickname.
                        phoneLocal.setHaRegister(true);
                        phoneLocal.setMyFriend(info.isMyFriend());
                        phoneLocal.setRegisterId(info.getUserNumber());
                        phoneLocal.setNickName(info.getNickName());

                        // Face order: the server avatar, then the bean's own photo, then the
                        // contact name when both are empty.
                        if (!SDTextUtil.isEmpty(info.getAvatar())) {
                            phoneLocal.setContactFace(info.getAvatar());
                        } else {
                            if (SDTextUtil.isEmpty(phoneLocal.getContactFace())) {
                                phoneLocal.setContactFace(phoneLocal.getContactName()); //use contact name as alter
                            }
                        }

                        // keep contact name as alias
                        info.setAliaName(phoneLocal.getContactName());
                        // These changes to info stay on the in-memory objects; nothing here writes
                        // them back to the store.
                        if (SDTextUtil.isEmpty(info.getAvatar())) {
                            info.setAvatar(phoneLocal.getContactFace());
                        }

                        break;
                    }
                }
                // The same list comes back with its matched beans changed in place.
                reqCallback.onCallback(200, "", mobileContacts);
            }
        });
    }

    /**
     * Get recommend friends from server
     */
    public void getRecommendFriend(final List<PhoneContactBean> mobileContacs, final ReqCallback<List<PhoneContactBean>> reqCallback) {

        // An empty or null list ends with -1, sent only while the presenter is still alive.
        if (SDTextUtil.isEmptyList(mobileContacs)) {
            if (!isDestroy()) {
                reqCallback.onCallback(-1, "", null);
            }
            return;
        }

        // One number per bean is sent, taken from getPhoneNumber.
        ArrayList<String> mobies = new ArrayList<>();
        for (PhoneContactBean info : mobileContacs) {
            mobies.add(info.getPhoneNumber());
        }

        // Batch size: each server request carries at most 100 numbers.
        int size = 100;
        List<Observable<ArrayList<UCSUserRegisterInfo>>> observables = new ArrayList<>();
        // size/100 + 1 batches: 250 numbers make 3 batches (0-99, 100-199, 200-249); exactly 200
        // numbers also make 3 batches, the last one empty.
        int nowSize = (mobies.size() / size) + 1;//Request 100 mobile phone numbers once
        for (int i = 0; i < nowSize; i++) {
            ArrayList<String> nowMobies = new ArrayList<>();
            // The last batch runs to the end of the list, so it holds the remainder.
            if (i == nowSize - 1) {
                nowMobies.addAll(mobies.subList(i * size, mobies.size()));
            } else {
                nowMobies.addAll(mobies.subList(i * size, (i + 1) * size));
            }
            // Each batch becomes its own one-shot request stream; no request is sent until the
            // merged stream is subscribed.
            Observable<ArrayList<UCSUserRegisterInfo>> observable = getRecommendObservable(nowMobies);
            observables.add(observable);
        }
        // merge subscribes to every batch at once, so results arrive in whatever order the
        // requests finish.
        mObservable = Observable.merge(observables);
        // Gathers registered users from all batches; it is read only once every batch has
        // completed.
        final ArrayList<UCSUserRegisterInfo> resultList = new ArrayList<>();

        // If no result arrives within 30 seconds of the previous one, or of subscribing, timeout
        // ends the stream with onError.
        mObservable.subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<UCSUserRegisterInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<UCSUserRegisterInfo> lstRecommendUserInfo) {
                        // Failed batches emit an empty list, so they add nothing here and still
                        // let the merge finish.
                        if (!SDTextUtil.isEmptyList(lstRecommendUserInfo)) {
                            resultList.addAll(lstRecommendUserInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroy()) {
                            // On timeout or error the caller gets -1 together with the beans left
                            // unmarked.
                            reqCallback.onCallback(-1, "", mobileContacs);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Friend status is fetched only when at least one number is registered;
                        // otherwise the beans go back unchanged with 200.
                        if (!SDTextUtil.isEmptyList(resultList)) {
                            getMyFriend(resultList, mobileContacs, reqCallback);
                        } else {
                            if (!isDestroy()) {
                                reqCallback.onCallback(200, "", mobileContacs);
                            }
                        }
                    }
                });
    }

    /**
     * Wraps the callback-style account request as a stream that emits one list and then completes;
     * a failed or empty response becomes an empty list instead of an error.
     */
    private Observable<ArrayList<UCSUserRegisterInfo>> getRecommendObservable(final ArrayList<String> mobies) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<UCSUserRegisterInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<UCSUserRegisterInfo>> e) throws Exception {
                UCSAccount.getUserRegisterInfos(mLifecycleOwner, mobies, new IResultReceiver<GetUserRegisterInfosResponse>() {
                    @Override
                    public void complete(GetUserRegisterInfosResponse response) {
                        ArrayList<UCSUserRegisterInfo> lstRecommendUserInfo = new ArrayList<>();
                        // A response counts only when it is non-null, reports success and carries
                        // a result; anything else leaves the empty list.
                        if (null != response && response.isSuccess() && null != response.getResult()) {
                            lstRecommendUserInfo = response.getResult().getResult();
                        }
                        e.onNext(lstRecommendUserInfo);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(new ArrayList<UCSUserRegisterInfo>());
                        e.onComplete();
                    }
                });
            }
        });
    }

    // merge friends
    private void getMyFriend(final ArrayList<UCSUserRegisterInfo> lstRecommendUserInfo, final List<PhoneContactBean> mobileContacts, final ReqCallback<List<PhoneContactBean>> reqCallback) {
        // Friend list request; both its outcomes go through fetchData and end with code 200.
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse response) {
                // Starts empty so a failed response gives no friends instead of a null list.
                ArrayList<UCSFriendInfo> lstFriends = new ArrayList<>();
                if (null != response && response.isSuccess() && null != response.getResult()) {
                    lstFriends = response.getResult().getFriendInfoList();
                }
                // fetchData marks mobileContacts in place and returns the rows to store.
                ArrayList<RecommendUserInfo> lstRecommendUserInfos = fetchData(lstRecommendUserInfo, mobileContacts, lstFriends);
                if (!SDTextUtil.isEmptyList(lstRecommendUserInfos)) {
                    UCSSession.updateInsertInfo(lstRecommendUserInfos);//update db. Decide if insert or update
                }
                // The store update runs even after destroy; only the callback is skipped.
                if (!isDestroy()) {
                    reqCallback.onCallback(200, "", mobileContacts);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // On failure fetchData gets no friend list, so every row keeps its default friend
                // flag, but registration data is still stored.
                ArrayList<UCSFriendInfo> lstFriends = null;
                ArrayList<RecommendUserInfo> lstRecommendUserInfos = fetchData(lstRecommendUserInfo, mobileContacts, lstFriends);
                if (!SDTextUtil.isEmptyList(lstRecommendUserInfos)) {
                    UCSSession.updateInsertInfo(lstRecommendUserInfos);
                }
                if (!isDestroy()) {
                    reqCallback.onCallback(200, "", mobileContacts);
                }
            }
        });
    }

    /**
     * Builds one RecommendUserInfo per registered user and, as a side effect, marks the matching
     * phone beans, the same way fetchLocalContact does.
     */
    private ArrayList<RecommendUserInfo> fetchData(ArrayList<UCSUserRegisterInfo> lstUserRecommendInfo, List<PhoneContactBean> mobileContacts, ArrayList<UCSFriendInfo> lstFriends) {
        ArrayList<RecommendUserInfo> lstRecommendUserInfos = new ArrayList<>();
        if (SDTextUtil.isEmptyList(lstUserRecommendInfo)) {
            return lstRecommendUserInfos;
        }

        for (UCSUserRegisterInfo userRegisterInfo : lstUserRecommendInfo) {
            RecommendUserInfo info = new RecommendUserInfo();
            info.setAvatar(userRegisterInfo.getAvatar());
            info.setMobile(userRegisterInfo.getMobile());
            info.setNickName(userRegisterInfo.getNickName());
            info.setUserNumber(userRegisterInfo.getUserNumber());

            // A null or empty friend list skips the check, and the flag keeps its default.
            if (!SDTextUtil.isEmptyList(lstFriends)) {
                for (UCSFriendInfo friendInfo : lstFriends) {
                    // User number and friend number are compared with ==; the first equal pair
                    // sets the flag.
                    if (info.getUserNumber() == friendInfo.getFriendNumber()) {
                        info.setMyFriend(true);
                        break;
                    }
                }
            }

            // Marks at most the first bean whose phone number equals this user's mobile.
            if (!SDTextUtil.isEmptyList(mobileContacts)) {
                for (PhoneContactBean phoneLocal : mobileContacts) {
                    if (!info.getMobile().equals(phoneLocal.getPhoneNumber())) {
                        continue;
                    }

                    phoneLocal.setHaRegister(true);
                    phoneLocal.setMyFriend(info.isMyFriend());
                    phoneLocal.setRegisterId(info.getUserNumber());
                    phoneLocal.setNickName(info.getNickName());

                    // Same face order as fetchLocalContact: server avatar, then the bean's photo,
                    // then the contact name.
                    if (!SDTextUtil.isEmpty(info.getAvatar())) {
                        phoneLocal.setContactFace(info.getAvatar());
                    } else {
                        if (SDTextUtil.isEmpty(phoneLocal.getContactFace())) {
                            phoneLocal.setContactFace(phoneLocal.getContactName()); //use contact name as alter
                        }
                    }

                    // write contact name into db
                    info.setAliaName(phoneLocal.getContactName());
                    // A user without a server avatar is stored with the bean's face, which may be
                    // the contact name.
                    if (SDTextUtil.isEmpty(info.getAvatar())) {
                        info.setAvatar(phoneLocal.getContactFace());
                    }

                    break;
                }
            }
            // Every registered user is added, even one with no matching bean, whose alias then
            // stays unset.
            lstRecommendUserInfos.add(info);
        }
        return lstRecommendUserInfos;
    }

    /**
     * Removes every run of non-digits, so "(021) 555-0101" becomes "0215550101"; null or empty
     * input gives "", which the 11-digit check then rejects.
     */
    private String getNumbers(String str) {
        if (!SDTextUtil.isEmpty(str)) {
            return str.replaceAll("\\D+", "");
        }
        return "";
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        if (mObservable != null) {
            // The merged batch stream is not held in mCompositeDisposable, so it is handled on its
            // own here.
            mObservable.unsubscribeOn(Schedulers.io());
        }
        // clear disposes every held subscription but, unlike dispose, leaves the container usable
        // if the presenter subscribes again.
        mCompositeDisposable.clear();
        // The base class is told last, after this presenter's own streams have been dropped.
        super.onDestroy(owner);
    }
}
