package com.welrozo.im.module.file.js.cache;

import android.app.Activity;

import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.browser.bean.response.OpenMyFilesResponse;
import com.welrozo.im.module.file.js.event.DownloadFinishEvent;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 网页“打开我的文件”时跨页面共享的选择：已选文件（离线文件和共享文件），
 * 发送时先下载未在本地的文件，全部结束后把本地文件交给网页的回调，并发出 DownloadFinishEvent 关闭选择界面。
 */
public class ChooseFileCache implements DownloadObserver<UCSChatDownloadable> {
    private static ChooseFileCache sInstance;

    private final List<ShareFileBean> mSelectedData = new ArrayList<>();
    private final List<ShareFileBean> mDownloading = new ArrayList<>();
    private OnChooseFileObserver mObserver;

    public interface OnChooseFileObserver {
        void onChooseFiles(List<OpenMyFilesResponse> openMyFilesResponses);
    }

    public static synchronized ChooseFileCache getInstance() {
        if (sInstance == null) {
            sInstance = new ChooseFileCache();
        }
        return sInstance;
    }

    public List<ShareFileBean> getSelectedData() {
        return mSelectedData;
    }

    public int getSelectedFilesNum() {
        return mSelectedData.size();
    }

    public long getSelectedFilesSize() {
        long size = 0;
        for (ShareFileBean bean : mSelectedData) {
            size += bean.getFileSize();
        }
        return size;
    }

    public boolean hasSelected(String id) {
        if (id == null) return false;
        for (ShareFileBean bean : mSelectedData) {
            if (id.equals(bean.getId())) return true;
        }
        return false;
    }

    public void addObserver(OnChooseFileObserver observer) {
        mObserver = observer;
    }

    /**
     * 清空选择和回调，开始新的一次选择
     */
    public void reset() {
        UCSChat.getUCSChatDownloadManager().removeObserver(this);
        mSelectedData.clear();
        mDownloading.clear();
        mObserver = null;
    }

    /**
     * 下载所有已选文件（本地已有的跳过），全部结束后回调
     */
    public void downloadSelectedFiles(Activity activity) {
        mDownloading.clear();
        for (ShareFileBean bean : mSelectedData) {
            if (!getLocalFile(bean).exists()) {
                mDownloading.add(bean);
            }
        }
        if (mDownloading.isEmpty()) {
            finish();
            return;
        }
        UCSChat.getUCSChatDownloadManager().addObserver(this);
        for (ShareFileBean bean : new ArrayList<>(mDownloading)) {
            UCSChat.getUCSChatDownloadManager().putDownloadTask(bean.clone());
        }
    }

    private static File getLocalFile(ShareFileBean bean) {
        return new File(bean.getLocalPath() + File.separator + bean.getCompleteFileName());
    }

    private void finish() {
        UCSChat.getUCSChatDownloadManager().removeObserver(this);
        List<OpenMyFilesResponse> responses = new ArrayList<>();
        for (ShareFileBean bean : mSelectedData) {
            File file = getLocalFile(bean);
            if (file.exists()) {
                responses.add(new OpenMyFilesResponse(file.getAbsolutePath(), bean.getCompleteFileName()));
            }
        }
        if (mObserver != null) {
            mObserver.onChooseFiles(responses);
        }
        SDEventManager.post(new DownloadFinishEvent());
    }

    private void onDownloadEnd(UCSChatDownloadable bean) {
        for (int i = mDownloading.size() - 1; i >= 0; i--) {
            if (mDownloading.get(i).getId().equals(bean.getId())) {
                mDownloading.remove(i);
            }
        }
        if (mDownloading.isEmpty()) {
            finish();
        }
    }

    @Override
    public void handlerDownloadError(UCSChatDownloadable bean, Throwable throwable) {
        onDownloadEnd(bean);
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable bean) {
        onDownloadEnd(bean);
    }

    @Override
    public void handlerDownloadBefore(UCSChatDownloadable bean) {
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable bean) {
    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable bean) {
    }
}
