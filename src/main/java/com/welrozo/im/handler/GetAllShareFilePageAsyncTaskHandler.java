/*
 * Fetches the shared-file page data for the mark's token through the share-file HTTP action and
 * returns the wrapped AllShareFilePageBean as the synchronous result.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.GetAllShareFilePageTaskMark;

public class GetAllShareFilePageAsyncTaskHandler extends AUCSChataSyncTaskHandler<UCSResultBean<AllShareFilePageBean>> {

    @Override
    public UCSResultBean<AllShareFilePageBean> execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        // Any other mark type makes this cast throw ClassCastException.
        GetAllShareFilePageTaskMark getAllShareFilePageTaskMark = (GetAllShareFilePageTaskMark) mark;

        return action.getUCSShareFileHttpAction().getAllShareFilePage(getAllShareFilePageTaskMark.getToken());
    }
}
