/*
 * Runs the app's combined search: each public search method builds a list of Rx sources, one per
 * kind of SDK lookup (enterprise names, department names, friends, same-enterprise users, group
 * members, group names, chat records), chains them with Observable.concat so they run one after
 * another, and gathers their emitted lists into SearchAllBean results handed to a ReqCallback on
 * the main thread. Every source turns one SDK response into SearchAllBeans tagged with a numeric
 * search type (1 enterprises and departments, 2 people, 3 groups, 4 chat sessions) and never
 * signals an error, so a failed lookup just adds nothing and the next source still runs. The
 * collectors route or filter each emitted list by the type of its first bean and drop duplicates
 * by search id. The chain started last is kept in mObservable and mDisposable, which stopSearch
 * uses to cancel it, while the two chat-record methods skip Rx and answer straight from the SDK
 * callback.
 */
package com.welrozo.im.module.search.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.search.SearchConfig;
import com.welrozo.im.module.search.bean.SearchAllBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSearchMessageByTotalResult;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSessionMesssageRecord;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterDeptSearch;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterUserSearch;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSGroupMemberSearch;
import com.welrozo.im.utils.ChatMessageParseUtil;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.msg.message.bean.response.SearchMessageByTotalResponse;
import com.welrozo.search.UCSSearch;
import com.welrozo.search.response.SearchEnterDeptNameResponse;
import com.welrozo.search.response.SearchEnterNameResponse;
import com.welrozo.search.response.SearchEnterUserResponse;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.response.SearchGroupMemberResponse;
import com.welrozo.search.response.SearchGroupNameResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * The result lists each search fills are local to that call, so the only state shared between
 * calls is the search config and the two fields holding the last started chain.
 */
public class SearchAllPresenter extends BasePresenter {

    /**
     * Turns a key and a count into the parameter object that every UCSSearch call below receives;
     * one instance serves all searches.
     */
    private SearchConfig mSearchConfig = new SearchConfig();
    /**
     * The concat chain of the search started last; each public Rx search overwrites it.
     */
    private Observable mObservable;
    /**
     * Handle of the subscription started last, stored in onSubscribe; a new search replaces it, so
     * stopSearch can reach only the most recent one.
     */
    private Disposable mDisposable;

    /**
     * mLifecycleOwner, which every SDK call here receives, is the owner handed to BasePresenter.
     */
    public SearchAllPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Calls back once with up to four sections in the order enterprises, contacts, groups, chat
     * records. result adds the enterprise and department lookups and chat adds the chat-record
     * lookup; the four people and group lookups always run. Each of the first three sections is
     * deduplicated by search id and cut to three, e.g. contacts with ids a, b, a, c, d become a,
     * b, c with c flagged as having more, while chat records are cut inside their own source.
     */
    public void searchAll(String key, boolean result, boolean chat, ReqCallback<ArrayList<SearchAllBean>> callback) {
        //搜索企业
        ArrayList<SearchAllBean> enterNames = new ArrayList<>();
        //搜索联系人
        ArrayList<SearchAllBean> accountsContact = new ArrayList<>();
        //搜索群
        ArrayList<SearchAllBean> accountsGroup = new ArrayList<>();
        //搜索聊天记录
        ArrayList<SearchAllBean> chatRecords = new ArrayList<>();

        // The order of adds is the order concat runs the lookups; routing in onNext goes by type,
        // not position, but within a section this order decides which duplicate survives removal,
        // since the first bean with a given id is kept.
        ArrayList<Observable<ArrayList<SearchAllBean>>> observables = new ArrayList<>();
        //搜索所有数据
        final int searchCount = 4;
        // Enterprise and department beans are both type 1, so they share the enterNames section
        // and one dedup pass.
        if (result) {
            //企业名称搜索
            observables.add(getEnterNameSearchObservable(key, searchCount));
            //部门名称搜索
            observables.add(getDeptNameSearchObservable(key, searchCount));
        }
        //联系人搜索
        observables.add(getFriendContactSearchObservable(key, searchCount));
        //同企业用户搜索
        observables.add(getEnterContactSearchObServable(key, searchCount));
        //群成员搜索
        observables.add(getGroupMemberSearchObservable(key, searchCount));
        //群名称搜索
        observables.add(getGroupNameSearchObservable(key, searchCount));
        // The chat lookup takes its count as a byte, hence the cast of the same value 4.
        if (chat) {
            //聊天记录搜索
            observables.add(getChatSearchThreeObservable(key, (byte) searchCount));
        }
        //依次搜索
        mObservable = Observable.concat(observables);
        // subscribeOn starts each source's SDK call from an io thread, and observeOn moves every
        // emission to the main thread, so the four local lists are only touched there. timeout
        // errors the chain when the first list, or any list after the previous one, takes more
        // than 30 seconds, which lands in onError. Concat subscribes to the next source only after
        // the current one completes, so a source that never completes holds back the rest until
        // that timeout.
        mObservable.subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchAllBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so stopSearch can dispose this chain.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<SearchAllBean> searchAllBeans) {
                        // Sources emit empty lists when they find nothing or fail; skipping them
                        // here also keeps get(0) from running on an empty list.
                        if (!SDTextUtil.isEmptyList(searchAllBeans)) {
                            // Each emitted list holds beans of one type, so the first bean decides
                            // the section for the whole list; the group member source sends its
                            // people (type 2) and its groups (type 3) as two separate lists, so
                            // each lands in its own section. A type outside 1 to 4 is dropped.
                            int type = searchAllBeans.get(0).getSearchType();
                            if (type == 1) {
                                enterNames.addAll(searchAllBeans);
                            } else if (type == 2) {
                                accountsContact.addAll(searchAllBeans);
                            } else if (type == 3) {
                                accountsGroup.addAll(searchAllBeans);
                            } else if (type == 4) {
                                chatRecords.addAll(searchAllBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout or other error still answers with code 200 and whatever
                        // sections were filled before it, built the same way as in onComplete;
                        // lookups not yet reached add nothing.
                        ArrayList<SearchAllBean> searchList = new ArrayList<>();
                        searchList.addAll(removal(enterNames));
                        searchList.addAll(removal(accountsContact));
                        searchList.addAll(removal(accountsGroup));
                        searchList.addAll(chatRecords);
                        callback.onCallback(200, "", searchList);
                    }

                    @Override
                    public void onComplete() {
                        // Sections are appended in fixed order whatever order they arrived in, and
                        // chatRecords skips removal because its source already cut it to three.
                        ArrayList<SearchAllBean> searchList = new ArrayList<>();
                        searchList.addAll(removal(enterNames));
                        searchList.addAll(removal(accountsContact));
                        searchList.addAll(removal(accountsGroup));
                        searchList.addAll(chatRecords);
                        callback.onCallback(200, "", searchList);
                    }
                });
    }

    /**
     * Searches enterprise and department names with a count of 20 and merges both into one list
     * deduplicated by search id, with no cut to three. Errors and timeouts answer with code 200
     * and the beans gathered so far.
     */
    public void searchEnter(String key, ReqCallback<ArrayList<SearchAllBean>> callback) {
        // One id set serves both enterprise and department beans; the first bean to claim an id
        // keeps it, and enterprises run first.
        Set<String> ids = new HashSet<>();
        //搜索企业
        ArrayList<SearchAllBean> enterNames = new ArrayList<>();
        ArrayList<Observable<ArrayList<SearchAllBean>>> observables = new ArrayList<>();
        //企业名称搜索
        observables.add(getEnterNameSearchObservable(key, 20));
        //部门名称搜索
        observables.add(getDeptNameSearchObservable(key, 20));

        //依次搜索
        mObservable = Observable.concat(observables);
        mObservable.subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchAllBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<SearchAllBean> searchAllBeans) {
                        // No type check is needed here because both sources emit only type 1
                        // beans.
                        if (!SDTextUtil.isEmptyList(searchAllBeans)) {
                            for (SearchAllBean item : searchAllBeans) {
                                // Enterprises are deduplicated by enterprise id, departments by
                                // department id.
                                if (ids.add(item.getSearchId())) {
                                    enterNames.add(item);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A search stopped through stopSearch reaches neither this nor onComplete,
                        // so no callback follows it.
                        callback.onCallback(200, "", enterNames);
                    }

                    @Override
                    public void onComplete() {
                        callback.onCallback(200, "", enterNames);
                    }
                });
    }

    /**
     * Runs the group member and group name lookups with a count of 20 and keeps only group beans,
     * deduplicated by search id in arrival order; a group found through a member and again by name
     * appears once, as the bean from the member lookup, since that source runs first.
     */
    public void searchGroup(String key, ReqCallback<ArrayList<SearchAllBean>> callback) {
        Set<String> ids = new HashSet<>();
        //搜索群
        ArrayList<SearchAllBean> accountsGroup = new ArrayList<>();
        ArrayList<Observable<ArrayList<SearchAllBean>>> observables = new ArrayList<>();
        //群成员搜索
        observables.add(getGroupMemberSearchObservable(key, 20));
        //群名称搜索
        observables.add(getGroupNameSearchObservable(key, 20));

        //依次搜索
        mObservable = Observable.concat(observables);
        mObservable.subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchAllBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<SearchAllBean> searchAllBeans) {
                        if (!SDTextUtil.isEmptyList(searchAllBeans)) {
                            int type = searchAllBeans.get(0).getSearchType();
                            // The group member source also emits a list of people (type 2); this
                            // check drops it so only groups remain.
                            if (type == 3) {
                                for (SearchAllBean item : searchAllBeans) {
                                    if (ids.add(item.getSearchId())) {
                                        accountsGroup.add(item);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onCallback(200, "", accountsGroup);
                    }

                    @Override
                    public void onComplete() {
                        callback.onCallback(200, "", accountsGroup);
                    }
                });
    }

    /**
     * Gathers people from friends, same-enterprise users and group members with a count of 20,
     * deduplicated by search id, with no cut to three. When two sources yield the same search id,
     * the bean from the earlier source in this order is kept.
     */
    public void searchContact(String key, ReqCallback<ArrayList<SearchAllBean>> callback) {
        Set<String> ids = new HashSet<>();
        //搜索联系人
        ArrayList<SearchAllBean> accountsContact = new ArrayList<>();
        ArrayList<Observable<ArrayList<SearchAllBean>>> observables = new ArrayList<>();
        //联系人搜索
        observables.add(getFriendContactSearchObservable(key, 20));
        //同企业用户搜索
        observables.add(getEnterContactSearchObServable(key, 20));
        //群成员搜索
        observables.add(getGroupMemberSearchObservable(key, 20));

        //依次搜索
        mObservable = Observable.concat(observables);
        mObservable.subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchAllBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<SearchAllBean> searchAllBeans) {
                        if (!SDTextUtil.isEmptyList(searchAllBeans)) {
                            int type = searchAllBeans.get(0).getSearchType();
                            // Drops the group list (type 3) that the group member source emits
                            // after its people.
                            if (type == 2) {
                                for (SearchAllBean item : searchAllBeans) {
                                    if (ids.add(item.getSearchId())) {
                                        accountsContact.add(item);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onCallback(200, "", accountsContact);
                    }

                    @Override
                    public void onComplete() {
                        callback.onCallback(200, "", accountsContact);
                    }
                });
    }

    /**
     * Fetches chat sessions matching key, passing 20 where the combined search passes its count,
     * and returns the SDK's own code and message with the session records neither cut nor
     * converted. A failed or empty response gives an empty list, while an exception gives code -1
     * and a null list, so callers must handle both.
     */
    public void searchChatRecord(String key, ReqCallback<ArrayList<UCSSessionMesssageRecord>> callback) {
        UCSMessage.searchMessageByTotal(mLifecycleOwner, 0, key, 0L, -1L, (byte) 20, true,
                new IResultReceiver<SearchMessageByTotalResponse>() {
                    @Override
                    public void complete(SearchMessageByTotalResponse searchMessageByTotalResponse) {
                        ArrayList<UCSSessionMesssageRecord> datas = new ArrayList<>();
                        // When isSuccess is false the SDK code and message are still passed on,
                        // together with an empty list.
                        if (searchMessageByTotalResponse.isSuccess()) {
                            if (searchMessageByTotalResponse.getResult() != null
                                    && !SDTextUtil.isEmptyList(searchMessageByTotalResponse.getResult().getMessageRecords())) {
                                datas = searchMessageByTotalResponse.getResult().getMessageRecords();
                            }
                        }
                        callback.onCallback(searchMessageByTotalResponse.getCode(), searchMessageByTotalResponse.getMessage(), datas);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        callback.onCallback(-1, "", null);
                    }
                });
    }

    /**
     * Lists matching messages inside one conversation chosen by type and id, passing 100 in the
     * byte slot. Results follow the same pattern as searchChatRecord: the SDK code and message
     * with a possibly empty list on a normal answer, and -1 with a null list on an exception.
     */
    public void searchChatRecordDetail(int type, int id, String key, ReqCallback<ArrayList<UCSMessageItem>> callback) {
        UCSMessage.searchMessage(mLifecycleOwner, type, id, key, 0L, -1L, (byte) 100, true,
                new IResultReceiver<MessageRecordResponse>() {
                    @Override
                    public void complete(MessageRecordResponse messageRecordResponse) {
                        ArrayList<UCSMessageItem> datas = new ArrayList<>();
                        if (messageRecordResponse.isSuccess()) {
                            if (messageRecordResponse.getResult() != null
                                    && !SDTextUtil.isEmptyList(messageRecordResponse.getResult().getMessages())) {
                                datas = messageRecordResponse.getResult().getMessages();
                            }
                        }
                        callback.onCallback(messageRecordResponse.getCode(), messageRecordResponse.getMessage(), datas);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        callback.onCallback(-1, "", null);
                    }
                });
    }

    /**************************************************************rx************************************************************************/

    private Observable<ArrayList<SearchAllBean>> getEnterNameSearchObservable(final String key, final int searchCount) {
        // The list is created when the Observable is built, outside create, and filled inside the
        // SDK callback; the same object is emitted on success, on an unsuccessful response and on
        // exception.
        final ArrayList<SearchAllBean> enterNames = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                // The SDK answers asynchronously through the receiver, so the emitter is completed
                // from that callback rather than from subscribe itself; this source ends only when
                // the SDK calls back.
                UCSSearch.searchEnterName(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), new IResultReceiver<SearchEnterNameResponse>() {
                    @Override
                    public void complete(SearchEnterNameResponse searchEnterNameResponse) {
                        if (searchEnterNameResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchEnterNameResponse.getResult())) {
                                for (UCSEnterInfo enterInfo : searchEnterNameResponse.getResult()) {
                                    // Type 1 routes the bean into the enterprise section of
                                    // searchAll.
                                    SearchAllBean searchAllBean = new SearchAllBean(1);
                                    searchAllBean.setEnterId(enterInfo.getEnterId());
                                    searchAllBean.setDefaultDrawble(R.drawable.icon_enter);
                                    // Every bean of one response carries the response size, e.g.
                                    // with 4 enterprises returned each of the 4 beans gets
                                    // searchCount 4.
                                    searchAllBean.setSearchCount(searchEnterNameResponse.getResult().size());
                                    // An enterprise's search id is its enterprise id, which the
                                    // click reads as "the enterprise itself".
                                    searchAllBean.setSearchId(String.valueOf(enterInfo.getEnterId()));
                                    searchAllBean.setSearchTitle(enterInfo.getEnterName());
                                    enterNames.add(searchAllBean);
                                }
                            }
                        }
                        // Emitting and then completing on every path, even an unsuccessful
                        // response, is what lets concat go on to the next lookup.
                        e.onNext(enterNames);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // An SDK exception becomes an empty result instead of onError, so one
                        // failing lookup does not cut the combined search short.
                        e.onNext(enterNames);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Department matches are also type 1 and sit with enterprises; each bean keeps the enterprise
     * id, takes the department's own id and name as search id and title, and is described by the
     * localized from-prefix followed by the enterprise name.
     */
    private Observable<ArrayList<SearchAllBean>> getDeptNameSearchObservable(final String key, final int searchCount) {
        final ArrayList<SearchAllBean> deptList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSSearch.searchEnterDeptName(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), 0, new IResultReceiver<SearchEnterDeptNameResponse>() {
                    @Override
                    public void complete(SearchEnterDeptNameResponse searchEnterDeptNameResponse) {
                        if (searchEnterDeptNameResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchEnterDeptNameResponse.getResult())) {
                                for (UCSEnterDeptSearch enterInfo : searchEnterDeptNameResponse.getResult()) {
                                    SearchAllBean searchAllBean = new SearchAllBean(1);
                                    searchAllBean.setEnterId(enterInfo.getEnterId());
                                    searchAllBean.setDefaultDrawble(R.drawable.icon_depart);
                                    searchAllBean.setSearchCount(searchEnterDeptNameResponse.getResult().size());
                                    searchAllBean.setSearchId(enterInfo.getDeptInfo().getDeptId());
                                    searchAllBean.setSearchTitle(enterInfo.getDeptInfo().getDeptName());
                                    searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from) + enterInfo.getEnterName());
                                    deptList.add(searchAllBean);
                                }
                            }
                        }
                        e.onNext(deptList);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(deptList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Friend matches become type 2 user beans keyed by friend number and described by the
     * from-prefix followed by the friend label.
     */
    private Observable<ArrayList<SearchAllBean>> getFriendContactSearchObservable(final String key, final int searchCount) {
        final ArrayList<SearchAllBean> userInfoList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSSearch.searchFriendInfo(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), 0, new IResultReceiver<SearchFriendInfoResponse>() {
                    @Override
                    public void complete(SearchFriendInfoResponse searchFriendInfoResponse) {
                        if (searchFriendInfoResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchFriendInfoResponse.getResult())) {
                                for (UCSFriendInfo userInfo : searchFriendInfoResponse.getResult()) {
                                    SearchAllBean searchAllBean = new SearchAllBean(2);
                                    searchAllBean.setSearchAvatar(userInfo.getAvatar());
                                    searchAllBean.setSessionType(UCSSessionType.USER);
                                    searchAllBean.setSearchCount(searchFriendInfoResponse.getResult().size());
                                    searchAllBean.setSearchId(String.valueOf(userInfo.getFriendNumber()));
                                    searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from) +
                                            UCSChatApplication.mContext.getString(R.string.myfriend));
                                    searchAllBean.setSearchTitle(userInfo.getNickName());
                                    // searchKey records which phone number matched: mobile is
                                    // tested before home telephone, so if both contain the key the
                                    // mobile wins, and if neither does, as with a match on
                                    // nickname alone, searchKey stays unset.
                                    if (userInfo.getMobile().contains(key)) {
                                        searchAllBean.setSearchKey(userInfo.getMobile());
                                    } else if (userInfo.getHomeTelephone().contains(key)) {
                                        searchAllBean.setSearchKey(userInfo.getHomeTelephone());
                                    }
                                    userInfoList.add(searchAllBean);
                                }
                            }
                        }
                        e.onNext(userInfoList);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(userInfoList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Users of the same enterprise become type 2 user beans keyed by user id and carrying the
     * enterprise id; the title is the real name, and the description is a formatted string filled
     * with enterprise name and department name.
     */
    private Observable<ArrayList<SearchAllBean>> getEnterContactSearchObServable(final String key, final int searchCount) {
        final ArrayList<SearchAllBean> userInfoList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSSearch.searchEnterUser(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), 0, 0, new IResultReceiver<SearchEnterUserResponse>() {
                    @Override
                    public void complete(SearchEnterUserResponse searchEnterUserResponse) {
                        if (searchEnterUserResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchEnterUserResponse.getResult())) {
                                for (UCSEnterUserSearch userInfo : searchEnterUserResponse.getResult()) {
                                    SearchAllBean searchAllBean = new SearchAllBean(2);
                                    searchAllBean.setSearchAvatar(userInfo.getAvatar());
                                    searchAllBean.setSearchCount(searchEnterUserResponse.getResult().size());
                                    searchAllBean.setSearchId(String.valueOf(userInfo.getUserId()));
                                    searchAllBean.setSessionType(UCSSessionType.USER);
                                    searchAllBean.setEnterId(userInfo.getEnterId());
                                    searchAllBean.setSearchDescribe(
                                            UCSChatApplication.getContext().getString(R.string.session_user_message_content, userInfo.getEnterName(), userInfo.getDeptName()));
                                    searchAllBean.setSearchTitle(userInfo.getRealName());
                                    // Same matched-phone rule as for friends, with the office
                                    // phone as second choice.
                                    if (userInfo.getMobile().contains(key)) {
                                        searchAllBean.setSearchKey(userInfo.getMobile());
                                    } else if (userInfo.getOfficePhone().contains(key)) {
                                        searchAllBean.setSearchKey(userInfo.getOfficePhone());
                                    }
                                    userInfoList.add(searchAllBean);
                                }
                            }
                        }
                        e.onNext(userInfoList);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(userInfoList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * One group member response feeds two kinds of result: each matched member becomes a type 2
     * person and each group holding matches becomes a type 3 group, collected in separate lists so
     * they are emitted separately. Member beans take their enterprise id from the group.
     */
    private Observable<ArrayList<SearchAllBean>> getGroupMemberSearchObservable(final String key, final int searchCount) {
        final ArrayList<SearchAllBean> contactList = new ArrayList<>();
        final ArrayList<SearchAllBean> groupList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSSearch.searchGroupMember(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), 0, new IResultReceiver<SearchGroupMemberResponse>() {
                    @Override
                    public void complete(SearchGroupMemberResponse searchGroupMemberResponse) {
                        if (searchGroupMemberResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchGroupMemberResponse.getResult())) {
                                for (UCSGroupMemberSearch memberInfo : searchGroupMemberResponse.getResult()) {
                                    // Entries without group info are skipped whole, so their
                                    // members are not listed either.
                                    if (memberInfo.getGroupInfo() == null) {
                                        continue;
                                    }
                                    if (!SDTextUtil.isEmptyList(memberInfo.getGroupMembers())) {
                                        for (UCSGroupMember userInfo : memberInfo.getGroupMembers()) {
                                            SearchAllBean searchAllBean = new SearchAllBean(2);
                                            searchAllBean.setSearchAvatar(userInfo.getAvatar());
                                            // searchCount here is the number of groups in the
                                            // response, not of members, e.g. two groups with five
                                            // matched members in total give each of the five beans
                                            // a count of 2.
                                            searchAllBean.setSearchCount(searchGroupMemberResponse.getResult().size());
                                            searchAllBean.setSearchId(String.valueOf(userInfo.getUserNumber()));
                                            searchAllBean.setSessionType(UCSSessionType.USER);
                                            searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from) +
                                                    UCSChatApplication.mContext.getString(R.string.group));
                                            searchAllBean.setSearchTitle(userInfo.getNickName());
                                            searchAllBean.setEnterId(memberInfo.getGroupInfo().getEnterId());
                                            contactList.add(searchAllBean);
                                        }
                                    }
                                    // The group bean is built after that group's members, with its
                                    // description and default drawable chosen by group type.
                                    if (memberInfo.getGroupInfo() != null) {
                                        UCSGroupInfo groupInfo = memberInfo.getGroupInfo();
                                        SearchAllBean searchAllBean = new SearchAllBean(3);
                                        searchAllBean.setSessionType(UCSSessionType.GROUP);
                                        searchAllBean.setSearchId(String.valueOf(groupInfo.getGroupNumber()));
                                        searchAllBean.setSearchCount(searchGroupMemberResponse.getResult().size());
                                        searchAllBean.setEnterId(groupInfo.getEnterId());
                                        searchAllBean.setSearchTitle(groupInfo.getName());
                                        // Whole-enterprise, department (GROUP_TYPE_DEPT or
                                        // GROUP_TYPE_MDEPT) and inner groups are described by the
                                        // enterprise name in a type-specific string, and in this
                                        // chain only inner and other groups get the group's own
                                        // avatar.
                                        if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_ALL) {
                                            searchAllBean.setDefaultDrawble(R.drawable.icon_enter);
                                            searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_whole_group, groupInfo.getEnterName()));
                                        } else if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_DEPT || groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_MDEPT) {
                                            searchAllBean.setDefaultDrawble(R.drawable.icon_depart);
                                            searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from_department_group, groupInfo.getEnterName()));
                                        } else if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_INNER) {
                                            searchAllBean.setSearchAvatar(groupInfo.getAvatar());
                                            searchAllBean.setDefaultDrawble(R.drawable.face_group);
                                            searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from_inner_group, groupInfo.getEnterName()));
                                        } else {
                                            searchAllBean.setSearchAvatar(groupInfo.getAvatar());
                                            searchAllBean.setDefaultDrawble(R.drawable.face_group);
                                            // In this last branch the group is listed only if a
                                            // member matched, and its description is the
                                            // contains-prefix followed by the nickname of the
                                            // first matched member.
                                            if (!SDTextUtil.isEmptyList(memberInfo.getGroupMembers())) {
                                                searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.my_search_help_contain) + memberInfo.getGroupMembers().get(0).getNickName());
                                                groupList.add(searchAllBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Two items go out, people first and groups second; either may be empty,
                        // and the collectors drop empty lists.
                        e.onNext(contactList);
                        e.onNext(groupList);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(contactList);
                        e.onNext(groupList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Group name matches become type 3 group beans with the same drawable and description rules by
     * group type as the member lookup, except that groups of other types are always listed and
     * show their synopsis, or the no-intro string when it is empty.
     */
    private Observable<ArrayList<SearchAllBean>> getGroupNameSearchObservable(final String key, final int searchCount) {
        final ArrayList<SearchAllBean> groupList = new ArrayList<>();
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSSearch.searchGroupName(mLifecycleOwner, mSearchConfig.getSearchParam(key, searchCount), new IResultReceiver<SearchGroupNameResponse>() {
                    @Override
                    public void complete(SearchGroupNameResponse searchGroupNameResponse) {
                        if (searchGroupNameResponse.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(searchGroupNameResponse.getResult())) {
                                for (UCSGroupInfo groupInfo : searchGroupNameResponse.getResult()) {
                                    SearchAllBean searchAllBean = new SearchAllBean(3);
                                    searchAllBean.setEnterId(groupInfo.getEnterId());
                                    searchAllBean.setSessionType(UCSSessionType.GROUP);
                                    if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_ALL) {
                                        searchAllBean.setDefaultDrawble(R.drawable.icon_enter);
                                        searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_whole_group, groupInfo.getEnterName()));
                                    } else if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_DEPT || groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_MDEPT) {
                                        searchAllBean.setDefaultDrawble(R.drawable.icon_depart);
                                        searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from_department_group, groupInfo.getEnterName()));
                                    } else if (groupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_INNER) {
                                        searchAllBean.setSearchAvatar(groupInfo.getAvatar());
                                        searchAllBean.setDefaultDrawble(R.drawable.face_group);
                                        searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_from_inner_group, groupInfo.getEnterName()));

                                    } else {
                                        searchAllBean.setSearchAvatar(groupInfo.getAvatar());
                                        searchAllBean.setDefaultDrawble(R.drawable.face_group);
                                        if (SDTextUtil.isEmpty(groupInfo.getSynopsis())) {
                                            searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_rcyc_adapter_no_group_intro));
                                        } else {
                                            searchAllBean.setSearchDescribe(groupInfo.getSynopsis());
                                        }
                                    }
                                    searchAllBean.setSearchCount(searchGroupNameResponse.getResult().size());
                                    // The search id is the group number as a string, the same form
                                    // the member lookup uses for a group, which is what lets
                                    // searchGroup merge a group found both ways.
                                    searchAllBean.setSearchId(String.valueOf(groupInfo.getGroupNumber()));
                                    searchAllBean.setSearchTitle(groupInfo.getName());
                                    groupList.add(searchAllBean);
                                }
                            }
                        }
                        e.onNext(groupList);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        e.onNext(groupList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Turns chat search hits into type 4 beans, one per session, keeping at most three. Unlike the
     * other sources the list is created inside the callback, and an exception emits a fresh empty
     * list.
     */
    private Observable<ArrayList<SearchAllBean>> getChatSearchThreeObservable(final String key, final byte searchCount) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchAllBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SearchAllBean>> e) throws Exception {
                UCSMessage.searchMessageByTotal(mLifecycleOwner, 0, key, 0L, -1L, searchCount, true,
                        new IResultReceiver<SearchMessageByTotalResponse>() {
                            @Override
                            public void complete(SearchMessageByTotalResponse searchMessageByTotalResponse) {
                                List<SearchAllBean> datas = new ArrayList<>();
                                if (searchMessageByTotalResponse.isSuccess()) {
                                    if (searchMessageByTotalResponse.getResult() != null
                                            && !SDTextUtil.isEmptyList(searchMessageByTotalResponse.getResult().getMessageRecords())) {
                                        for (UCSSessionMesssageRecord item : searchMessageByTotalResponse.getResult().getMessageRecords()) {
                                            SearchAllBean searchAllBean = new SearchAllBean(4);
                                            searchAllBean.setSessionType(item.getSessionType());
                                            // The session id becomes the search id; this source
                                            // does no dedup by id, and searchAll adds chat beans
                                            // without removal.
                                            searchAllBean.setSearchId(String.valueOf(item.getSessionId()));
                                            searchAllBean.setSearchCount(item.getRecordCount());
                                            // The description depends on the match count: with 5
                                            // it is the related-records string filled with "5";
                                            // with 1 or fewer it is the parsed text of the last
                                            // message plus its timestamp, and without a last
                                            // message it stays unset.
                                            if (item.getRecordCount() > 1) {
                                                searchAllBean.setSearchDescribe(UCSChatApplication.getContext().getString(R.string.search_result_bean_bar_related_chat_records, String.valueOf(item.getRecordCount())));
                                            } else if (item.getLastMessage() != null) {
                                                searchAllBean.setSearchDescribe(ChatMessageParseUtil.optContent(UCSChatApplication.mContext, item.getLastMessage()));
                                                searchAllBean.setMsgRecordTimeStamp(item.getLastMessage().getTimestamp());
                                            }
                                            // Title and avatar come from group info for group
                                            // sessions and from the user's public info for user
                                            // sessions; a session whose matching info is null gets
                                            // neither.
                                            if (item.getSessionType() == UCSSessionType.GROUP && item.getGroupInfo() != null) {
                                                searchAllBean.setSearchTitle(item.getGroupInfo().getName());
                                                searchAllBean.setSearchAvatar(item.getGroupInfo().getAvatar());
                                            } else if (item.getSessionType() == UCSSessionType.USER && item.getUserPublicInfo() != null) {
                                                searchAllBean.setSearchTitle(item.getUserPublicInfo().getNickName());
                                                searchAllBean.setSearchAvatar(item.getUserPublicInfo().getAvatar());
                                            }
                                            datas.add(searchAllBean);
                                        }
                                    }
                                }
                                //数量大于三个时只显示三个并显示查看更多按钮
                                if (datas.size() > 3) {
                                    // subList is a view over datas and the flag is set on the bean
                                    // itself, e.g. 5 sessions leave sessions 1 to 3 with the third
                                    // marked as having more.
                                    datas = datas.subList(0, 3);
                                    datas.get(datas.size() - 1).setHasMore(true);
                                }
                                // The ArrayList copy constructor turns the List, possibly a
                                // subList view, into the ArrayList type the emitter expects.
                                e.onNext(new ArrayList<SearchAllBean>(datas));
                                e.onComplete();
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                e.onNext(new ArrayList<SearchAllBean>());
                                e.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Keeps the first bean for each search id in input order, then trims to three and flags the
     * last kept bean; an empty input gives a new empty list.
     */
    private List<SearchAllBean> removal(List<SearchAllBean> datas) {
        List<SearchAllBean> searchList = new ArrayList<>();
        if (!SDTextUtil.isEmptyList(datas)) {
            //根据id去重
            Set<String> ids = new HashSet<>();
            for (SearchAllBean item : datas) {
                if (ids.add(item.getSearchId())) {
                    searchList.add(item);
                }
            }
            //数量大于三个时只显示三个并显示查看更多按钮
            if (searchList.size() > 3) {
                // Four distinct ids are the smallest input that gets trimmed, e.g. ids x, y, z, w
                // give x, y, z with z flagged; the returned view is over a fresh local list, and
                // searchAll copies it with addAll.
                searchList = searchList.subList(0, 3);
                searchList.get(searchList.size() - 1).setHasMore(true);
            }
        }
        return searchList;
    }

    /**
     * Cancels the search started last; an earlier search whose Disposable was replaced is not
     * reached here and still calls back.
     */
    public void stopSearch() {
        if (mObservable != null) {
            // unsubscribeOn only returns a new Observable and its result is dropped here, so this
            // call by itself disposes nothing already subscribed; the running chain is disposed
            // through the Disposable kept from onSubscribe.
            mObservable.unsubscribeOn(Schedulers.io());
        }
        // Disposing also stops the timeout and any pending main-thread delivery, so no callback
        // follows. Calling this before any search does nothing because of the null checks, and a
        // second dispose on an already disposed handle has no effect.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


}
