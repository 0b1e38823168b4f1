/*
 * Presenter for a single saved item's detail screen. It forwards the item lookup, the watermark
 * text request and deletion to UCSCollect and UCSChat, and relays each result to a ReqCallback.
 * Network failures in deletion are reported as code -1 with an empty message and false, so callers
 * check the code rather than catching exceptions. The list conversion at the end is the same as
 * the one in the other collection presenters.
 */
package com.welrozo.im.module.collection.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectDetailPresenter extends BasePresenter {
    public CollectDetailPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 根据消息的id查询收藏中的消息
     */
    public void getCollectInfo(String collectId, final ReqCallback<UCSColletMessageInfo> reqCallback){
        // The local store's code, message and result are passed through unchanged.
        UCSCollect.getCollectById(collectId, new DaoReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int code, String msg, UCSColletMessageInfo result) {
                reqCallback.onCallback(code,msg,result);
            }
        });
    }

    public void loadBackgroundWatermark(final ReqCallback<List<String>> reqCallback){
        // When the watermark feature is off, this returns without calling reqCallback at all, so
        // callers must not wait for an answer.
        if (!CustomVersionUtil.isLoadChatWatermark()) {
            return;
        }
        UCSChat.getChatDefaultBackgroundWaterMarkText(mLifecycleOwner, new IResultReceiver<UCSGetChatDefaultBackgroundWaterMarkTextResult>() {
            @Override
            public void onException(Throwable throwable) {
                // An exception is reported as -1 with an empty message and a null list.
                reqCallback.onCallback(-1,"",null);
            }

            @Override
            public void complete(UCSGetChatDefaultBackgroundWaterMarkTextResult result) {
                // Passes the server's code, message and watermark strings through as they arrive.
                reqCallback.onCallback(result.getCode(), result.getMessage(), result.getResult());
            }
        });
    }

    /**
     * 从收藏里移除消息
     */
    public void deleteCollect(String collectId, final ReqCallback<Boolean> reqCallback){
        // The single id is wrapped in a one-element list because unCollectMessage takes a list of
        // ids.
        ArrayList<String> collectIds = new ArrayList<>();
        collectIds.add(collectId);
        UCSCollect.unCollectMessage(mLifecycleOwner, collectIds, new IResultReceiver<BaseCollectResponse>() {
            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,"",false);
            }

            @Override
            public void complete(BaseCollectResponse baseCollectResponse) {
                // A null response counts as failure and is reported as -1, an empty message and
                // false.
                if(baseCollectResponse != null){
                    reqCallback.onCallback(baseCollectResponse.getCode(),baseCollectResponse.getMessage(),baseCollectResponse.isSuccess());
                }else{
                    reqCallback.onCallback(-1,"",false);
                }
            }
        });
    }

    /**
     * Copies the six shared fields from each message info into a new CollectListEntity. Null or
     * empty input gives a new empty list rather than null.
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
