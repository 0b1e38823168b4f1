/*
 * Parses group push notifications into typed payloads and delivers each one to every registered
 * observer on the Android main thread. Two Gson instances are kept: a plain one for most codes,
 * and one obtained from GroupGsonBuilde that is used only for code 2. Observers live in a map
 * keyed by trimmed user id, one per id. notifyObserver parses by code, notifyToMain defers
 * delivery, and destroy clears the map.
 */
package com.welrozo.contacts.observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupAllForbidTalkNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupMemberForbidChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupMemberIdentityChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupSettingChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupTypeChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupObservable {
    /**
     * Plain Gson, created on first use by getGson.
     */
    private Gson mGson = null;
    /**
     * Gson from GroupGsonBuilde, created on first use and used only for the member forbid change
     * payload of code 2.
     */
    private Gson mGroupGson =null;
    private HashMap<String,IGroupObserver> mGroupObserverHashMap = new HashMap<>();

    private Gson getGson(){
        if(mGson == null)
        {
            mGson = new Gson();
        }
        return mGson;
    }

    //groupgson
    private Gson getGroupGson(){
        if(mGroupGson==null)
        {
            // Fetched once and cached; later calls reuse the same instance.
            mGroupGson = GroupGsonBuilde.getGoupGson();
        }
        return mGroupGson;
    }

    public void registerObserver(String userId,IGroupObserver observer){
        if(SDTextUtil.isEmpty(userId) || observer==null){
            return;
        }
        // Stored trimmed, so a later registration under the same trimmed id replaces this one.
        mGroupObserverHashMap.put(userId.trim(), observer);
    }

    public void unRegisterObserver(String userId){
        if(SDTextUtil.isEmpty(userId)){
            return;
        }
        // Removal uses the id untrimmed, so it matches only when the caller passes the trimmed
        // form stored at registration.
        mGroupObserverHashMap.remove(userId);
    }

    public void notifyObserver(int notifyType,String notifyContent){
        // Remains null for codes outside 0 to 12, and the null still reaches observers.
        Object notifyBean = null;
        switch (notifyType){
            case 0:
                final GroupMemberIdentityChangeNotifyBean memberIdentityChangeNotifyBean = getGson().fromJson(notifyContent,GroupMemberIdentityChangeNotifyBean.class);
                notifyBean = memberIdentityChangeNotifyBean;
                break;
            case 1:
                final GroupTypeChangeNotifyBean groupTypeChangeNotifyBean = getGson().fromJson(notifyContent,GroupTypeChangeNotifyBean.class);
                notifyBean = groupTypeChangeNotifyBean;
                break;
            // Code 2 is the only case parsed with the group Gson rather than the plain one, so how
            // this payload is read depends on how that Gson is configured.
            case 2:
                final GroupMemberForbidChangeNotifyBean groupMemberForbidChangeNotifyBean = getGroupGson().fromJson(notifyContent,GroupMemberForbidChangeNotifyBean.class);
                notifyBean = groupMemberForbidChangeNotifyBean;
                break;
            case 3:
                final GroupAllForbidTalkNotifyBean groupAllForbidTalkNotifyBean = getGson().fromJson(notifyContent,GroupAllForbidTalkNotifyBean.class);
                notifyBean = groupAllForbidTalkNotifyBean;
                break;
            // Codes 4 and 5 both yield GroupSettingChangeNotifyBean; only notifyType tells them
            // apart.
            case 4:
                final GroupSettingChangeNotifyBean groupNameChangeNotifyBean = getGson().fromJson(notifyContent,GroupSettingChangeNotifyBean.class);
                notifyBean = groupNameChangeNotifyBean;
                break;
            case 5:
                final GroupSettingChangeNotifyBean groupNickNameChangeNotifyBean = getGson().fromJson(notifyContent,GroupSettingChangeNotifyBean.class);
                notifyBean = groupNickNameChangeNotifyBean;
                break;
            // Codes 6, 7 and 8 share UserIdGroupIdNotifyBean and differ only by code.
            case 6:
                final UserIdGroupIdNotifyBean GroupMemberBanNotifyBean = getGson().fromJson(notifyContent,UserIdGroupIdNotifyBean.class);
                notifyBean = GroupMemberBanNotifyBean;
                break;
            case 7:
                final UserIdGroupIdNotifyBean GroupMemberReplyNotifyBean = getGson().fromJson(notifyContent,UserIdGroupIdNotifyBean.class);
                notifyBean = GroupMemberReplyNotifyBean;
                break;
            case 8:
                final UserIdGroupIdNotifyBean GroupMemberRenewNotifyBean = getGson().fromJson(notifyContent,UserIdGroupIdNotifyBean.class);
                notifyBean = GroupMemberRenewNotifyBean;
                break;
            // Codes 9 to 12 carry JSON integer arrays, for example "[101,102]" becomes a list of
            // 101 and 102; malformed content makes Gson throw before delivery.
            case 9:
                final TypeToken<List<Integer>> groupIconTypeTokenUpdate = new TypeToken<List<Integer>>() {
                };
                final List<Integer> groupIconIntList = getGson().fromJson(notifyContent, groupIconTypeTokenUpdate.getType());
                notifyBean = groupIconIntList;
                break;
            case 10:
                final TypeToken<List<Integer>> typeTokenGroupRoutner = new TypeToken<List<Integer>>(){};
                List<Integer> groupTrasferList = getGson().fromJson(notifyContent,typeTokenGroupRoutner.getType());
                notifyBean = groupTrasferList;
                break;
            case 11:
                final TypeToken<List<Integer>> typeTokenGroupRenewBatch = new TypeToken<List<Integer>>(){};
                List<Integer> groupRenewBatchList = getGson().fromJson(notifyContent, typeTokenGroupRenewBatch.getType());
                notifyBean = groupRenewBatchList;
                break;
            case 12:
                final TypeToken<List<Integer>> updateGroupVerTypeToken = new TypeToken<List<Integer>>(){};
                List<Integer> updateGroupVerList = getGson().fromJson(notifyContent, updateGroupVerTypeToken.getType());
                notifyBean = updateGroupVerList;
                break;
        }
        notifyToMain(notifyType,notifyBean);
    }

    private void notifyToMain(final int notifyType,final Object notifyBean){
        // A zero-delay timer and observeOn hand delivery to the main thread; observers are read
        // from the map when it runs, not when notifyObserver was called.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // Order follows HashMap iteration and is unspecified; a callback that
                        // changes the map during this loop triggers
                        // ConcurrentModificationException.
                        for(Iterator<IGroupObserver> it = mGroupObserverHashMap.values().iterator();it.hasNext();){
                            IGroupObserver iGroupObserver = it.next();
                            iGroupObserver.notifyObserver(notifyType,notifyBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Empties the observer map; later or pending notifications reach no one.
     */
    public void destroy(){
        mGroupObserverHashMap.clear();
    }
}
