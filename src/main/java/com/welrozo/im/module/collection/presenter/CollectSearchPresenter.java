/*
 * Backs the collection search screen: it searches saved items by page, tags and keyword, lists all
 * tags, fetches one item by id, deletes items, and sets tags on one or many items. Local lookups
 * go through UCSCollect with a DaoReqCallback and pass their code and message straight through.
 * Server calls use an IResultReceiver tied to the presenter's lifecycle owner and report failure
 * as code -1, an empty message and false. Search results are converted to CollectListEntity lists
 * before they reach the caller.
 */
package com.welrozo.im.module.collection.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectSearchPresenter extends BasePresenter {

    public CollectSearchPresenter(LifecycleOwner owner) {
        super(owner);
    }

    public void searchCollect(int page,List<String> tags,String keyword, final ReqCallback<List<CollectListEntity>> reqCallback){
        // The result always goes through converTo, so an empty or null match set reaches the
        // caller as an empty list.
        UCSCollect.search(page, tags, keyword, new DaoReqCallback<List<UCSColletMessageInfo>>() {
            @Override
            public void onCallback(int code, String msg, List<UCSColletMessageInfo> result) {
                reqCallback.onCallback(code,msg,converTo(result));
            }
        });
    }

    public void deleteCollect(ArrayList<String> collectIds, final ReqCallback<Boolean> reqCallback){
        // The id list is passed as given, whatever its size, unlike setTags, which splits the
        // single-item case.
        UCSCollect.unCollectMessage(mLifecycleOwner, collectIds, new IResultReceiver<BaseCollectResponse>() {
            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,"",false);
            }

            @Override
            public void complete(BaseCollectResponse baseCollectResponse) {
                if(baseCollectResponse != null){
                    reqCallback.onCallback(baseCollectResponse.getCode(),baseCollectResponse.getMessage(),baseCollectResponse.isSuccess());
                }else{
                    reqCallback.onCallback(-1,"",false);
                }
            }
        });
    }

    public void getAllTags(final ReqCallback<List<String>> reqCallback){
        // Tags come back unconverted, exactly as the local store returns them.
        UCSCollect.getAllTags(new DaoReqCallback<List<String>>() {
            @Override
            public void onCallback(int code, String msg, List<String> result) {
                reqCallback.onCallback(code,msg,result);
            }
        });
    }

    /**
     * 根据消息的id查询收藏中的消息
     */
    public void getCollectInfo(String collectId, final ReqCallback<UCSColletMessageInfo> reqCallback){
        // Same lookup as in CollectDetailPresenter, returning the raw UCSColletMessageInfo rather
        // than an entity.
        UCSCollect.getCollectById(collectId, new DaoReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int code, String msg, UCSColletMessageInfo result) {
                reqCallback.onCallback(code,msg,result);
            }
        });
    }

    /**
     * 设置标签，单个的调用单独的设置标签开放出来，多个的调用批量设置
     */
    public void setTags(ArrayList<String> collectIds, ArrayList<String> tags, final ReqCallback<Boolean> reqCallback){
        // A null or empty id list returns without calling reqCallback, so the caller gets no
        // answer in that case.
        if(SDTextUtil.isEmptyList(collectIds)){
            return;
        }
        // For example, ids ["a"] go to editTags with "a" alone, while ["a","b"] go to batchAddTags
        // with both. The tags list is passed unchanged in either case.
        if(collectIds.size() == 1){
            UCSCollect.editTags(mLifecycleOwner, collectIds.get(0), tags, new IResultReceiver<BaseCollectResponse>() {
                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1,"",false);
                }

                @Override
                public void complete(BaseCollectResponse baseCollectResponse) {
                    // Both branches treat a null response as failure and report -1, an empty
                    // message and false.
                    if(baseCollectResponse != null){
                        reqCallback.onCallback(baseCollectResponse.getCode(),baseCollectResponse.getMessage(),baseCollectResponse.isSuccess());
                    }else{
                        reqCallback.onCallback(-1,"",false);
                    }
                }
            });
        }else{
            UCSCollect.batchAddTags(mLifecycleOwner, collectIds, tags, new IResultReceiver<BaseCollectResponse>() {
                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1,"",false);
                }

                @Override
                public void complete(BaseCollectResponse baseCollectResponse) {
                    if(baseCollectResponse != null){
                        reqCallback.onCallback(baseCollectResponse.getCode(),baseCollectResponse.getMessage(),baseCollectResponse.isSuccess());
                    }else{
                        reqCallback.onCallback(-1,"",false);
                    }
                }
            });
        }
    }

    /**
     * Null or empty input yields a new empty list. Otherwise there is one entity per info, copying
     * the id, creation time, data, source, source type and tags.
     */
    private List<CollectListEntity> converTo(List<UCSColletMessageInfo> datas){
        if(SDTextUtil.isEmptyList(datas)){
            return new ArrayList<>();
        }

        List<CollectListEntity> entities = new ArrayList<>();
        for (UCSColletMessageInfo data : datas) {
            CollectListEntity collectListEntity = new CollectListEntity();
            collectListEntity.setCollectId(data.getCollectId());
            collectListEntity.setCreateTime(data.getCreateTime());
            collectListEntity.setData(data.getData());
            collectListEntity.setSource(data.getSource());
            collectListEntity.setSourceType(data.getSourceType());
            collectListEntity.setTags(data.getTags());
            entities.add(collectListEntity);
        }
        return entities;
    }
}
