/*
 * Builds the row list for the enterprise contacts screen. It shows each of the user's enterprises,
 * followed by the departments the user belongs to there and the locally stored common departments
 * of that enterprise, then recent contacts ordered by the chat session list. Two Observables wrap
 * callback-based SDK calls and are concatenated, so enterprise rows always precede recent-contact
 * rows. The combined list is posted to the data model once both have completed. The isInQury flag
 * keeps loads from overlapping. sortData reorders an already loaded list by session order without
 * going back to the server, unless the list is empty.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.bean.CommonDeptBean;
import com.welrozo.im.module.contacts.data.EnterPriseContactDeptListBean;
import com.welrozo.im.module.contacts.data.EnterpriseContactsListEntity;
import com.welrozo.im.module.contacts.model.EnterpriseContactsModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EnterpriseContactPresenter extends BaseLivePresenter<EnterpriseContactsModel> {
    /**
     * Set when getEnterpriseData starts and cleared in onError or onComplete. While it is set,
     * further calls return at once, without touching their reqCallback.
     */
    private boolean isInQury = false;

    public EnterpriseContactPresenter(LifecycleOwner owner, EnterpriseContactsModel enterpriseContactsModel) {
        super(owner, enterpriseContactsModel);
    }

    public void getRecommend(int account) {
        UCSSession.getUnreadRecommend(account, new DaoReqCallback<AutoRecommendBean>() {
            @Override
            public void onCallback(int code, String message, AutoRecommendBean info) {
                // The info from the session store is posted as given, whatever the code is, so
                // observers may receive null. Nothing is posted once the data model is gone.
                if (getDataModel() != null) {
                    getDataModel().getRecommend().postValue(info);
                }
            }
        });
    }



    /**
     * 获取企业信息
     * @param delay 延时加载
     * @param reqCallback 回调
     * */
    public void getEnterpriseData(int delay, ReqCallback<Void> reqCallback) {
        if (isInQury) {
            // A skipped call never invokes reqCallback, so callers cannot rely on it firing for
            // every call.
            return;
        }
        isInQury = true;
        List<Observable<ArrayList<EnterpriseContactsListEntity>>> observables = new ArrayList<>();
        // resultData belongs to this one load. Each onNext appends to it, and it is posted only
        // from onComplete.
        final ArrayList<EnterpriseContactsListEntity> resultData = new ArrayList<>();

        observables.add(getMyEnters(reqCallback));
        // concat subscribes to the recent-contacts source only after the enterprise source
        // completes. The session query therefore starts after the enterprise request has answered,
        // and rows stay in that order.
        observables.add(getRecentContacts());

        // delay shifts each emission by the given milliseconds, for example 500 gives roughly half
        // a second before each list arrives. timeout errors the stream if the first item or the
        // next one fails to arrive within 30 seconds.
        Observable.concat(observables).subscribeOn(Schedulers.io())
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).timeout(30, TimeUnit.SECONDS)
                .subscribe(new Observer<ArrayList<EnterpriseContactsListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<EnterpriseContactsListEntity> enterpriseContactsListEntities) {
                        // Null or empty lists from either source add nothing but still count as
                        // that source's emission.
                        if (!SDTextUtil.isEmptyList(enterpriseContactsListEntities)) {
                            resultData.addAll(enterpriseContactsListEntities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, including a timeout, whatever was gathered is dropped and
                        // nothing is posted. Only the flag is reset, so a later call can retry.
                        isInQury = false;
                    }

                    @Override
                    public void onComplete() {
                        // A single post with the rows of both sources. If both came back empty, an
                        // empty list is still posted.
                        postValue(resultData);
                        isInQury = false;
                    }
                });
    }


    /**
     * 获取用户所在的企业和部门信息
     * @param reqCallback 回调
     * */
    private Observable<ArrayList<EnterpriseContactsListEntity>> getMyEnters(final ReqCallback<Void> reqCallback) {
        // Observable.create defers the SDK request until concat subscribes. Every branch below
        // emits exactly one list and then completes, which concat needs before it can move to the
        // recent contacts.
        return Observable.create(new ObservableOnSubscribe<ArrayList<EnterpriseContactsListEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<EnterpriseContactsListEntity>> e) throws Exception {
                UCSContacts.getUserEnters(mLifecycleOwner, (int) UCSChat.getUid(), new IResultReceiver<GetUserEntersResponse>() {
                            @Override
                            public void complete(GetUserEntersResponse getUserEntersResponse) {
                                ArrayList<EnterpriseContactsListEntity> dataList = new ArrayList<>();
                                if (getUserEntersResponse != null) {
                                    if (getUserEntersResponse.isSuccess() && getUserEntersResponse.getResult() != null) {
                                        if(!SDTextUtil.isEmptyList(getUserEntersResponse.getResult().getResult())) {
                                            // The stored common departments are read once per
                                            // response and then filtered per enterprise inside the
                                            // loop.
                                            ArrayList<CommonDeptBean> commonDeptBeans = getUserCommonDept();
                                            for (UCSUserEntersAndDeptsInfo enterInfo : getUserEntersResponse.getResult().getResult()) {
                                                if(enterInfo == null)
                                                    continue;
                                                // For each enterprise the rows are the enterprise,
                                                // then the user's departments, then the matching
                                                // common departments. For example, enterprise 7 with
                                                // user departments A and B, stored common
                                                // departments C (enterprise 7) and D (enterprise 9),
                                                // gives rows 7, A, B, C. D shows only if the user is
                                                // also in enterprise 9.
                                                EnterpriseContactsListEntity enterItem = new EnterpriseContactsListEntity();
                                                enterItem.setEnterInfo(enterInfo);
                                                dataList.add(enterItem);
                                                if (!SDTextUtil.isEmptyList(enterInfo.getUserDeptsInEnter())) {
                                                    for (UCSDepartmentInfo ddepart : enterInfo.getUserDeptsInEnter()) {
                                                        if(ddepart == null)
                                                            continue;
                                                        EnterpriseContactsListEntity depart = new EnterpriseContactsListEntity();
                                                        depart.setDepartmentInfo(convertTo(ddepart));
                                                        dataList.add(depart);

                                                    }
                                                }
                                                if(!SDTextUtil.isEmptyList(commonDeptBeans)) {
                                                    for (CommonDeptBean commonDept : commonDeptBeans) {
                                                        if (commonDept == null || commonDept.getEnterId() != enterInfo.getEnterId())
                                                            continue;
                                                        EnterpriseContactsListEntity commonDepart = new EnterpriseContactsListEntity();
                                                        // Common-department rows carry only the department
                                                        // id, enterprise id and name, and are flagged as
                                                        // common. Fields such as parent id or user count are
                                                        // not filled.
                                                        EnterPriseContactDeptListBean contactDeptListBean = new EnterPriseContactDeptListBean();
                                                        contactDeptListBean.setDeptId(commonDept.getDeptId());
                                                        contactDeptListBean.setEnterpriseId(commonDept.getEnterId());
                                                        contactDeptListBean.setDeptName(commonDept.getDeptName());
                                                        contactDeptListBean.setCommonDept(true);
                                                        commonDepart.setDepartmentInfo(contactDeptListBean);
                                                        dataList.add(commonDepart);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The callback's value is always null, and it fires before this
                                // source's rows are emitted. It passes the server's code even when
                                // the list ends up empty.
                                if(reqCallback != null) {
                                    if (getUserEntersResponse != null) {
                                        reqCallback.onCallback(getUserEntersResponse.getCode(), getUserEntersResponse.getMessage(), null);
                                    } else {
                                        reqCallback.onCallback(-1, "", null);
                                    }
                                }
                                // Emitting and completing on every path is required. If this
                                // source never completed, concat would never reach the recent
                                // contacts and the load would end only through the timeout.
                                e.onNext(dataList);
                                e.onComplete();

                            }

                            @Override
                            public void onException(Throwable throwable) {
                                if(reqCallback != null) {
                                    reqCallback.onCallback(-1, "", null);
                                }
                                // An exception yields an empty list rather than an error, so the
                                // recent contacts are still loaded and posted.
                                e.onNext(new ArrayList<EnterpriseContactsListEntity>());
                                e.onComplete();
                            }
                        });
            }
        });
    }


    /**
     * 获取用户的常用部门
     * */
    private  ArrayList<CommonDeptBean> getUserCommonDept() {
        // Reads the same preference key that EnterOrDeptDetailPresenter writes. A missing or empty
        // value gives an empty list rather than null.
        ArrayList<CommonDeptBean> deptBeanList = new ArrayList<>();
        String deptListJson = SharePrefs.get(UCSChatApplication.getContext(), SharePrefs.getKeyUserUsualDept(), "");
        if (!SDTextUtil.isEmpty(deptListJson)) {
            deptBeanList = new Gson().fromJson(deptListJson, new TypeToken<ArrayList<CommonDeptBean>>() {
            }.getType());
        }
        return deptBeanList;
    }


    /**
     * 获取最近联系人
     * */
    private  Observable<ArrayList<EnterpriseContactsListEntity>> getRecentContacts() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<EnterpriseContactsListEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<EnterpriseContactsListEntity>> e) throws Exception {
                UCSSession.loadUserChatSessionList(new DaoReqCallback<List<SessionListDBEntity>>() {
                    @Override
                    public void onCallback(int flag, String desc, List<SessionListDBEntity> info) {
                        // Session ids are collected in session-list order. The same list serves
                        // both as the lookup request and as the sort key for the returned
                        // contacts.
                        ArrayList<Integer> ids = new ArrayList<>();
                        if(flag == 200 && !SDTextUtil.isEmptyList(info)) {
                            for(SessionListDBEntity sessionListDBEntity : info) {
                                // Each session id is cast to int to match the id type used by
                                // getPublicInfos.
                                ids.add((int)sessionListDBEntity.getSessionId());
                            }
                        }
                        // If the load failed or there are no sessions, an empty list is emitted
                        // directly and no public-info request is made.
                        if (ids.size() > 0) {
                            getUserPublicInfos(ids, e);
                        } else {
                            e.onNext(new ArrayList<EnterpriseContactsListEntity>());
                            e.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取公开信息
     * @param ids
     * @param emitter
     */
    private void getUserPublicInfos(final ArrayList<Integer> ids, final ObservableEmitter<ArrayList<EnterpriseContactsListEntity>> emitter) {
        // The emitter is completed from this callback instead of the session callback, so the
        // concat waits for this network answer.
        UCSAccount.getPublicInfos(mLifecycleOwner, ids, new IResultReceiver<PublicInfosResponse>() {
            @Override
            public void complete(PublicInfosResponse response) {
                ArrayList<EnterpriseContactsListEntity> recentContactList = new ArrayList<>();
                if (response != null) {
                    if (response.isSuccess() && response.getResult() != null) {
                        if (!SDTextUtil.isEmptyList(response.getResult().getResult())) {
                            // One recent-contact row is made per public info returned. Ids the
                            // server omits simply produce no row.
                            for (UCSUserPublicInfo item : response.getResult().getResult()) {
                                EnterpriseContactsListEntity contact = new EnterpriseContactsListEntity();
                                contact.setRecentContacts(item);
                                recentContactList.add(contact);
                            }
                            // Sorted only when there is at least one row, putting contacts in the
                            // order their ids appear in the session list.
                            sort(ids, recentContactList);
                        }
                    }
                }
                // Failures and null responses still emit an empty list and complete, never an
                // error.
                emitter.onNext(recentContactList);
                emitter.onComplete();
            }

            @Override
            public void onException(Throwable throwable) {
                emitter.onNext(new ArrayList<EnterpriseContactsListEntity>());
                emitter.onComplete();
            }
        });
    }

    private void postValue(ArrayList<EnterpriseContactsListEntity> dataList) {
        if (getDataModel() != null) {
            // Skipped when the data model is no longer available, so late results after teardown
            // are dropped.
            getDataModel().getMyEnterData().postValue(dataList);
        }
    }


    public void sortData(ArrayList<EnterpriseContactsListEntity> dataList) {
        if (SDTextUtil.isEmptyList(dataList)) {
            // With nothing to reorder, this falls back to a full reload with no delay and no
            // callback, subject to the isInQury guard.
            getEnterpriseData(0, null);
            return;
        }
        // deptList is the caller's own list, not a copy. The reordering below changes it in place
        // before it is posted.
        final ArrayList<EnterpriseContactsListEntity> deptList = dataList;
        UCSSession.loadUserChatSessionList(new DaoReqCallback<List<SessionListDBEntity>>() {
            @Override
            public void onCallback(int code, String message, List<SessionListDBEntity> info) {
                // If the session load fails or returns no sessions, nothing is posted and the list
                // is left untouched.
                if (code == 200 && !SDTextUtil.isEmptyList(info)) {
                    ArrayList<Integer> sortIds = new ArrayList<>();
                    for (SessionListDBEntity sessionListDBEntity : info) {
                        sortIds.add((int) sessionListDBEntity.getSessionId());
                    }
                    ArrayList<EnterpriseContactsListEntity> deptItemList = new ArrayList<>();
                    for (Iterator<EnterpriseContactsListEntity> iterator = deptList.iterator(); iterator.hasNext(); ) {
                        EnterpriseContactsListEntity enterpriseContactsListEntity = iterator.next();
                        if (enterpriseContactsListEntity != null) {
                            // Rows with item type 2 are taken out through the iterator, which
                            // allows removal during traversal. They are later re-appended at the
                            // end in sorted order, while all other rows keep their relative
                            // positions.
                            if (enterpriseContactsListEntity.getItemType() == 2) {
                                deptItemList.add(enterpriseContactsListEntity);
                                iterator.remove();
                            }
                        }
                    }

                    // Uses the session ids as the order. For example, ids [42, 7, 13] and rows for
                    // users 7, 99 and 42 end up as 42, 7, 99.
                    sort(sortIds, deptItemList);
                    deptList.addAll(deptItemList);
                    postValue(deptList);
                }
            }
        });
    }


    /**
     * Items whose user is not found in ids, or that have no recent contact, are pushed toward the
     * end. Two such items compare as equal, so they keep their relative order.
     */
    private void sort(final ArrayList<Integer> ids, ArrayList<EnterpriseContactsListEntity> recentContactList) {
        Collections.sort(recentContactList, new Comparator<EnterpriseContactsListEntity>() {
            @Override
            public int compare(EnterpriseContactsListEntity o1, EnterpriseContactsListEntity o2) {
                int index1 = -1;
                if (o1.getRecentContacts() != null) {
                    // A row's position is its user number's index in ids, with -1 meaning not
                    // found or no recent contact.
                    index1 = ids.indexOf(o1.getRecentContacts().getUserNumber());
                }
                int index2 = -1;
                if (o2.getRecentContacts() != null) {
                    index2 = ids.indexOf(o2.getRecentContacts().getUserNumber());
                }
                if (index1 == -1) {
                    return index2 == -1 ? 0 : 1;
                }
                if (index2 == -1) {
                    return -1;
                }
                // Both indexes are non-negative list positions here, so the subtraction cannot
                // overflow. An earlier session sorts first.
                return index1 - index2;
            }
        });
    }

    private EnterPriseContactDeptListBean convertTo(UCSDepartmentInfo departmentInfo) {
        // Copies the department fields one by one into the row bean. Unlike the common-department
        // rows, it does not set the common flag.
        EnterPriseContactDeptListBean enterPriseContactDeptListBean = new EnterPriseContactDeptListBean();
        enterPriseContactDeptListBean.setSynopsis(departmentInfo.getSynopsis());
        enterPriseContactDeptListBean.setSortNo(departmentInfo.getSortNo());
        enterPriseContactDeptListBean.setParentId(departmentInfo.getParentId());
        enterPriseContactDeptListBean.setExtend(departmentInfo.getExtend());
        enterPriseContactDeptListBean.setEnterpriseId(departmentInfo.getEnterpriseId());
        enterPriseContactDeptListBean.setDeptName(departmentInfo.getDeptName());
        enterPriseContactDeptListBean.setDeptId(departmentInfo.getDeptId());
        enterPriseContactDeptListBean.setUsersCount(departmentInfo.getUsersCount());
        return enterPriseContactDeptListBean;
    }


}
