/*
 * Fetches one page of a group's shared files. It passes the token, group id, page size and page
 * from the mark to the share-file HTTP action and returns its result bean directly.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.GetShareFileListTaskMark;

public class GetShareFileListAsyncTaskHandler extends AUCSChataSyncTaskHandler<ShareFileListResultBean> {

    @Override
    public ShareFileListResultBean execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        // The cast throws ClassCastException for any other mark type.
        GetShareFileListTaskMark getShareFileListTaskMark = (GetShareFileListTaskMark) mark;

        return action.getUCSShareFileHttpAction().getShareFileList(getShareFileListTaskMark.getToken(), getShareFileListTaskMark.getGroupId(), getShareFileListTaskMark.getPageSize(), getShareFileListTaskMark.getPage());
    }
}
