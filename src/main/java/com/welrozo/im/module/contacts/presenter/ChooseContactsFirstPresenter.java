/*
 * Builds the first-level contact picker list from up to three kinds of source, each chosen by
 * flags on the ChooseAreaUtil. The sources are enterprise and department entries from the contacts
 * service, one fixed-item row for the friend, group and phone-contact entries, and recent groups
 * and friends from the local session store. getData wraps each source as an Observable that emits
 * one list and completes, concatenates them in that order, and gathers every list into one result
 * delivered on the main thread through ReqCallback with code 200. setAreaUtil must be called
 * before getData. The multi-choose flag and the disabled user and department lists remove entries
 * only in single-choice mode. Each source turns its own failure into an empty or partial list, so
 * one failed request does not stop the others.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.DrawableRes;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetEnterInfoResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.enterprise.UserDepartmentsBlockResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.ChooseAreaUtil;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChooseContactsFixedItemBean;
import com.welrozo.im.module.contacts.data.ChooseEnterEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.session.UCSSession;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择联系人第一级别页面的Presenter
 */
public class ChooseContactsFirstPresenter extends BasePresenter {
    /**
     * Decides which sources getData loads and what the fixed item shows; it has no default, so it
     * must be set through setAreaUtil before getData runs.
     */
    private ChooseAreaUtil mAreaUtil;
    /** 选择目的*/
    public int mChooseType = 4;
    /** 是否能够多选*/
    private boolean isMultiChoose = true;
    /** 需要禁用用户列表*/
    private ArrayList<Integer> disabledUsers = new ArrayList<>();
    /** 需要禁用的部门*/
    private ArrayList<String> disabledDepartments = new ArrayList<>();

    public ChooseContactsFirstPresenter(LifecycleOwner owner) {
        super(owner);
    }

    public void setAreaUtil(ChooseAreaUtil mAreaUtil) {
        this.mAreaUtil = mAreaUtil;
    }

    public void setChooseType(int mChooseType) {
        this.mChooseType = mChooseType;
    }

    public void setMultiChoose(boolean multiChoose) {
        isMultiChoose = multiChoose;
    }

    public void setDisabledUsers(ArrayList<Integer> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    public void setDisabledDepartments(ArrayList<String> disabledDepartments) {
        this.disabledDepartments = disabledDepartments;
    }

    /**
     * enterList selects specific enterprises; when it is empty, every enterprise the user belongs
     * to is loaded instead.
     */
    public void getData(ArrayList<Integer> enterList, final ReqCallback<ArrayList<ChooseEnterEntity>> reqCallback){
        final ArrayList<ChooseEnterEntity> resultData = new ArrayList<>();

        final ArrayList<Observable<ArrayList<ChooseEnterEntity>>> observables = new ArrayList<>();

        if(mAreaUtil.isLoadEnter()){
            // 加载企业数据
            if(!SDTextUtil.isEmptyList(enterList)){
                // 如果是加载指定企业的信息的话
                for(Integer ent: enterList){
                    // Null ids are skipped, one source per remaining id; e.g. enterList [12, null,
                    // 34] yields two getEnterInfo sources, for 12 and then 34.
                    if(ent != null){
                        observables.add(getEnterInfo(ent));
                    }
                }
            }else{
                observables.add(getMyEnters());
            }
        }

        if(mAreaUtil.isLoadMyFriend() || mAreaUtil.isLoadMyGroup() ||mAreaUtil.isLoadPhoneContact()){
            observables.add(addFixedItem());
        }

        if(mAreaUtil.isLoadRecentFriend() || mAreaUtil.isLoadRecentGroup()){
            observables.add(getRecentContact());
        }

        // With no source selected, the callback fires at once on the calling thread with an empty
        // list, without any thread switch or timeout.
        if(observables.size() <= 0){
            // 如果所有的数据源都没有，直接返回请求成功，本地数据为空即可
            reqCallback.onCallback(200, "", resultData);
        }else{
            // 数据整合
            Observable.concat(observables)
                    .subscribeOn(Schedulers.io())
                    .timeout(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ArrayList<ChooseEnterEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        // concat subscribes to each source only after the previous one completes,
                        // so entries arrive as enterprises, fixed item, then recent contacts.
                        // observeOn runs every onNext on the main thread, the only place
                        // resultData is changed.
                        @Override
                        public void onNext(ArrayList<ChooseEnterEntity> chooseContactsBeans) {
                            if(!SDTextUtil.isEmptyList(chooseContactsBeans)){
                                resultData.addAll(chooseContactsBeans);
                            }
                        }

                        // Also reached through the 30-second timeout, which fires when no list
                        // arrives within 30 seconds of subscribing or of the previous list.
                        @Override
                        public void onError(Throwable e) {
                            // 出错时仍按成功返回已获取到的数据
                            reqCallback.onCallback(200, "", resultData);
                        }

                        @Override
                        public void onComplete() {
                            // Called once the last source has completed, handing over every
                            // collected entry in concat order.
                            reqCallback.onCallback(200, "", resultData);
                        }
                    });
        }
    }


    /**
     * 获取指定企业的信息
     */
    private Observable<ArrayList<ChooseEnterEntity>> getEnterInfo(final int enterId){
        // The request starts when concat subscribes, on an io thread. When an enterprise is found,
        // the emitter is handed to getMyDeptInfo, so this source completes only after the
        // department request ends.
        return Observable.create(new ObservableOnSubscribe<ArrayList<ChooseEnterEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<ChooseEnterEntity>> emitter) throws Exception {
                UCSContacts.getEnterInfo(mLifecycleOwner, enterId, new IResultReceiver<GetEnterInfoResponse>() {
                    @Override
                    public void complete(GetEnterInfoResponse response) {
                        final ArrayList<ChooseEnterEntity> dataList = new ArrayList<>();
                        if(response.isSuccess() && response.getResult() != null){
                            Gson gson = new Gson();
                            // The result payload is written to JSON and parsed back as
                            // UCSUserEntersAndDeptsInfo, which converts whatever getResult returns
                            // into that class through matching field names.
                            UCSUserEntersAndDeptsInfo enterInfo = gson.fromJson(gson.toJson(response.getResult().getResult()), UCSUserEntersAndDeptsInfo.class);
                            if(enterInfo!= null){
                                ChooseEnterEntity chooseEnterEntity = new ChooseEnterEntity();
                                chooseEnterEntity.setEnterInfo(enterInfo);
                                dataList.add(chooseEnterEntity);
                            }
                        }

                        // An empty list means no enterprise entity was built, so no department
                        // lookup is made and an empty list completes the source.
                        if(dataList.size() > 0){
                            getMyDeptInfo(enterId, dataList, emitter);
                        }else{
                            emitter.onNext(dataList);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // Exceptions still emit an empty list and complete, so concat moves on to
                        // the next source instead of ending in onError.
                        emitter.onNext(new ArrayList<ChooseEnterEntity>());
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    /**
     * 获取我加入的所有企业
     */
    private Observable<ArrayList<ChooseEnterEntity>> getMyEnters(){
        return Observable.create(new ObservableOnSubscribe<ArrayList<ChooseEnterEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<ChooseEnterEntity>> emitter) throws Exception {
                // The current user id from UCSChat.getUid is cast to int for the request.
                UCSContacts.getUserEnters(mLifecycleOwner, (int) UCSChat.getUid(), new IResultReceiver<GetUserEntersResponse>() {
                    @Override
                    public void complete(GetUserEntersResponse response) {
                        ArrayList<ChooseEnterEntity> dataList = new ArrayList<>();
                        // Only the result is checked here, not a success flag. Each enterprise
                        // entry is followed directly by its own departments, giving a flat list
                        // such as enterprise A, A's departments, enterprise B, B's departments.
                        if(response.getResult() != null && !SDTextUtil.isEmptyList(response.getResult().getResult())){
                            for(UCSUserEntersAndDeptsInfo enterInfo: response.getResult().getResult()){
                                if(enterInfo == null){
                                    continue;
                                }
                                ChooseEnterEntity enterEntity = new ChooseEnterEntity();
                                enterEntity.setEnterInfo(enterInfo);
                                dataList.add(enterEntity);

                                if(!SDTextUtil.isEmptyList(enterInfo.getUserDeptsInEnter())){
                                    for(UCSDepartmentInfo deptInfo: enterInfo.getUserDeptsInEnter()){
                                        if(deptInfo == null){
                                            continue;
                                        }
                                        // Example: with disabledDepartments ["d1"] and single
                                        // choice, department d1 is left out while its enterprise
                                        // entry stays.
                                        if(!SDTextUtil.isEmptyList(disabledDepartments) && !isMultiChoose && disabledDepartments.contains(deptInfo.getDeptId())){
                                            // 如果设置了禁用列表，且不是多选的时候，直接过滤掉这些不符合的数据
                                            continue;
                                        }

                                        ChooseEnterEntity deptEntity = new ChooseEnterEntity();
                                        deptEntity.setDepartmentInfo(deptInfo);
                                        dataList.add(deptEntity);
                                    }
                                }

                            }
                        }

                        emitter.onNext(dataList);
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        emitter.onNext(new ArrayList<ChooseEnterEntity>());
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    /**
     * 获取消息列表里面的群组和好友列表信息
     */
    private Observable<ArrayList<ChooseEnterEntity>> getRecentContact(){
        return Observable.create(new ObservableOnSubscribe<ArrayList<ChooseEnterEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<ChooseEnterEntity>> emitter) throws Exception {
                // The two flags decide whether group sessions, user sessions or both come back
                // from the session store.
                UCSSession.loadGroupAndUserList(mAreaUtil.isLoadRecentGroup(), mAreaUtil.isLoadRecentFriend(), new DaoReqCallback<List<SessionListDBEntity>>() {
                    @Override
                    public void onCallback(int code, String message, List<SessionListDBEntity> data) {
                        ArrayList<ChooseEnterEntity> dataList = new ArrayList<>();
                        if(code == 200 && !SDTextUtil.isEmptyList(data)){
                            for(SessionListDBEntity sessionListDBEntity: data){
                                // Disabled ids are matched against the session id cast to int for
                                // every session, group and user alike, and only in single-choice
                                // mode.
                                if (!SDTextUtil.isEmptyList(disabledUsers) && !isMultiChoose &&
                                        disabledUsers.contains((int)sessionListDBEntity.getSessionId())){
                                    // 如果设置了禁用列表，且不是多选的时候，直接过滤掉这些不符合的数据
                                    continue;
                                }

                                // The session type becomes the bean type, so a session of type 2
                                // gets a group default avatar in convertTo.
                                ChooseContactsBean contactsBean = convertTo(sessionListDBEntity, sessionListDBEntity.getSessionType());
                                ChooseEnterEntity enterEntity = new ChooseEnterEntity();
                                enterEntity.setContactsBean(contactsBean);
                                dataList.add(enterEntity);
                            }
                        }

                        // Emitted even when the code is not 200 or no sessions exist, so the
                        // concat chain moves on with an empty list.
                        emitter.onNext(dataList);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * 设置固定项的展示
     */
    private Observable<ArrayList<ChooseEnterEntity>> addFixedItem(){
        // Makes no request: one entity carrying the three show flags is emitted, and the source
        // completes at once.
        return Observable.create(new ObservableOnSubscribe<ArrayList<ChooseEnterEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<ChooseEnterEntity>> emitter) throws Exception {
                final ArrayList<ChooseEnterEntity> dataList = new ArrayList<>();

                ChooseEnterEntity chooseEnterEntity = new ChooseEnterEntity();

                ChooseContactsFixedItemBean fixedItemBean = new ChooseContactsFixedItemBean();
                fixedItemBean.setShowFriendItem(mAreaUtil.isLoadMyFriend());
                fixedItemBean.setShowGroupItem(mAreaUtil.isLoadMyGroup());
                fixedItemBean.setShowMobilContact(mAreaUtil.isLoadPhoneContact());
                chooseEnterEntity.setFixedItemBean(fixedItemBean);
                dataList.add(chooseEnterEntity);

                emitter.onNext(dataList);
                emitter.onComplete();
            }
        });
    }


    /**
     * Appends the user's departments in the enterprise to cacheList, which already holds the
     * enterprise entry, then emits and completes the enterprise source. On a failed response or an
     * exception, cacheList is emitted with only the enterprise entry.
     */
    private void getMyDeptInfo(int enterId, final ArrayList<ChooseEnterEntity> cacheList, final ObservableEmitter<ArrayList<ChooseEnterEntity>> emitter){
        UCSContacts.getUserDepartmentsBlock(mLifecycleOwner, enterId, (int) UCSChat.getUid(), new IResultReceiver<UserDepartmentsBlockResponse>() {
            @Override
            public void complete(UserDepartmentsBlockResponse response) {
                if(response.isSuccess() && response.getResult() != null &&
                        !SDTextUtil.isEmptyList(response.getResult().getDepts())){
                    for(UCSDepartmentInfo departmentInfo: response.getResult().getDepts()){
                        // Uses the same single-choice filter as getMyEnters, matched on department
                        // id.
                        if(!SDTextUtil.isEmptyList(disabledDepartments) && !isMultiChoose && disabledDepartments.contains(departmentInfo.getDeptId())){
                            // 如果设置了禁用列表，且不是多选的时候，直接过滤掉这些不符合的数据
                            continue;
                        }

                        ChooseEnterEntity deptEntity = new ChooseEnterEntity();
                        deptEntity.setDepartmentInfo(departmentInfo);
                        cacheList.add(deptEntity);
                    }
                }
                emitter.onNext(cacheList);
                emitter.onComplete();
            }

            @Override
            public void onException(Throwable throwable) {
                emitter.onNext(cacheList);
                emitter.onComplete();
            }
        });
    }


    /**
     * 将会话数据转化为列表显示类型
     */
    private ChooseContactsBean convertTo(SessionListDBEntity session, int type){
        // The session id becomes the user id, cast to int; with an empty title, e.g. session
        // 10086, the name shown is "10086".
        if(session != null){
            ChooseContactsBean bean = new ChooseContactsBean(type);
            bean.setUserId((int) session.getSessionId());
            // title为空时用sessionId进行填充
            bean.setName(SDTextUtil.isEmpty(session.getTitle())? String.valueOf(session.getSessionId()): session.getTitle());
            bean.setAvatar(session.getAvatar());

            // Only type 2 gets a default avatar, chosen from the session's group type; other types
            // get none set here.
            if(type == 2){
                bean.setDefaultAvatar(getDefaultAvatar(session.getGroupType()));
            }

            return bean;
        }
        return null;
    }

    /**
     * 根据群类型，设置群默认头像
     */
    @DrawableRes
    private int getDefaultAvatar(int type){
        // Uses the same mapping as ChooseContactPresenter: 2 gives icon_enter, 3 gives
        // icon_depart, and 1, 4 or any other value give face_group.
        int defaultAvatar = R.drawable.face_group;
        switch (type){
            case 1:
                defaultAvatar = R.drawable.face_group;
                break;
            case 2:
                defaultAvatar = R.drawable.icon_enter;
                break;
            case 3:
                defaultAvatar = R.drawable.icon_depart;
                break;
            case 4:
                defaultAvatar = R.drawable.face_group;
                break;
        }
        return defaultAvatar;
    }



}
