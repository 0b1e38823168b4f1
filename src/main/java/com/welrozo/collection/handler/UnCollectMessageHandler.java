/*
 * Removes collected items by id on the server. Once the callback reports success, it deletes the
 * same ids from the local cache and posts a refresh event. The id list travels from execute to
 * doCallback through a field.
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
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class UnCollectMessageHandler extends BaseResultHandler{

    /**
     * Set by execute; it holds the list from the latest execute call and is null before any call.
     */
    private ArrayList<String>  idList;
    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {

        CollectReqAction collectReqAction =collectAction.getCollectReqAction();
        if (taskMark instanceof CollectTaskMark){
            CollectTaskMark mark=(CollectTaskMark)taskMark;
            // The bean is checked as a List but cast to ArrayList<String>, so it must be that
            // type.
            if (mark.getRequestBean() instanceof List) {
                idList = (ArrayList<String>) mark.getRequestBean();
                // The action sends these ids as a JSON array string.
                return collectReqAction.unCollectMessage(idList);
            }
        }
        return 0;
    }

    @Override
    public BaseCollectResponse doCallback(String result, int code, String message) throws Exception {
        // Deletes locally using the ids from execute once the server removed them; a failure or an
        // empty or null list skips deletion and the refresh.
        if (code == CommonCode.COMMON_CODE_SUCCESS && !SDTextUtil.isEmptyList(idList)) {
            UCSCollect.deleteCollectById(idList, null);
            SDEventManager.post(new RefreshCollectEvent());
        }
        return super.doCallback(result, code, message);
    }
}
