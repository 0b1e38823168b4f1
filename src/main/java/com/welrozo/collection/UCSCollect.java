/*
 * Static entry point for the collect feature: each call looks up CollectService on the UCSClient
 * singleton and forwards to it. Remote calls first register the receiver as an observer of the
 * given lifecycle owner when both are non-null, so the receiver follows that owner's lifecycle. A
 * null owner only skips that registration. Local store calls go to the service unchanged with
 * their DaoReqCallback. init stores the user id and enter mode and initializes the DAO manager for
 * that uid.
 */
package com.welrozo.collection;

import android.arch.lifecycle.LifecycleOwner;

import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.collection.result.ViewTagsResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class UCSCollect {

    private static CollectService getSessionService() {
        // Looked up on every call instead of being cached, so each call uses whatever service
        // instance the client holds at that moment.
        return UCSClient.getInstance().getService(CollectService.class);
    }

    public static void init(long uid,boolean enterMode){
        getSessionService().initModule(uid,enterMode);
    }

    public static void collectMessage(LifecycleOwner lifecycleOwner,String mid,ArrayList<String> tags,int source,String souceObjId,IResultReceiver<CollectMessageResponse> receiver){
        // The receiver is attached to the lifecycle before the request is started.
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        // The receiver is forwarded even when it is null or when no owner was given.
        getSessionService().collectMessage(mid,tags,source,souceObjId,receiver);
    }

    public static void collectByMsgIds(LifecycleOwner lifecycleOwner,int fromCategory,int fromTarget,ArrayList<String> fromTargetIds,ArrayList<String> tags,int source,String souceObjId,IResultReceiver<CollectMessageResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        // Forwards the category, target and target ids that name the messages to collect, with the
        // same lifecycle handling as collectMessage.
        getSessionService().collectByMsgIds(fromCategory,fromTarget,fromTargetIds,tags,source,souceObjId,receiver);
    }

    public static void unCollectMessage(LifecycleOwner lifecycleOwner,ArrayList<String> cids,IResultReceiver<BaseCollectResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        getSessionService().unCollectMessage(cids,receiver);
    }

    public static void viewCollectMessage(LifecycleOwner lifecycleOwner,IResultReceiver<ViewCollectMessageResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        getSessionService().viewCollectMessage(receiver);
    }

    /**
     * The single cid is sent as the service's collect id list, assginList as its tags.
     */
    public static void editTags(LifecycleOwner lifecycleOwner,String cid,ArrayList<String> assginList,IResultReceiver<BaseCollectResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }

        // A null cid still yields a one-element list that holds null.
        ArrayList<String> cids = new ArrayList<>();
        cids.add(cid);

        getSessionService().editTags(cids,assginList,receiver);
    }

    public static void viewTags(LifecycleOwner lifecycleOwner,IResultReceiver<ViewTagsResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        getSessionService().viewTags(receiver);
    }

    public static void batchAddTags(LifecycleOwner lifecycleOwner,ArrayList<String> cids,ArrayList<String> tags,IResultReceiver<BaseCollectResponse> receiver){
        if (lifecycleOwner != null && receiver != null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
        // cids and tags are forwarded as given, and the service turns them into one batch task.
        getSessionService().batchAddTags(cids,tags,receiver);
    }

    public static void getCollectList(int offset, DaoReqCallback<List<UCSColletMessageInfo>> callback){
        // Local store calls skip lifecycle registration, so callback is not tied to any owner.
        getSessionService().getCollectList(offset,callback);
    }

    public static void getCollectById(String cid, DaoReqCallback<UCSColletMessageInfo> callback){
        getSessionService().getCollectById(cid,callback);
    }


    public static void getAllTags(DaoReqCallback<List<String>> callback){
        getSessionService().getAllTags(callback);
    }

    public static void search(int type, List<String> value,String text, DaoReqCallback<List<UCSColletMessageInfo>> callback){
        getSessionService().search(type,value,text,callback);
    }


    public static void dropAllTabs(){
        // Forwards to the operation DAO's dropAllTabs, with no callback.
        getSessionService().dropAllTabs();
    }

    public static void insertNewData(List<UCSColletMessageInfo> dataList){
        getSessionService().insertNewData(dataList);
    }

    public static void deleteCollectById(List<String> ids, DaoReqCallback<Boolean> callback){
        // The callback receives the Boolean result of the DAO's delete for the given ids.
        getSessionService().deleteCollectById(ids,callback);
    }

    public static void replaceTags(String collectId,ArrayList<String> tags){
        // replaceTags and addNewTags return nothing and take no callback, so the caller gets no
        // completion notice.
        getSessionService().replaceTags(collectId,tags);
    }


    public static void addNewTags(ArrayList<String> addList,ArrayList<String> cidList){
        getSessionService().addNewTags(addList,cidList);
    }
}
