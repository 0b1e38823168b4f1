/*
 * Replaces the tags of a collected item, first on the server and then in the local cache once the
 * server reports success. A refresh event is posted after the cache update. execute stores the
 * request for doCallback, so it must run first.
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

public class EditTagsHandler extends BaseResultHandler{

    private TagsCollectIdRequest mTagsCollectIdRequest;
    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {

        CollectReqAction collectReqAction =collectAction.getCollectReqAction();
        if (taskMark instanceof CollectTaskMark) {
            CollectTaskMark mark = (CollectTaskMark) taskMark;
            // A bean of another type sends nothing and returns 0.
            if (mark.getRequestBean() instanceof TagsCollectIdRequest) {

                mTagsCollectIdRequest = (TagsCollectIdRequest) (mark.getRequestBean());
                return collectReqAction.editTags(mTagsCollectIdRequest);
            }
        }
        return 0;
    }

    @Override
    public BaseCollectResponse doCallback(String result, int code, String message) throws Exception {

        // Only the id list is checked; unlike the batch-add handler, the tags are passed on
        // unchecked.
        if (code == CommonCode.COMMON_CODE_SUCCESS && mTagsCollectIdRequest != null && !SDTextUtil.isEmptyList(mTagsCollectIdRequest.getCollectIds())) {
            // Only the first id is updated locally; with ids [a, b], only a gets the new tags.
            UCSCollect.replaceTags(mTagsCollectIdRequest.getCollectIds().get(0), mTagsCollectIdRequest.getTags());

            SDEventManager.post(new RefreshCollectEvent());
        }
        return super.doCallback(result, code, message);
    }
}
