/*
 * Runs one keyword search over three contact sources in turn (friends, the enterprise directory,
 * then group members) and hands a single merged list with no repeated user ids to one callback.
 * Each private builder wraps one asynchronous UCSSearch call in an Observable that emits exactly
 * one list and then completes, even when the request fails, so Observable.concat can move on to
 * the next source. searchContact runs the chain on the IO scheduler and merges results on the main
 * thread, keyed by user id. It reports once, on completion or on timeout. The multi-choose flag
 * and the disabled-user list must be set before the search starts, because all three sources read
 * them while building results. stopSearch cancels the running chain through the stored Disposable.
 */
package com.welrozo.im.module.search.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.search.SearchConfig;
import com.welrozo.im.module.search.bean.SearchContactBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterUserSearch;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSGroupMemberSearch;
import com.welrozo.search.UCSSearch;
import com.welrozo.search.response.SearchEnterUserResponse;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.response.SearchGroupMemberResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 通过级联操作搜索好友、企业联系人、群成员
 */

public class SearchContactPresenter extends BasePresenter {

    /**
     * When false, any user found in disabledUsers is dropped from all three sources. When true,
     * which is the default, the disabled list is ignored.
     */
    private boolean isMultiChoose = true;
    /**
     * Compared against the friend number, the enterprise user id and the group member number. It
     * is consulted only when isMultiChoose is false and the list is non-empty.
     */
    private ArrayList<Integer> disabledUsers = new ArrayList<>();
    /**
     * Turns the keyword and page size into the request parameters for each of the three searches.
     */
    private SearchConfig mSearchConfig = new SearchConfig();
    /**
     * Both fields hold only the most recent search, since each searchContact call overwrites them,
     * so stopSearch can reach only the latest one.
     */
    private Observable mObservable;
    private Disposable mDisposable;

    public SearchContactPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void setMultiChoose(boolean multiChoose) {
        isMultiChoose = multiChoose;
    }

    public void setDisabledUsers(ArrayList<Integer> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    /**
     * 搜索联系人级联操作 + 去重
     *
     * @param keyword     搜索关键字
     * @param reqCallback 回调
     */
    public void searchContact( String keyword, final ReqCallback<ArrayList<SearchContactBean>> reqCallback) {
        // Accumulates beans across all three sources. It is passed to the callback from both
        // onError and onComplete, so results merged before a failure are still delivered.
        final ArrayList<SearchContactBean> contactList = new ArrayList<>();
        // Holds the user ids already added. Set.add returns false for an id seen before, which is
        // how duplicates are recognised.
        final Set<Integer> removalSet = new HashSet<>();
        ArrayList<Observable<ArrayList<SearchContactBean>>> observableList = new ArrayList<>();
        //concat串联，flatmap会打乱
        //好友查询
        observableList.add(getFriendContactSearchObservable(keyword,20));
        // 企业通讯录查询
        observableList.add(getEnterContactSearchObServable(keyword,20));
        //群成员查询
        observableList.add(getGroupMemberSearchObservable(keyword,20));
        // concat subscribes to each source only after the previous one completes, so lists arrive
        // in the order friend, enterprise, group, and that order decides which duplicate is kept.
        mObservable = Observable.concat(observableList);
        // The 30-second timeout covers the whole chain, not each source separately. If it expires,
        // onError runs and the callback receives whatever was merged by then.
        mObservable.subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchContactBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so stopSearch can dispose it. After disposal none of the methods
                        // below run, so reqCallback is not called for that search.
                        mDisposable = d;
                    }
                    @Override
                    public void onNext(ArrayList<SearchContactBean> tempList) {
                        // Empty lists are skipped. The type check looks only at the first bean, so
                        // a list is merged or skipped as a whole.
                        if (!SDTextUtil.isEmptyList(tempList) && tempList.get(0).getSearchType() == 2) {
                            for (SearchContactBean bean : tempList) {
                                // Example: if user 7 is both a friend and a group member, the
                                // friend bean is added first, and the later group bean is rejected
                                // because add returns false.
                                if (removalSet.add(bean.getUserId())) {
                                    contactList.add(bean);
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors, including the timeout, report the same code 200 as onComplete,
                        // together with the partial list.
                        reqCallback.onCallback(200, "", contactList);
                    }
                    @Override
                    public void onComplete() {
                        reqCallback.onCallback(200, "", contactList);
                    }
                });
    }
    //好友搜索
    private Observable<ArrayList<SearchContactBean>> getFriendContactSearchObservable(String keyword, final int pagrSize) {
        // A new list is created for each builder call and captured by the receiver below. It is
        // filled and then emitted as the only item.
        final ArrayList<SearchContactBean> userInfoList = new ArrayList<>();
        return  Observable.create(new ObservableOnSubscribe<ArrayList<SearchContactBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchContactBean>> emitter) throws Exception {
                // The result arrives later through the receiver, so the emitter is signalled from
                // inside those callbacks rather than from subscribe itself.
                UCSSearch.searchFriendInfo(
                        mLifecycleOwner,
                        mSearchConfig.getSearchParam(keyword, pagrSize),
                        0,
                        new IResultReceiver<SearchFriendInfoResponse>() {
                            @Override
                            public void complete(SearchFriendInfoResponse result) {
                                if (result.isSuccess() && !SDTextUtil.isEmptyList(result.getResult())) {
                                    for (UCSFriendInfo info : result.getResult()) {
                                        if (!SDTextUtil.isEmptyList(disabledUsers)
                                                && !isMultiChoose
                                                && disabledUsers.contains(info.getFriendNumber())) {
                                            // Disabled users are skipped before any bean is built,
                                            // so they never reach the merge step.
                                            continue;
                                        }
                                        SearchContactBean bean = new SearchContactBean(2);
                                        bean.setUserAvatar(info.getAvatar());
                                        bean.setSessionType(UCSSessionType.USER);
                                        // The count is the size of the raw result list, taken
                                        // before disabled users are skipped. For example, 5
                                        // friends returned with 2 disabled gives 3 beans that each
                                        // show 5.
                                        bean.setSearchCount(result.getResult().size());
                                        bean.setUserId(info.getFriendNumber());
                                        // The sign is two resource strings joined together.
                                        bean.setUserSign(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from)
                                                + UCSChatApplication.mContext.getString(R.string.myfriend));
                                        bean.setUserName(info.getNickName());
                                        //匹配关键字
                                        if (info.getMobile().contains(keyword)) {
                                            bean.setSearchKey(info.getMobile());
                                        } else if (info.getHomeTelephone().contains(keyword)) {
                                            bean.setSearchKey(info.getHomeTelephone());
                                        }
                                        userInfoList.add(bean);
                                    }
                                }
                                // Exactly one onNext followed by onComplete, here and in
                                // onException, lets concat start the next source instead of
                                // stalling until the timeout.
                                emitter.onNext(userInfoList);
                                emitter.onComplete();
                            }
                            @Override
                            public void onException(Throwable exc) {
                                // A failed request still emits the list, so the later sources keep
                                // running.
                                emitter.onNext(userInfoList);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }
    //企业联系人查询（企业通讯录）
    private Observable<ArrayList<SearchContactBean>> getEnterContactSearchObServable(String keyword, final int pageSize) {
        final ArrayList<SearchContactBean> userInfoList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchContactBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchContactBean>> emitter) throws Exception {
                UCSSearch.searchEnterUser(
                        mLifecycleOwner,
                        mSearchConfig.getSearchParam(keyword, pageSize),
                        0,
                        0,
                        new IResultReceiver<SearchEnterUserResponse>() {
                            @Override
                            public void complete(SearchEnterUserResponse result) {
                                if (result.isSuccess() && !SDTextUtil.isEmptyList(result.getResult())) {
                                    for (UCSEnterUserSearch search : result.getResult()) {
                                        if (!SDTextUtil.isEmptyList(disabledUsers)
                                                && !isMultiChoose
                                                && disabledUsers.contains(search.getUserId())) {
                                            // Same rule as for friends, here matched on the
                                            // enterprise user id.
                                            continue;
                                        }
                                        SearchContactBean bean = new SearchContactBean(2);
                                        bean.setUserAvatar(search.getAvatar());
                                        //TODO 这里设置搜索总数，返回为当前匹配数，还是所有的数据
                                        bean.setSearchCount(result.getResult().size());
                                        bean.setUserId(search.getUserId());
                                        bean.setSessionType(UCSSessionType.USER);
                                        // The enterprise id is carried over here and in the group
                                        // source, but not for friends.
                                        bean.setEnterId(search.getEnterId());
                                        // The sign comes from a format resource filled with the
                                        // enterprise name and the department name.
                                        bean.setUserSign(UCSChatApplication.getContext()
                                                .getString(R.string.session_user_message_content,
                                                        search.getEnterName(), search.getDeptName()));
                                        bean.setUserName(search.getRealName());
                                        //匹配关键字
                                        if (search.getMobile().contains(keyword)) {
                                            bean.setSearchKey(search.getMobile());
                                        } else if (search.getOfficePhone().contains(keyword)) {
                                            bean.setSearchKey(search.getOfficePhone());
                                        }
                                        userInfoList.add(bean);
                                    }
                                }
                                // Same contract as the friend source: one list, then completion.
                                emitter.onNext(userInfoList);
                                emitter.onComplete();
                            }
                            @Override
                            public void onException(Throwable exc) {
                                emitter.onNext(userInfoList);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    // 群成员查询
    private Observable<ArrayList<SearchContactBean>> getGroupMemberSearchObservable( String keyword, final int pageSize) {
        final ArrayList<SearchContactBean> contactList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchContactBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchContactBean>> emitter) throws Exception {
                UCSSearch.searchGroupMember(
                        mLifecycleOwner, mSearchConfig.getSearchParam(keyword, pageSize),  0,
                        new IResultReceiver<SearchGroupMemberResponse>() {
                            @Override
                            public void complete(SearchGroupMemberResponse result) {
                                if (result.isSuccess() && !SDTextUtil.isEmptyList(result.getResult())) {
                                    for (UCSGroupMemberSearch search : result.getResult()) {//返回值ArrayList<UCSGroupMemberSearch>
                                        if (search.getGroupInfo() != null && !SDTextUtil.isEmptyList(search.getGroupMembers())) {
                                            for (UCSGroupMember member : search.getGroupMembers()) {
                                                if (!SDTextUtil.isEmptyList(disabledUsers)
                                                        && !isMultiChoose
                                                        && disabledUsers.contains(member.getUserNumber())) {
                                                    continue;
                                                }
                                                SearchContactBean bean = new SearchContactBean(2);
                                                bean.setUserAvatar(member.getAvatar());
                                                //TODO 这里设置搜索总数，返回为当前匹配数，还是所有的数据
                                                bean.setSearchCount(result.getResult().size());
                                                bean.setUserId(member.getUserNumber());
                                                bean.setSessionType(UCSSessionType.USER);
                                                bean.setUserSign(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from)
                                                        + UCSChatApplication.mContext.getString(R.string.group));
                                                // Group members get no search key, unlike the other
                                                // two sources.
                                                bean.setUserName(member.getNickName());
                                                bean.setEnterId(search.getGroupInfo().getEnterId());
                                                contactList.add(bean);
                                            }
                                        }
                                    }
                                }
                                // One emission followed by completion, whether the result
                                // succeeded or was empty.
                                emitter.onNext(contactList);
                                emitter.onComplete();
                            }
                            @Override
                            public void onException(Throwable exc) {
                                emitter.onNext(contactList);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Both fields are null-checked, so calling this before any search has started does nothing.
     */
    public void stopSearch() {
        if (mObservable != null) {
            mObservable.unsubscribeOn(Schedulers.io());
        }
        if (mDisposable != null) {
            // Disposing stops delivery, so neither onComplete nor onError reaches reqCallback.
            mDisposable.dispose();
        }
    }
}
