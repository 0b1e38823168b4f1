/*
 * Parses friend push notifications into payloads and delivers each one on the Android main thread
 * to every observer in a map keyed by user id. notifyObserver chooses the parse target by code,
 * and notifyToMain schedules the delivery. destroy empties the map.
 */
package com.welrozo.contacts.observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FriendObservable {
    /**
     * Built lazily by getGson and shared by all parses.
     */
    private Gson mGson = null;
    private HashMap<String, IFriendObserver> mFriendObserverHashMap = new HashMap<>();

    private Gson getGson(){
        if(mGson==null){
            mGson = new Gson();
        }
        return mGson;
    }

    public void registerObserver(String userId,IFriendObserver observer){
        if(SDTextUtil.isEmpty(userId)||observer == null){
            return;
        }
        // Unlike the enterprise and group observables, the id is stored untrimmed, so
        // unRegisterObserver must pass exactly the same string; a later registration under the
        // same id replaces the earlier observer.
        mFriendObserverHashMap.put(userId, observer);
    }

    public void unRegisterObserver(String userId)
    {
        if(SDTextUtil.isEmpty(userId)){
            return;
        }
        mFriendObserverHashMap.remove(userId);
    }

    public void notifyObserver(int notifyType,String notifyContent){
        // Left null for codes other than 0 to 5, and the null is still sent to observers.
        Object notifyBean = null;

        switch (notifyType){
            // Codes 0 to 4 each parse a JSON integer array, for example "[5,9]" into a list of 5
            // and 9; malformed JSON makes Gson throw and nothing is delivered.
            case 0:
                final TypeToken<List<Integer>> typeTokenDeleteFriend = new TypeToken<List<Integer>>(){};
                List<Integer> DeleteFriendList = getGson().fromJson(notifyContent, typeTokenDeleteFriend.getType());
                notifyBean = DeleteFriendList;
                break;
            case 1:
                final TypeToken<List<Integer>> typeTokenInviteFriend = new TypeToken<List<Integer>>(){};
                List<Integer> InviteFriendList = getGson().fromJson(notifyContent, typeTokenInviteFriend.getType());
                notifyBean = InviteFriendList;
                break;
            case 2:
                final TypeToken<List<Integer>> typeTokenFriendRelation = new TypeToken<List<Integer>>(){};
                List<Integer> relationList = getGson().fromJson(notifyContent,typeTokenFriendRelation.getType());
                notifyBean = relationList;
                break;
            case 3:
                final TypeToken<List<Integer>> typeTokenInvite = new TypeToken<List<Integer>>(){};
                List<Integer> reciveFriendInviteList = getGson().fromJson(notifyContent, typeTokenInvite.getType());
                notifyBean = reciveFriendInviteList;
                break;
            case 4:
                final TypeToken<List<Integer>> typeTokenFriendValidate = new TypeToken<List<Integer>>(){};
                List<Integer> reciveFriendValidateList = getGson().fromJson(notifyContent, typeTokenFriendValidate.getType());
                notifyBean = reciveFriendValidateList;
                break;
            // Code 5 is the only object payload in this class; the rest are integer lists.
            case 5:
                UserIdGroupIdNotifyBean userIdGroupIdTwo = getGson().fromJson(notifyContent,UserIdGroupIdNotifyBean.class);
                notifyBean = userIdGroupIdTwo;
                break;
        }
        notifyToMain(notifyType,notifyBean);
    }

    private void notifyToMain(final int notifyType,final Object notifyBean){
        // A zero-delay timer plus observeOn defers the loop to the main thread, and the map is
        // read at delivery time rather than at call time.
        Observable.timer(0,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // Iteration order is unspecified; callbacks must not change the map while
                        // this loop runs, or the HashMap iterator throws
                        // ConcurrentModificationException.
                        for(Iterator<IFriendObserver> it = mFriendObserverHashMap.values().iterator(); it.hasNext();){
                            IFriendObserver iFriendObserver = it.next();
                            iFriendObserver.notifyObserver(notifyType,notifyBean);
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
     * Drops every observer; pending deliveries then reach none.
     */
    public void destroy(){
        mFriendObserverHashMap.clear();
    }
}
