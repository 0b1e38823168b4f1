/*
 * Backs the shared-file search list: a keyword search loads the first result page into a list, and
 * that list is then kept in step with the download manager and the local disk. The presenter
 * registers as a download observer on construction, and release removes it. Download callbacks are
 * matched to rows by id; they copy status and progress onto the listed bean and refresh only that
 * row. checkItemDataChange reconciles status 5 with whether the file exists on disk, and the batch
 * download queues every selected bean whose status is 0.
 */
package com.welrozo.im.module.file.share.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.bean.ViewDataAndListIndex;
import com.welrozo.im.module.file.share.fragment.SearchShareFileListFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchShareFilePresenter extends BasePresenter<SearchShareFileListFragment> implements DownloadObserver<UCSChatDownloadable> {


    /**
     * Holds the beans shown by the fragment. Rows are addressed by their position in this list,
     * and download callbacks change these same objects.
     */
    private List<ShareFileBean> mData = new ArrayList<>();

    public SearchShareFilePresenter(LifecycleOwner lifecycleOwner, SearchShareFileListFragment view) {
        super(lifecycleOwner, view);
        // Callbacks can arrive before any search has run. release undoes this registration, so it
        // should be called once the screen is gone.
        UCSChat.getUCSChatDownloadManager().addObserver(this);
    }

    @Override
    public void release() {
        super.release();
        UCSChat.getUCSChatDownloadManager().removeObserver(this);
    }

    public void searchFileByAll(String key) {
        // A new list replaces the old one and only page 1 is requested, so results from an earlier
        // keyword never mix with the new ones.
        mData = new ArrayList<>();
        loadNextPageAllShareFileList(key, 1);
    }


    protected void loadNextPageAllShareFileList(final String key, int page) {
        UCSChat.getAllShareFileList(mLifecycleOwner, UCSChat.getUcsLoginInfoEntity().getToken(), key, page,
                new IResultReceiver<ShareFileListResultBean>() {
                    @Override
                    public void complete(ShareFileListResultBean data) {
                        localShareListComplete(data);
                    }

                    @Override
                    public void onException(Throwable e) {
                        loadShareListFail();
                    }
                });
    }

    private void localShareListComplete(ShareFileListResultBean data) {
        // A null reply and an empty result page both end in notData, so the fragment shows the
        // same state for a failed request and for no matches.
        if (data == null) {
            loadShareListFail();
            return;
        }

        if (!SDTextUtil.isEmptyList(data.getResult())) {
            showData(data.getResult());
        } else {
            loadShareListFail();
        }
    }

    /**
     * Results are appended to the list, which each new search clears first.
     */
    private void showData(List<ShareFileBean> data) {
        mData.addAll(data);
        mView.updateData(mData);
    }

    private void loadShareListFail() {
        mView.notData();
    }

    public void doDownloadFile(ShareFileBean data) {
        // A clone is queued, so the task does not hold the row's bean. Its progress comes back
        // through the observer callbacks and is matched by id.
        UCSChat.getUCSChatDownloadManager().putDownloadTask(data.clone());
    }

    public void doDownloadFile() {
        List<ShareFileBean> downloadFiles = getDownloadFile();
        if (SDTextUtil.isEmptyList(downloadFiles)) {
            return;
        }

        for (ShareFileBean bean : downloadFiles) {
            doDownloadFile(bean);
        }
    }

    private List<ShareFileBean> getDownloadFile() {
        // Loops over a copy of the list, so later changes to mData do not disturb the loop; the
        // beans themselves are still shared.
        ArrayList<ShareFileBean> mData = new ArrayList<>();
        mData.addAll(this.mData);
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }

        List<ShareFileBean> selectFiles = new ArrayList<>();
        for (ShareFileBean bean : mData) {
            // Only selected files at status 0 qualify. For example, a selected file already at 5,
            // or still downloading, is skipped and so never queued twice.
            if (bean.isSelect() && bean.getStatue() == 0) {
                selectFiles.add(bean);
            }
        }
        return selectFiles;
    }

    public void doCancelDownloadFile(ShareFileBean data) {
        // Cancellation is keyed by remote URL, while progress updates are matched by id.
        UCSChat.getUCSChatDownloadManager().cancelDownloadTask(data.getRemoteUrl());
    }

    private ViewDataAndListIndex<ShareFileBean> getShareFileById(String fileServerId) {
        ArrayList<ShareFileBean> mData = new ArrayList<>();
        mData.addAll(this.mData);
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }

        ViewDataAndListIndex<ShareFileBean> fileBeanData = null;
        // A linear scan that returns the first bean with this id together with its position. It
        // returns null when the list is empty or no id matches.
        for (int index = 0; index < mData.size(); index++) {
            ShareFileBean bean = mData.get(index);
            if (bean.getId().equals(fileServerId)) {
                fileBeanData = new ViewDataAndListIndex<>();
                fileBeanData.setIndex(index);
                fileBeanData.setViewData(bean);
                break;
            }
        }
        return fileBeanData;
    }

    private void updateItemData(UCSChatDownloadable downloadable) {
        ViewDataAndListIndex<ShareFileBean> shareFileById = getShareFileById(downloadable.getId());
        if (shareFileById != null) {
            // The matched bean is the same object held in mData, so these setters change the row
            // in place before the single position refresh. Updates for files that are not in the
            // current results are dropped.
            shareFileById.getViewData().setStatue(downloadable.getStatue());
            shareFileById.getViewData().setProgress(downloadable.getProgress());
            mView.updateDataByPosition(shareFileById.getIndex());
        }
    }

    public void checkItemDataChange(String fileServerId, String filePath) {
        ViewDataAndListIndex<ShareFileBean> shareFileById = getShareFileById(fileServerId);
        if (shareFileById == null || SDTextUtil.isOutIndex(mData, shareFileById.getIndex())) {
            return;
        }

        ShareFileBean shareFileBean = mData.get(shareFileById.getIndex());
        // The expected file is localPath, then a separator, then completeFileName; for example,
        // localPath /a and name b.pdf give /a/b.pdf.
        boolean isExists = new File(shareFileBean.getLocalPath() + File.separator + shareFileBean.getCompleteFileName()).exists();
        boolean isChange = false;
        // Sync the status with the local file: 5 when present, back to 0 when it was removed
        if (isExists) {
            if (shareFileBean.getStatue() != 5) {
                shareFileBean.setStatue(5);
                isChange = true;
            }
        } else {
            if (shareFileBean.getStatue() == 5) {
                shareFileBean.setStatue(0);
                isChange = true;
            }
        }

        // The row is refreshed only on a real change, so repeated checks of an unchanged file do
        // not redraw it.
        if (isChange) {
            mView.updateDataByPosition(shareFileById.getIndex());
        }
    }

    /**
     * Before, progress, error and complete all take the same path: status and progress are copied
     * from the downloadable, whatever stage it reports.
     */
    @Override
    public void handlerDownloadBefore(UCSChatDownloadable downloadable) {
        updateItemData(downloadable);
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable downloadable) {
        updateItemData(downloadable);
    }

    @Override
    public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable throwable) {
        updateItemData(downloadable);
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable downloadable) {
        updateItemData(downloadable);
    }

    /**
     * Left empty; row state comes from the other four callbacks.
     */
    @Override
    public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {

    }
}
