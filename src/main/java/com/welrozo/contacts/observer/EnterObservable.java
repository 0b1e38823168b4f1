/*
 * Turns enterprise push notifications into typed payloads and hands each one to every registered
 * observer on the Android main thread. Observers are kept in a map keyed by user id, so each id
 * holds at most one observer. notifyObserver picks a JSON target by notification code and parses
 * notifyContent with a lazily created Gson. notifyToMain then delivers the result later on the
 * main thread. destroy empties the map, after which deliveries still run but reach no one.
 */
package com.welrozo.contacts.observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptRemoveBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberIdentityUpdateBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EnterObservable {
    /**
     * Created on first use by getGson and reused for every parse afterwards.
     */
    private Gson mGson = null;
    /**
     * Observers keyed by trimmed user id; a second registration under the same id replaces the
     * first.
     */
    private HashMap<String, IEnterObserver> mEnterObservable = new HashMap<>();
    private Gson getGson(){
        if(mGson == null){
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 注册观察被观察
     * @param userId 用户的ID
     * @param observer 加入的观察者
     */
    public void registerObserver(String userId,IEnterObserver observer){
        // An empty user id or a null observer is ignored without error.
        if(SDTextUtil.isEmpty(userId) ||observer == null){
            return;
        }
        mEnterObservable.put(userId.trim(), observer);
    }

    /**
     * 取消觀察
     * @param userId 用戶的ID
     */
    public void unRegisterObserver(String userId){
        if(SDTextUtil.isEmpty(userId)){
            return;
        }
        // The id is used as given, not trimmed, so it removes an entry only when it equals the
        // trimmed id stored by registerObserver; for example registering " u1 " stores "u1", and
        // removal needs "u1".
        mEnterObservable.remove(userId);
    }

    /**
     * 反序例化推送內容通知觀察者
     * @param notifyType
     * @param notifyContent
     */
    public void notifyObserver(int notifyType,String notifyContent) {
        // Stays null for any code outside 0 to 16, and that null is still delivered to the
        // observers.
        Object notifyBean = null;
        //此處將JSON數據格式化成對應的實體類
        switch (notifyType) {
            // Codes 0 to 3 each carry a JSON array of integers, for example "[12,40]" becomes a
            // list holding 12 and 40; malformed JSON makes Gson throw here, so nothing is
            // delivered for that notification.
            case 0:
                final TypeToken<List<Integer>> typeTokenDeleteEnter = new TypeToken<List<Integer>>(){};
                ArrayList<Integer> deleteEnterList = getGson().fromJson(notifyContent,typeTokenDeleteEnter.getType());
                notifyBean = deleteEnterList;
                break;
            case 1:
                final TypeToken<List<Integer>> typeTokenOnlyEnter = new TypeToken<List<Integer>>(){};
                ArrayList<Integer> onlyEnterList = getGson().fromJson(notifyContent,typeTokenOnlyEnter.getType());
                notifyBean = onlyEnterList;
                break;
            case 2:
                final TypeToken<List<Integer>> typeTokenSomeoneOutEnter = new TypeToken<List<Integer>>(){};
                ArrayList<Integer> someoneOutEnterList = getGson().fromJson(notifyContent,typeTokenSomeoneOutEnter.getType());
                notifyBean = someoneOutEnterList;
                break;
            case 3:
                final TypeToken<List<Integer>> typeTokenUpdateEnterVer = new TypeToken<List<Integer>>(){};
                ArrayList<Integer> updateEnterVerList = getGson().fromJson(notifyContent,typeTokenUpdateEnterVer.getType());
                notifyBean = updateEnterVerList;
                break;
            // Code 4 carries a single number as plain text rather than JSON, converted by
            // SDTextUtil.stringToInt, so the payload is an Integer, not a list.
            case 4:
                notifyBean = SDTextUtil.stringToInt(notifyContent);
                break;
            // Codes 5, 6 and 7 share the same member payload type; observers must tell them apart
            // by notifyType.
            case 5:
                EnterMemberAddBean enterMemberAddBeanDelete = getGson().fromJson(notifyContent,EnterMemberAddBean.class);
                notifyBean = enterMemberAddBeanDelete;
                break;
            case 6:
                EnterMemberAddBean enterMemberAddBeanInEnter = getGson().fromJson(notifyContent,EnterMemberAddBean.class);
                notifyBean = enterMemberAddBeanInEnter;
                break;
            case 7:
                EnterMemberAddBean enterMemberAddBeanAdmin = getGson().fromJson(notifyContent,EnterMemberAddBean.class);
                notifyBean = enterMemberAddBeanAdmin;
                break;
            //企业成员身份变更
            case 8:
                EnterMemberIdentityUpdateBean enterMemberIdentityUpdateBean = getGson().fromJson(notifyContent,EnterMemberIdentityUpdateBean.class);
                notifyBean = enterMemberIdentityUpdateBean;
                break;
            //企业部门新增
            case 9:
                EnterDeptAddBean enterDeptAddBean = getGson().fromJson(notifyContent,EnterDeptAddBean.class);
                notifyBean = enterDeptAddBean;
                break;
            //企业部门删除
            case 10:
                EnterDeptRemoveBean enterDeptRemoveBean = getGson().fromJson(notifyContent,EnterDeptRemoveBean.class);
                notifyBean = enterDeptRemoveBean;
                break;
            // Code 11 reuses the department removal payload type of code 10.
            case 11:
                EnterDeptRemoveBean enterDeptRemoveBeanUpdate = getGson().fromJson(notifyContent,EnterDeptRemoveBean.class);
                notifyBean = enterDeptRemoveBeanUpdate;
                break;
            //企业部门成员相加
            case 12:
                EnterDeptMemberAddBean enterDeptMemberAddBean = getGson().fromJson(notifyContent,EnterDeptMemberAddBean.class);
                notifyBean = enterDeptMemberAddBean;
                break;
            // Codes 13 and 14 reuse the department member payload type of code 12.
            case 13:
                EnterDeptMemberAddBean enterDeptMemberRemoveBean = getGson().fromJson(notifyContent,EnterDeptMemberAddBean.class);
                notifyBean = enterDeptMemberRemoveBean;
                break;
            case 14:
                EnterDeptMemberAddBean enterDeptMemberRequestBean = getGson().fromJson(notifyContent,EnterDeptMemberAddBean.class);
                notifyBean = enterDeptMemberRequestBean;
                break;
            //企业成员排序变更
            case 15:
                EnterDeptMemberSortUpdateBean enterDeptMemberSortUpdateBean = getGson().fromJson(notifyContent,EnterDeptMemberSortUpdateBean.class);
                notifyBean = enterDeptMemberSortUpdateBean;
                break;
            //改变企业内部排序
            case 16:
                EnterDeptSortUpdateBean enterDeptSortUpdateBean = getGson().fromJson(notifyContent,EnterDeptSortUpdateBean.class);
                notifyBean = enterDeptSortUpdateBean;
                break;
        }
        //回調接口返回狀態至UI
        notifyToMain(notifyType,notifyBean);
    }

    /**
     * 用主線程來返回任務并返回數據
     * @param notifyType
     * @param notifyBean
     */
    private void notifyToMain(final int notifyType,final Object notifyBean){
        // A zero-delay timer emits once off the caller's thread and observeOn moves the delivery
        // to the main thread, so observers never run inside notifyObserver itself; the map is read
        // only when that delivery runs, so it sees observers registered or removed in between.
        Observable.timer(0,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // HashMap values come in no defined order, so observers must not depend on
                        // which runs first; an observer that registers or unregisters during this
                        // loop changes the map mid-iteration, which the HashMap iterator rejects
                        // with ConcurrentModificationException.
                        for(Iterator<IEnterObserver> it = mEnterObservable.values().iterator(); it.hasNext();){
                            IEnterObserver iEnterObserver = it.next();
                            iEnterObserver.notifyObserver(notifyType,notifyBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The timer completes right after its single value, so there is nothing to
                    // clean up.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Removes all observers; notifications still scheduled afterwards find an empty map and
     * deliver nothing.
     */
    public void destroy(){
        mEnterObservable.clear();
    }
}
