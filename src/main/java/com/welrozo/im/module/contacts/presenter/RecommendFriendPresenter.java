/*
 * Reads the device address book on an IO thread, keeps 11-digit numbers other than the user's own,
 * and sends them in batches of up to 100 to UCSAccount.getUserRegisterInfos to find which contacts
 * have accounts. The merged batch results are joined with the user's friend list in fetchData,
 * where each registered contact becomes a RecommendUserInfo flagged as friend or not and named
 * after the local contact. That list is then saved through UCSSession and passed to the caller's
 * ReqCallback. The flag isInRequest spans the chain from readContact to its last callback, so a
 * second readContact call while one is running returns at once. getLocalRecommend and the public
 * getMyFriend work on the list already stored in UCSSession, not on the address book.
 */
package com.welrozo.im.module.contacts.presenter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.GetUserRegisterInfosResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.PhoneSimpleBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserRegisterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.utils.SharePrefs;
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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class RecommendFriendPresenter extends BasePresenter {

    /**
     * Extra column asked for in the first contacts query; if the provider rejects the query,
     * readContact retries without this column.
     */
    private static final String PHONE_BOOK_LABEL = "phonebook_label";
    /**
     * Set when readContact starts and cleared where the chain ends: no contacts, a failed contact
     * read, failed or timed-out batch requests, no registered users, and both outcomes of the
     * private getMyFriend.
     */
    private boolean isInRequest = false;
    /**
     * Holds the contact-reading subscription so that onDestroy can dispose it and its onNext no
     * longer runs once the owner is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RecommendFriendPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取本地好友推荐列表
     */
    public void getLocalRecommend(final ReqCallback<List<RecommendUserInfo>> reqCallback) {
        // Loads the recommendations already saved through UCSSession; the callback runs only while
        // isDestroy() is false.
        UCSSession.getRecommendAllList(new DaoReqCallback<List<RecommendUserInfo>>() {
            @Override
            public void onCallback(int code, String msg, List<RecommendUserInfo> result) {
                if (!isDestroy()) {
                    reqCallback.onCallback(code, msg, result);
                }
            }
        });
    }

    /**
     * 获取我的好友，判断是否在推荐好友里面，如果在过滤
     */
    public void getMyFriend(final List<RecommendUserInfo> recommendUserInfos, final ReqCallback<List<RecommendUserInfo>> reqCallback) {
        // With nothing to filter the method returns without calling reqCallback. It also stays
        // silent when the friend request fails, when the friend list is empty, or when no
        // recommended user is a friend, so the caller hears back only when the list changed.
        if (SDTextUtil.isEmptyList(recommendUserInfos)) {
            return;
        }
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            ArrayList<UCSFriendInfo> ucsFriendInfos = response.getResult().getFriendInfoList();
                            if (SDTextUtil.isEmptyList(ucsFriendInfos)) {
                                return;
                            }
                            List<Integer> idLists = new ArrayList<>();
                            // The explicit Iterator lets matched entries be removed while looping;
                            // removing inside a for-each loop would throw
                            // ConcurrentModificationException. Example: recommended users 5, 7 and
                            // 9 with friends 7 and 9 leave the list as [5] and idLists as [7, 9].
                            for (Iterator<RecommendUserInfo> iterator = recommendUserInfos.iterator(); iterator.hasNext(); ) {
                                RecommendUserInfo recommendUserInfo = iterator.next();
                                for (UCSFriendInfo ucsFriendInfo : ucsFriendInfos) {
                                    if (recommendUserInfo.getUserNumber() == ucsFriendInfo.getFriendNumber()) {
                                        idLists.add(recommendUserInfo.getUserNumber());
                                        // Changes the caller's own list in place, and that same
                                        // list object is what reqCallback later receives.
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }

                            if (!SDTextUtil.isEmptyList(idLists)) {
                                // Runs before the isDestroy check, so the stored data is updated
                                // even if the screen has already closed.
                                UCSSession.updateFriendById(idLists);
                                if (!isDestroy()) {
                                    if (reqCallback != null) {
                                        reqCallback.onCallback(200, "", recommendUserInfos);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }


    /**
     * 手机上传通讯录获取推荐好友办法
     */
    public void readContact(final Activity activity, final ReqCallback<ArrayList<RecommendUserInfo>> reqCallback) {
        // A call made while an earlier read and lookup are still running is dropped without any
        // callback.
        if (isInRequest) {
            return;
        }
        isInRequest = true;
        // Only the application context is used inside the IO-thread work; the Activity itself is
        // not referenced there.
        final Context applicationContext = activity.getApplicationContext();
        // The emitter calls onNext once and never onComplete, so the observer's onNext drives the
        // next step.
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<PhoneSimpleBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PhoneSimpleBean>> emitter) throws Exception {
                        List<PhoneSimpleBean> phoneNumbers = new ArrayList<PhoneSimpleBean>();

                        ContentResolver cr = applicationContext.getContentResolver();

                        Cursor cursor = null;
                        try {
                            // The projection order fixes the column indexes read below: 0 is the
                            // display name, 2 the photo URI and 3 the number. The fallback query
                            // keeps these columns in the same places, so the same reads work on
                            // either cursor. Rows are ordered by sort_key.
                            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    new String[]{
                                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                            ContactsContract.Contacts.LOOKUP_KEY,
                                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            ContactsContract.CommonDataKinds.Phone.TYPE,
                                            PHONE_BOOK_LABEL
                                    }, null, null, "sort_key");
                        } catch (Exception e) {
                            // Retry without PHONE_BOOK_LABEL after an Exception from the first
                            // query; an exception from this retry leaves subscribe, and
                            // Observable.create routes it to onError.
                            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    new String[]{
                                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                            ContactsContract.Contacts.LOOKUP_KEY,
                                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            ContactsContract.CommonDataKinds.Phone.TYPE
                                    }, null, null, "sort_key");
                        } catch (Error error) {
                        }
                        // An Error from the first query is swallowed and leaves cursor null, as
                        // does a provider that returns no cursor; both cases emit an empty list,
                        // which getRecommendFriend reports as code -1.
                        if (cursor == null) {
                            emitter.onNext(new ArrayList<PhoneSimpleBean>());
                            return;
                        }
                        // The count check together with moveToFirst keeps the do-while from
                        // reading a row of an empty cursor.
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                String name = cursor.getString(0);
                                // Only digits are kept, so "123-4567-8901" becomes "12345678901"
                                // (11 digits, kept), while "+86 123 4567 8901" becomes 13 digits
                                // and is skipped by the length check below.
                                String phone = getNumbers(cursor.getString(3));

                                // A continue inside do-while jumps to the while condition, so
                                // moveToNext still advances the cursor.
                                if (phone.length() != 11) {
                                    continue;
                                }
                                // Runs only when user info exists; the comparison is an exact
                                // string match, so a stored mobile in any other format than bare
                                // digits would not match.
                                if (UCSChat.getUserInfoEntity() != null) {
                                    //移除自己号码
                                    if (phone.equals(UCSChat.getUserInfoEntity().getMobile())) {
                                        continue;
                                    }
                                }

                                String avatar = cursor.getString(2);

                                PhoneSimpleBean bean = new PhoneSimpleBean();
                                bean.setContactName(name);
                                bean.setContactFace(avatar);
                                bean.setPhoneNumber(phone);

                                phoneNumbers.add(bean);
                            } while (cursor.moveToNext());
                        }
                        // The list is emitted after the cursor is closed; it holds copied strings,
                        // so it stays usable.
                        cursor.close();
                        emitter.onNext(phoneNumbers);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<PhoneSimpleBean>>() {
                    @Override
                    public void onNext(List<PhoneSimpleBean> mobileContacs) {
                        // The recommendation time is stored as soon as contacts are read, before
                        // any server request, so it is recorded even if the lookup later fails.
                        SharePrefs.setRecommendTime(applicationContext, System.currentTimeMillis());

                        // Runs on the main thread because of observeOn; from here
                        // getRecommendFriend and its callbacks are the ones that clear
                        // isInRequest.
                        getRecommendFriend(mobileContacs, reqCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A contact read that threw ends the chain here, so the guard is cleared
                        // before -1 is reported with the request_error string.
                        isInRequest = false;
                        if (!isDestroy()) {
                            if (reqCallback != null) {
                                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), null);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Keeps the merged batch observable from the latest getRecommendFriend call so that onDestroy
     * can reach it.
     */
    private Observable mObservable;

    /**
     * 获取推荐好友
     * 每次最多传递100个手机号码，按此分批请求
     */
    private void getRecommendFriend(final List<PhoneSimpleBean> mobileContacs, final ReqCallback<ArrayList<RecommendUserInfo>> reqCallback) {
        // An empty contact list ends the chain with code -1 and a null list.
        if (SDTextUtil.isEmptyList(mobileContacs)) {
            isInRequest = false;
            if (!isDestroy() && reqCallback != null) {
                reqCallback.onCallback(-1, "", null);
            }
            return;
        }
        ArrayList<String> phones = new ArrayList<>();
        for (PhoneSimpleBean phoneSimpleBean : mobileContacs) {
            phones.add(phoneSimpleBean.getPhoneNumber());
        }
        // The batch count is phones.size() / 100 + 1, and each batch is one request for at most
        // 100 numbers. With 250 numbers there are 3 batches, [0,100), [100,200) and [200,250);
        // with 40 numbers there is a single batch, [0,40).
        List<Observable<ArrayList<UCSUserRegisterInfo>>> observables = new ArrayList<>();
        //如果小于一百，没有限制
        int size = (phones.size() / 100) + 1;
        //一次最多传递100个
        for (int i = 0; i < size; i++) {
            // A new list for each batch, filled from a subList view, so each request gets a list
            // of its own rather than a view into phones.
            ArrayList<String> mobiles = new ArrayList<>();
            // The last batch runs up to phones.size() because it may hold fewer than 100 numbers;
            // every other batch takes exactly 100.
            if (i == size - 1) {
                //最后一次长度可能小于一百
                List<String> stringList = phones.subList(i * 100, phones.size());
                mobiles.addAll(stringList);
            } else {
                List<String> stringList = phones.subList(i * 100, (i + 1) * 100);
                mobiles.addAll(stringList);
            }
            // Creating the observable sends nothing yet; the request runs only when the merged
            // observable is subscribed.
            observables.add(getRecommendObservable(mobiles));
        }

        //当请求中可能大于一个时候，使用Merge合并
        mObservable = Observable.merge(observables);
        // Filled in onNext as batches finish, in whatever order merge delivers them, and read only
        // in onComplete, after every batch has emitted.
        final ArrayList<UCSUserRegisterInfo> resultList = new ArrayList<>();
        // merge subscribes to all batch observables at once. The timeout turns the chain into an
        // error, handled in onError, if 30 seconds pass before the first result or between two
        // results.
        mObservable.subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<UCSUserRegisterInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<UCSUserRegisterInfo> value) {
                        if (!SDTextUtil.isEmptyList(value)) {
                            resultList.addAll(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //如果失败
                        if (!isDestroy()) {
                            if (reqCallback != null) {
                                reqCallback.onCallback(-1, "", null);
                            }
                        }
                        // The failure callback ends the chain, so the guard is cleared here.
                        isInRequest = false;
                    }

                    @Override
                    public void onComplete() {
                        // Non-empty results go on to the friend lookup, which clears isInRequest
                        // itself. No registered contacts gives code 200 with a null list, not an
                        // empty one.
                        if (!SDTextUtil.isEmptyList(resultList)) {
                            //符合条件获取推荐好友的信息，标记已经是好友
                            getMyFriend(resultList, mobileContacs, reqCallback);
                        } else {
                            if (!isDestroy() && reqCallback != null) {
                                reqCallback.onCallback(200, "", null);
                            }
                            isInRequest = false;
                        }
                    }
                });
    }


    /**
     * 创建观察者，请求接口数据
     */
    private Observable<ArrayList<UCSUserRegisterInfo>> getRecommendObservable(final ArrayList<String> mobiles) {
        // Wraps one batch request as an observable that emits exactly one list and then completes,
        // even when the request fails. A failed batch therefore adds nothing to resultList, and
        // the merge does not error, so one bad batch does not cancel the others.
        return Observable.create(new ObservableOnSubscribe<ArrayList<UCSUserRegisterInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<UCSUserRegisterInfo>> emitter) throws Exception {
                UCSAccount.getUserRegisterInfos(mLifecycleOwner, mobiles, new IResultReceiver<GetUserRegisterInfosResponse>() {
                    @Override
                    public void complete(GetUserRegisterInfosResponse response) {
                        // Starts as an empty list so that a null response, a failed response or a
                        // missing result still emits a list.
                        ArrayList<UCSUserRegisterInfo> ucsUserRegisterInfos = new ArrayList<>();
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response.getResult() != null && response.getResult().getResult() != null) {
                                    // The server result may itself be null, and the empty list
                                    // is then kept, because RxJava rejects a null onNext.
                                    ucsUserRegisterInfos = response.getResult().getResult();
                                }
                            }
                        }
                        emitter.onNext(ucsUserRegisterInfos);
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        emitter.onNext(new ArrayList<UCSUserRegisterInfo>());
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    /**
     * 获取登录人好友列表
     * <p>
     * 推荐人已是好友时做标记
     */
    private void getMyFriend(final ArrayList<UCSUserRegisterInfo> ucsUserRegisterInfos, final List<PhoneSimpleBean> mobileContacs, final ReqCallback<ArrayList<RecommendUserInfo>> reqCallback) {
        // Whatever the friend request returns, the registered users are turned into
        // recommendations, saved and reported with code 200; a failed request only means that no
        // entry gets a friend flag.
        UCSContacts.getFriends(mLifecycleOwner, new IResultReceiver<GetFriendResponse>() {
            @Override
            public void complete(GetFriendResponse response) {
                ArrayList<UCSFriendInfo> ucsFriendInfoArrayList = new ArrayList<>();
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            ucsFriendInfoArrayList = response.getResult().getFriendInfoList();
                        }
                    }
                }

                ArrayList<RecommendUserInfo> recommendUserInfoList = fetchData(ucsUserRegisterInfos, mobileContacs, ucsFriendInfoArrayList);
                // Saved before the isDestroy check, so results reach storage even if the screen
                // has closed; the guard is cleared last in both branches.
                UCSSession.updateInsertInfo(recommendUserInfoList);
                if (!isDestroy()) {
                    if (reqCallback != null) {
                        reqCallback.onCallback(200, "", recommendUserInfoList);
                    }
                }
                isInRequest = false;
            }

            @Override
            public void onException(Throwable throwable) {
                // With no friend list, setMyFriend is never called for any entry.
                ArrayList<RecommendUserInfo> recommendUserInfoList = fetchData(ucsUserRegisterInfos, mobileContacs, null);
                UCSSession.updateInsertInfo(recommendUserInfoList);
                if (!isDestroy()) {
                    if (reqCallback != null) {
                        reqCallback.onCallback(200, "", recommendUserInfoList);
                    }
                }
                isInRequest = false;
            }
        });
    }


    /**
     * 过滤推荐回来数据
     */
    private ArrayList<RecommendUserInfo> fetchData(ArrayList<UCSUserRegisterInfo> registerInfos, List<PhoneSimpleBean> mobileContacs, ArrayList<UCSFriendInfo> ucsFriendInfos) {
        // Builds one RecommendUserInfo for each registered user except the logged-in user. Each
        // copies the server fields, is marked as a friend when its user number appears in
        // ucsFriendInfos, and takes as alias the name of the local contact whose number equals the
        // server mobile.
        ArrayList<RecommendUserInfo> recommendUserInfos = new ArrayList<>();
        if (SDTextUtil.isEmptyList(registerInfos)) {
            return recommendUserInfos;
        }
        // A registered user whose number equals UCSChat.getUid() is skipped, so users are never
        // recommended to themselves.
        for (UCSUserRegisterInfo ucsUserRegisterInfo : registerInfos) {
            //过滤自己
            if (ucsUserRegisterInfo.getUserNumber() == UCSChat.getUid()) {
                continue;
            }
            RecommendUserInfo recommendUserInfo = new RecommendUserInfo();
            recommendUserInfo.setAvatar(ucsUserRegisterInfo.getAvatar());
            recommendUserInfo.setMobile(ucsUserRegisterInfo.getMobile());

            recommendUserInfo.setNickName(ucsUserRegisterInfo.getNickName());
            recommendUserInfo.setUserNumber(ucsUserRegisterInfo.getUserNumber());

            if (!SDTextUtil.isEmptyList(ucsFriendInfos)) {
                for (UCSFriendInfo ucsFriendInfo : ucsFriendInfos) {
                    if (recommendUserInfo.getUserNumber() == ucsFriendInfo.getFriendNumber()) {
                        recommendUserInfo.setMyFriend(true);
                        break;
                    }
                }
            }

            // The first contact with the same number wins; if the address book has duplicates, the
            // later names are ignored.
            if (!SDTextUtil.isEmptyList(mobileContacs)) {
                for (PhoneSimpleBean phoneSimpleBean : mobileContacs) {
                    if (recommendUserInfo.getMobile().equals(phoneSimpleBean.getPhoneNumber())) {
                        recommendUserInfo.setAliaName(phoneSimpleBean.getContactName());
                        // A missing server avatar falls back to the contact's photo URI, or, if
                        // that is empty too, to the contact name; a contact "Ann" with no photo
                        // gives the avatar "Ann".
                        if (SDTextUtil.isEmpty(recommendUserInfo.getAvatar())) {
                            String head = SDTextUtil.isEmpty(phoneSimpleBean.getContactFace()) ? phoneSimpleBean.getContactName() : phoneSimpleBean.getContactFace();
                            recommendUserInfo.setAvatar(head);
                        }
                        break;
                    }
                }
            }
            recommendUserInfos.add(recommendUserInfo);
        }

        return recommendUserInfos;
    }


    /**
     * Strips every non-digit; an empty input becomes "", which then fails the 11-digit check in
     * readContact.
     */
    private String getNumbers(String str) {
        return !SDTextUtil.isEmpty(str) ? str.replaceAll("\\D+", "") : "";
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        if (mObservable != null) {
            mObservable.unsubscribeOn(Schedulers.io());
        }
        // Disposes the contact-reading subscription, so the result of a read still running is
        // dropped.
        mCompositeDisposable.clear();
        super.onDestroy(owner);
    }
}
