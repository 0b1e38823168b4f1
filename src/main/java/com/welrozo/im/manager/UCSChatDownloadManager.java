/*
 * Download manager for chat files that, after a download, renames the saved file from its server
 * name to the bean's complete file name before the base post-download handling runs.
 */
package com.welrozo.im.manager;

import android.app.Application;

import com.welrozo.im.action.error.UCSChatDownloadException;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.sdk.manager.UCSDownloadManager;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.io.File;

/**
 * 下载管理者
 */
public class UCSChatDownloadManager extends UCSDownloadManager<UCSChatDownloadable> {
    
    public UCSChatDownloadManager(Application context) {
        super(context);
    }
    
    /**
     * 这里我们可以对已经下载完成服务器名字进行修改本地名字
     */
    @Override
    protected void handlerDownloadAfter(UCSChatDownloadable bean) throws Exception {
        // With no complete name, the file keeps its downloaded name.
        if (UCSTextUtils.isEmpty(bean.getCompleteFileName())) {
            super.handlerDownloadAfter(bean);
            return;
        }
        // Example: local path "/d" and file name "a.tmp" give "/d/a.tmp", renamed to "/d/" plus
        // the complete name.
        File file = new File(bean.getLocalPath() + File.separator + bean.getFileName());
        // A missing file skips the rename but still reaches the base handling.
        if (!file.exists()) {
            //暂时不抛出异常
        } else if (!file.renameTo(new File(bean.getLocalPath() + File.separator + bean.getCompleteFileName()))) {
            // A failed rename throws code -22000, and the base handling is skipped.
            throw new UCSChatDownloadException(-22000, "名字变更失败");
        }
        super.handlerDownloadAfter(bean);
    }
    
}
