/*
 * Fetches one page of all shared files synchronously. It passes the mark's token, key and page to
 * the share-file HTTP action and returns that action's ShareFileListResultBean as the task result.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.GetAllShareFileListTaskMark;

public class GetAllShareFileListAsyncTaskHandler extends AUCSChataSyncTaskHandler<ShareFileListResultBean> {

    @Override
    public ShareFileListResultBean execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        // The mark must be a GetAllShareFileListTaskMark, or this cast throws ClassCastException.
        GetAllShareFileListTaskMark getAllShareFileListTaskMark = (GetAllShareFileListTaskMark) mark;

        return action.getUCSShareFileHttpAction().getAllShareFileList(getAllShareFileListTaskMark.getToken(), getAllShareFileListTaskMark.getKey(), getAllShareFileListTaskMark.getPage());
    }
}
