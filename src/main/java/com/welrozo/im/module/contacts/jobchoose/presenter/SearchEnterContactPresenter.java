/*
 * Searches the members of one enterprise by keyword and turns each hit into a
 * SearchEnterContactBean for a contact picker. searchEnterContact wraps the callback-based search
 * in an RxJava Observable that subscribes on the io scheduler. It converts the results inside the
 * search callback and delivers the list to the caller's ReqCallback on the main thread. stopSearch
 * disposes the latest subscription. Call setMultiChoose and setDisabledUsers before searching,
 * because the conversion reads both fields when the results arrive. A failed or empty search
 * yields an empty list with code 200, while a timeout or stream error yields code -1 and a null
 * list.
 */
package com.welrozo.im.module.contacts.jobchoose.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.jobchoose.GeneralKeyUtil;
import com.welrozo.im.module.contacts.jobchoose.bean.SearchEnterContactBean;
import com.welrozo.im.module.search.SearchConfig;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterUserSearch;
import com.welrozo.search.UCSSearch;
import com.welrozo.search.response.SearchEnterUserResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SearchEnterContactPresenter extends BasePresenter {

    /**
     * 是否多选
     */
    private boolean isMultiChoose = true;

    /**
     * 已有员工
     */
    private ArrayList<String> disabledUsers = new ArrayList<>();

    /**
     * Replaced on every searchEnterContact call, so stopSearch reaches only the latest search.
     */
    private Disposable mDisposable;

    /**
     * Builds the request parameter from the keyword; searchEnterContact asks it for 20 results.
     */
    private SearchConfig mSearchConfig = new SearchConfig();

    public SearchEnterContactPresenter(LifecycleOwner owner) {
        super(owner);
    }

    public void setMultiChoose(boolean multiChoose) {
        isMultiChoose = multiChoose;
    }

    /**
     * Entries are compared with GeneralKeyUtil.getKey(userId, deptId) of each result, so callers
     * must store keys built the same way; the list is kept by reference as passed in.
     */
    public void setDisabledUsers(ArrayList<String> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    /**
     * Runs one search of enterprise enterId for keyWord and reports through listReqCallback on the
     * main thread. The result is code 200 with the converted list (empty on server failure or SDK
     * exception), or -1 with null when the stream errors, for example after the 30-second timeout.
     */
    public void searchEnterContact(final String keyWord, final int enterId, final ReqCallback<ArrayList<SearchEnterContactBean>> listReqCallback) {
        mDisposable = Observable.create(new ObservableOnSubscribe<ArrayList<SearchEnterContactBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchEnterContactBean>> e) throws Exception {
                // Passes a limit of 20 through getSearchParam and a fixed 0 as the fourth
                // argument; the emitter is completed from inside this callback, not from subscribe
                // itself.
                UCSSearch.searchEnterUser(mLifecycleOwner, mSearchConfig.getSearchParam(keyWord, 20), enterId, 0, new IResultReceiver<SearchEnterUserResponse>() {
                    @Override
                    public void complete(SearchEnterUserResponse data) {
                        ArrayList<SearchEnterContactBean> beans = new ArrayList<>();
                        if (data.isSuccess()) {
                            if (!SDTextUtil.isEmptyList(data.getResult())) {
                                final ArrayList<UCSEnterUserSearch> results = data.getResult();
                                SearchEnterContactBean searchEnterContactBean = null;
                                for (UCSEnterUserSearch result : results) {
                                    String key = GeneralKeyUtil.getKey(result.getUserId(), result.getDeptId());
                                    // Already-present users are hidden only in single-choice mode
                                    // with a non-empty disabled list. For example, a result whose
                                    // key is in disabledUsers is skipped when isMultiChoose is
                                    // false and kept when it is true.
                                    if (!SDTextUtil.isEmptyList(disabledUsers) && !isMultiChoose) {
                                        if (disabledUsers.contains(key)) {
                                            continue;
                                        }
                                    }
                                    searchEnterContactBean = new SearchEnterContactBean();
                                    searchEnterContactBean.setAvatar(result.getAvatar());
                                    searchEnterContactBean.setUserId(result.getUserId());
                                    searchEnterContactBean.setSex(result.getSex());
                                    searchEnterContactBean.setRealName(result.getRealName());
                                    searchEnterContactBean.setOfficePhone(result.getOfficePhone());
                                    searchEnterContactBean.setMobile(result.getMobile());
                                    searchEnterContactBean.setEnterName(result.getEnterName());
                                    searchEnterContactBean.setEnterId(result.getEnterId());
                                    searchEnterContactBean.setDeptName(result.getDeptName());
                                    searchEnterContactBean.setDeptId(result.getDeptId());
                                    // The display label defaults to the real name. When the
                                    // keyword occurs in the mobile number, or failing that in the
                                    // office phone, that number is joined to the name through
                                    // search_name_and_number. If both numbers contain the keyword,
                                    // the mobile is the one shown.
                                    String nameANumber = searchEnterContactBean.getRealName();
                                    if (searchEnterContactBean.getMobile().contains(keyWord)) {
                                        nameANumber =
                                                UCSChatApplication.getContext().getString(R.string.search_name_and_number,
                                                        searchEnterContactBean.getRealName(), searchEnterContactBean.getMobile());
                                    } else if (searchEnterContactBean.getOfficePhone().contains(keyWord)) {
                                        nameANumber =
                                                UCSChatApplication.getContext().getString(R.string.search_name_and_number,
                                                        searchEnterContactBean.getRealName(), searchEnterContactBean.getOfficePhone());
                                    }

                                    searchEnterContactBean.setSearchNameANumber(nameANumber);

                                    beans.add(searchEnterContactBean);
                                }
                            }
                        }
                        // An unsuccessful response or an empty result still emits an empty list,
                        // so the subscriber sees code 200 rather than an error.
                        e.onNext(beans);
                        e.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // SDK exceptions also become an empty list and reach the caller as code
                        // 200; only a timeout or a stream error takes the -1 path.
                        e.onNext(new ArrayList<SearchEnterContactBean>());
                        e.onComplete();
                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<SearchEnterContactBean>>() {
                    @Override
                    public void accept(ArrayList<SearchEnterContactBean> searchEnterContactBeans) throws Exception {
                        // Runs on the main thread because of observeOn; the message passed is
                        // always empty.
                        listReqCallback.onCallback(200, "", searchEnterContactBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when nothing is emitted within 30 seconds or when an error is
                        // thrown in the stream; the list is null here, so callers must check for
                        // it.
                        listReqCallback.onCallback(-1, "", null);
                    }
                });
    }

    /**
     * Does nothing before the first search, since mDisposable is still null; once disposed,
     * listReqCallback receives no further result from that search.
     */
    public void stopSearch() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
