/*
 * Loads the saved-items list page by page and deletes items by id. It reads local storage first
 * and falls back to the server only when the first page is empty. Results come back through
 * ReqCallback as CollectListEntity lists, with the message set to "0" for local data and "1" for
 * server data, so the caller can tell the source apart. A server fetch that returns items records
 * the current time under CollectConst.UPDATE_COLLECT_TIME in SharePrefs.
 */
package com.welrozo.im.module.collection.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.utils.SharePrefs;

import java.util.ArrayList;
import java.util.List;

public class CollectListPresenter extends BasePresenter {
    public CollectListPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 从服务器拉取所有的收藏列表
     */
    private void getCollectFromServer(final ReqCallback<List<CollectListEntity>> reqCallback){
        UCSCollect.viewCollectMessage(mLifecycleOwner, new IResultReceiver<ViewCollectMessageResponse>() {
            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,"1",null);
            }

            @Override
            public void complete(ViewCollectMessageResponse response) {
                // The timestamp is saved whenever the response holds items, checked before and
                // independently of isSuccess.
                if(response != null && !SDTextUtil.isEmptyList(response.getResult())){
                    SharePrefs.set(UCSChatApplication.mContext,CollectConst.UPDATE_COLLECT_TIME,System.currentTimeMillis());
                }
                if (response != null && response.isSuccess()) {
                    // A success with an empty or null result still yields an empty list rather
                    // than null, because converTo handles that case.
                    reqCallback.onCallback(response.getCode(), "1", converTo(response.getResult()));
                }else{
                    reqCallback.onCallback(-1,"1",null);
                }
            }
        });
    }

    public void getLocalCollect(final int page, final ReqCallback<List<CollectListEntity>> reqCallback){
        UCSCollect.getCollectList(page, new DaoReqCallback<List<UCSColletMessageInfo>>() {
            @Override
            public void onCallback(int code, String msg, List<UCSColletMessageInfo> result) {
                // Any page value of 1 or less counts as the first page. For example, page 1 with
                // no stored rows triggers a server fetch, while page 2 with no stored rows returns
                // an empty list with the local code and the message "0".
                if(page <= 1 && SDTextUtil.isEmptyList(result)){
                    getCollectFromServer(reqCallback);
                }else{
                    reqCallback.onCallback(code, "0", converTo(result));
                }
            }
        });
    }

    public void deleteCollect(ArrayList<String> collectIds, final ReqCallback<Boolean> reqCallback){
        // Any failure, whether thrown or a null response, is reported as -1, an empty message and
        // false.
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

    /**
     * Null or empty input gives a new empty list. Otherwise each info becomes one entity carrying
     * the same six fields, in the input order.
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
