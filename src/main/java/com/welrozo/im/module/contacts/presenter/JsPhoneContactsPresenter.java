/*
 * Gathers phone-contact data for a lifecycle owner: it fetches the user's bound mobile numbers
 * from the account service, reads the device address book once READ_CONTACTS is granted, and
 * filters a contact list by a search string. getContacts asks for the permission and calls
 * readContact only on a grant; readContact queries the contacts provider on an io thread and hands
 * the beans back on the main thread, while searchContact runs its matcher on the computation
 * scheduler. Every Rx subscription joins one CompositeDisposable that onDestroy clears, so no
 * results are delivered after the owner is destroyed. The Rx paths report code 200 on success and
 * -1 with a null list on failure.
 */
package com.welrozo.im.module.contacts.presenter;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import cn.brameto.activity.R;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.UserBindingInfosResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.PhoneContactMatchUtil;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserBindingInfo;
import com.welrozo.im.utils.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JsPhoneContactsPresenter extends BasePresenter {


    /**
     * Extra column in the first contacts query; if that query throws, readContact queries again
     * without it.
     */
    private static final String PHONE_BOOK_LABEL = "phonebook_label";

    /**
     * Shared matcher that searchContact uses to filter contact lists.
     */
    private PhoneContactMatchUtil mPhoneContactMatchUtil;

    /**
     * Holds the permission, read and search subscriptions so onDestroy can cancel any still
     * running.
     */
    private CompositeDisposable mCompositeDisposable;

    public JsPhoneContactsPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mPhoneContactMatchUtil = new PhoneContactMatchUtil();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * The callback always fires exactly once and always gets the set, which may be empty. On a
     * response it gets the server code and message; on an exception it gets -1 and an empty
     * message.
     */
    public void getUsePhone(ArrayList<Integer> types, ReqCallback<Set<String>> reqCallback) {
        Set<String> seletedPhone = new HashSet<>();
        UCSAccount.getUserBindingInfos(mLifecycleOwner, types, new IResultReceiver<UserBindingInfosResponse>() {
            @Override
            public void complete(UserBindingInfosResponse userBindingInfosResponse) {
                if (userBindingInfosResponse.isSuccess() && userBindingInfosResponse.getResult() != null) {
                    if (!SDTextUtil.isEmptyList(userBindingInfosResponse.getResult().getResult())) {
                        for (UCSUserBindingInfo info : userBindingInfosResponse.getResult().getResult()) {
                            if (info == null) {
                                continue;
                            }
                            // Trimming before insertion makes numbers that differ only by
                            // surrounding whitespace count once in the set.
                            seletedPhone.add(info.getMobile().trim());
                        }
                    }
                }
                // Runs on both success and failure responses, so a failed response still reports
                // its own code, with an empty set.
                reqCallback.onCallback(userBindingInfosResponse.getCode(), userBindingInfosResponse.getMessage(), seletedPhone);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", seletedPhone);
            }
        });
    }


    /**
     * The Activity is required because RxPermissions is built from it and the denial dialog is
     * shown on it. A denial shows the dialog and reports -1 with the permission message and a null
     * list.
     */
    public void getContacts(final Activity context, final ReqCallback<List<ChoosePhoneContactBean>> reqCallback) {
        RxPermissions rxPermissions = new RxPermissions(context);
        mCompositeDisposable.add(rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 读取手机联系人
                            readContact(context, reqCallback);
                        } else {
                            PermissionUtil.showCommonPermissionDialog(context,Manifest.permission.READ_CONTACTS);
                            reqCallback.onCallback(-1,context.getString(R.string.contact_permission),null);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the permission request itself is reported like a read
                        // error: -1 with a null list.
                        reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers yields two
     * beans, ordered by SORT_KEY_PRIMARY. The emitter sends one list and never calls onComplete,
     * so onComplete stays empty.
     */
    private void readContact(Activity context, final ReqCallback<List<ChoosePhoneContactBean>> reqCallback) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<ChoosePhoneContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChoosePhoneContactBean>> emitter) throws Exception {
                ContentResolver contentResolver = context.getContentResolver();
                List<ChoosePhoneContactBean> choosePhoneContactBeanList = new ArrayList<>();
                Cursor cursor = null;
                // Both projections keep the same first five columns in the same order, so the
                // fixed indices 0 to 4 read below work with either cursor.
                String[] projection = new String[]{Phone.DISPLAY_NAME, Phone.LOOKUP_KEY, Phone.PHOTO_URI, Phone.NUMBER, Phone.TYPE, PHONE_BOOK_LABEL};
                String[] projection2 = new String[]{Phone.DISPLAY_NAME, Phone.LOOKUP_KEY, Phone.PHOTO_URI, Phone.NUMBER, Phone.TYPE};
                try {
                    // If this query throws an Exception it is retried with projection2; an Error
                    // is swallowed and leaves the cursor null.
                    cursor = contentResolver.query(Phone.CONTENT_URI,
                            projection, null, null, Phone.SORT_KEY_PRIMARY);
                } catch (Exception e) {
                    // retry without the phonebook label column
                    cursor = contentResolver.query(Phone.CONTENT_URI,
                            projection2, null, null, Phone.SORT_KEY_PRIMARY);
                } catch (Error error) {

                }
                // A null cursor yields an empty list, which the subscriber reports as code 200 and
                // not as a failure.
                if (cursor == null) {
                    emitter.onNext(new ArrayList<ChoosePhoneContactBean>());
                    return;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // get the contact's information
                        String name = cursor.getString(0);
                        String lookupKey = cursor.getString(1);
                        String photoUri = cursor.getString(2);
                        // Only digits are kept, so "+1 (555) 010-2345" becomes "15550102345".
                        String contactNumber = getNumbers(cursor.getString(3));
                        int type = cursor.getInt(4);

                        String firstLetter = "";
                        String fullPinyin = "";
                        // A column count of 6 means the first projection succeeded. A non-empty
                        // label gives the first letter directly, e.g. "b" becomes "B", and
                        // fullPinyin stays "" in that branch.
                        if (cursor.getColumnCount() == 6 && !SDTextUtil.isEmpty(cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABEL)))) {
                            UCSLogUtils.d(PHONE_BOOK_LABEL + "=" + cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABEL)));
                            firstLetter = cursor.getString(cursor.getColumnIndex(PHONE_BOOK_LABEL)).toUpperCase().substring(0, 1);
                        } else if (!SDTextUtil.isEmpty(name)) {
                            // Without a label, the letter is the first character of the name's
                            // pinyin, built with an empty separator and upper-cased; an empty name
                            // or an empty pinyin falls back to "#".
                            fullPinyin = Pinyin.toPinyin(name, "");
                            if (!SDTextUtil.isEmpty(fullPinyin)) {
                                firstLetter = fullPinyin.toUpperCase().substring(0, 1);
                            } else {
                                firstLetter = "#";
                            }
                        } else {
                            firstLetter = "#";
                        }

                        ChoosePhoneContactBean choosePhoneContactBean = new ChoosePhoneContactBean();
                        choosePhoneContactBean.setContactName(name);
                        choosePhoneContactBean.setContactFace(photoUri);
                        choosePhoneContactBean.setFirstLetter(firstLetter);
                        choosePhoneContactBean.setPinyin(fullPinyin);
                        choosePhoneContactBean.setPhoneNumber(contactNumber);
                        choosePhoneContactBeanList.add(choosePhoneContactBean);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                emitter.onNext(choosePhoneContactBeanList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<ChoosePhoneContactBean>>() {
                    @Override
                    public void onNext(List<ChoosePhoneContactBean> choosePhoneContactBeans) {
                        // Code 200 with an empty message marks success for callers; an empty list
                        // is still success.
                        reqCallback.onCallback(200, "", choosePhoneContactBeans);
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
     * Filtering runs off the main thread on the computation scheduler. isMatch receives the
     * caller's list and search string unchanged, and its result is delivered on the main thread
     * with code 200.
     */
    public void searchContact(final List<ChoosePhoneContactBean> original, final String reg, final ReqCallback<List<ChoosePhoneContactBean>> reqCallback) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<ChoosePhoneContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChoosePhoneContactBean>> emitter) throws Exception {
                emitter.onNext(mPhoneContactMatchUtil.isMatch(original, reg));
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<ChoosePhoneContactBean>>() {
                    @Override
                    public void onNext(List<ChoosePhoneContactBean> choosePhoneContactBeans) {
                        reqCallback.onCallback(200, "", choosePhoneContactBeans);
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
     * Strips every non-digit character; null or empty input returns "" so callers never get null.
     */
    private String getNumbers(String num) {
        if (!SDTextUtil.isEmpty(num)) {
            return num.replaceAll("\\D+", "");
        }
        return "";
    }


    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // clear() disposes every pending subscription, so a pending read or search stops and its
        // callback is never invoked.
        mCompositeDisposable.clear();
        super.onDestroy(owner);
    }
}
