/*
 * Sends a batch tag-add request and, on a successful callback, adds the same tags to the cached
 * items and posts a refresh event. execute stores the request bean in a field that doCallback
 * later reads, so execute must run first on the same instance.
 */
package com.welrozo.collection.handler;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.bean.RefreshCollectEvent;
import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.communication.course.bean.collect.request.TagsCollectIdRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class BatchAddTagsHandler extends BaseResultHandler{

    /**
     * Set by execute and read by doCallback; stays null if execute never found a
     * TagsCollectIdRequest.
     */
    private TagsCollectIdRequest mTagsCollectIdRequest;
    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {
        CollectReqAction collectReqAction =collectAction.getCollectReqAction();
        // A mark of another type, or a bean of another type, sends nothing and returns 0.
        if (taskMark instanceof CollectTaskMark) {
            CollectTaskMark mark = (CollectTaskMark) taskMark;
            if (mark.getRequestBean() instanceof TagsCollectIdRequest) {

                mTagsCollectIdRequest = (TagsCollectIdRequest) (mark.getRequestBean());
                return collectReqAction.batchAddTags(mTagsCollectIdRequest);
            }
        }
        return 0;    }

    @Override
    public BaseCollectResponse doCallback(String result, int code, String message) throws Exception {

        // Needs the server's success and both ids and tags; otherwise nothing is cached and no
        // refresh event is posted.
        if (code == CommonCode.COMMON_CODE_SUCCESS && mTagsCollectIdRequest != null && !SDTextUtil.isEmptyList(mTagsCollectIdRequest.getCollectIds()) && !SDTextUtil.isEmptyList(mTagsCollectIdRequest.getTags())) {
            UCSCollect.addNewTags(mTagsCollectIdRequest.getCollectIds(), mTagsCollectIdRequest.getTags());
            SDEventManager.post(new RefreshCollectEvent());
        }
        // The returned response carries only the code and message, whether or not the cache
        // changed.
        return super.doCallback(result, code, message);
    }
}
