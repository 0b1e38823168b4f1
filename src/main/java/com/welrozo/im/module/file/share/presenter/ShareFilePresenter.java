/*
 * Loads the shared-file list for one tag group page by page and keeps it in step with downloads
 * and the local disk. initParams picks the source: group 0 uses the all-files listing with no
 * keyword, and any other id uses the group listing with 20 items per page. loadData restarts at
 * page 0 and replaces the list, while loadNextPageData asks for the page after the last one the
 * server reported and appends it. The presenter registers as a download observer on construction,
 * unregisters on release, and updates rows in place from download callbacks matched by id.
 */
package com.welrozo.im.module.file.share.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.bean.ViewDataAndListIndex;
import com.welrozo.im.module.file.share.fragment.ShareFileListFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareFilePresenter extends BasePresenter<ShareFileListFragment> implements DownloadObserver<UCSChatDownloadable> {

    /**
     * True for a refresh and false for load-more. It is read when the reply arrives, to choose
     * which indicator to stop and whether showData clears the list first. A reply to an older
     * request uses whatever value the latest call set.
     */
    private boolean isRefreshPage = true;
    private int mTagGroupId = 0;
    private List<ShareFileBean> mData = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * The page number from the last successful reply rather than from the request; it starts at 0.
     */
    private int mCurrentShareFilePage;

    public ShareFilePresenter(LifecycleOwner lifecycleOwner, ShareFileListFragment view) {
        super(lifecycleOwner, view);
        UCSChat.getUCSChatDownloadManager().addObserver(this);
    }

    @Override
    public void release() {
        super.release();
        UCSChat.getUCSChatDownloadManager().removeObserver(this);
    }

    public void initParams(int tagGroupId) {
        // Call this before loadData, because the group id picks the endpoint; left at 0, the
        // presenter loads all shared files.
        mTagGroupId = tagGroupId;
    }

    public void loadData() {
        // A refresh starts from page 0 and sets the mode before the request, so the reply clears
        // the old list.
        mCurrentShareFilePage = 0;
        isRefreshPage = true;
        if (mTagGroupId == 0) {
            loadNextPageAllShareFileList(null, mCurrentShareFilePage);
        } else {
            loadNextPageShareFileList(mCurrentShareFilePage);
        }
    }

    /**
     * Requests the page after the current one; the page counter only moves on a successful reply.
     */
    public void loadNextPageData() {
        isRefreshPage = false;
        if (mTagGroupId == 0) {
            loadNextPageAllShareFileList(null, mCurrentShareFilePage + 1);
        } else {
            loadNextPageShareFileList(mCurrentShareFilePage + 1);
        }
    }

    /**
     * Fetches the page summary and ignores its content; on success it loads the current page of
     * all shared files, and a failure goes through loadShareListFail.
     */
    private void loadAllShareFilePage() {
        UCSChat.getAllShareFilePage(mLifecycleOwner,
                UCSChat.getUcsLoginInfoEntity().getToken(),
                new IResultReceiver<UCSResultBean<AllShareFilePageBean>>() {
                    @Override
                    public void complete(UCSResultBean<AllShareFilePageBean> data) {
                        loadNextPageAllShareFileList(null, mCurrentShareFilePage);
                    }

                    @Override
                    public void onException(Throwable e) {
                        loadShareListFail();
                    }
                });
    }

    protected void loadNextPageAllShareFileList(String key, int page) {
        UCSChat.getAllShareFileList(mLifecycleOwner,
                UCSChat.getUcsLoginInfoEntity().getToken(),
                key, page,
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

    private void loadNextPageShareFileList(int page) {
        UCSChat.getShareFileList(mLifecycleOwner,
                UCSChat.getUcsLoginInfoEntity().getToken(),
                mTagGroupId, PAGE_SIZE, page,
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
        // The refresh or load-more indicator is stopped first, whatever the reply holds, so it
        // never keeps spinning on a null or empty result.
        if (isRefreshPage) {
            if (mView != null) {
                mView.refreshComplete();
            }
        } else {
            if (mView != null) {
                mView.loadMoreComplete();
            }
        }

        if (data == null) {
            if (mView != null) {
                mView.loadNextPageFail();
            }
            return;
        }
        // Adopts the server's page number, so the next load-more asks for that page plus one. For
        // example, a reply for page 3 of pageCount 5 leads to a request for page 4, while page 5
        // of 5 reports no more data.
        mCurrentShareFilePage = data.getPage();
        if (data.getPage() >= data.getPageCount()) {
            loadShareListNotMoreData();
        }

        // No-more-data and the rows of the last page are both delivered. An empty page falls
        // through to loadShareListFail, which shows notData only when nothing was loaded before.
        if (!SDTextUtil.isEmptyList(data.getResult())) {
            showData(data.getResult());
        } else {
            loadShareListFail();
        }
    }

    private void showData(List<ShareFileBean> data) {
        // The list is cleared only on refresh, so load-more appends to what is already shown.
        if (isRefreshPage) {
            this.mData.clear();
        }
        this.mData.addAll(data);
        mView.updateData(this.mData);
    }

    private void loadShareListNotMoreData() {
        mView.notMoreData();
    }

    private void loadShareListFail() {
        // A failure with an empty list shows the empty state. With rows already on screen, it only
        // marks load-more as failed and keeps those rows.
        if (SDTextUtil.isEmptyList(mData)) {
            mView.notData();
        } else {
            mView.loadNextPageFail();
        }
    }

    public void doDownloadFile(ShareFileBean data) {
        // A clone is queued; its progress returns through the observer callbacks, matched by id.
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
        ArrayList<ShareFileBean> mData = new ArrayList<>();
        mData.addAll(this.mData);
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }

        List<ShareFileBean> selectFiles = new ArrayList<>();
        for (ShareFileBean bean : mData) {
            // Only selected files at status 0 are queued, so files already downloaded or in
            // progress are skipped.
            if (bean.isSelect() && bean.getStatue() == 0) {
                selectFiles.add(bean);
            }
        }
        return selectFiles;
    }

    public void doCancelDownloadFile(ShareFileBean data) {
        // Cancellation is keyed by remote URL, while updates are matched by id.
        UCSChat.getUCSChatDownloadManager().cancelDownloadTask(data.getRemoteUrl());
    }

    private ViewDataAndListIndex<ShareFileBean> getShareFileById(String fileServerId) {
        ArrayList<ShareFileBean> mData = new ArrayList<>();
        mData.addAll(this.mData);
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }

        ViewDataAndListIndex<ShareFileBean> fileBeanData = null;
        // Returns the first bean with this id and its position, or null when the list is empty or
        // nothing matches.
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
            // The index was found in a copy of the list, so it is checked against mData before
            // use.
            if (SDTextUtil.isOutIndex(mData, shareFileById.getIndex())) {
                return;
            }

            // Status and progress are written onto the listed bean, and then only that row is
            // refreshed.
            mData.get(shareFileById.getIndex()).setStatue(downloadable.getStatue());
            mData.get(shareFileById.getIndex()).setProgress(downloadable.getProgress());
            mView.updateDataByPosition(shareFileById.getIndex());
        }
    }

    /**
     * Unlike getDownloadFile, any selected row counts here, whatever its status; an empty list
     * gives false.
     */
    public boolean hasSelectItem() {
        ArrayList<ShareFileBean> mData = new ArrayList<>();
        mData.addAll(this.mData);
        if (SDTextUtil.isEmptyList(mData)) {
            return false;
        }

        boolean select = false;
        for (ShareFileBean bean : mData) {
            if (bean.isSelect()) {
                select = true;
                break;
            }
        }
        return select;
    }

    public void checkItemDataChange(String fileServerId, String filePath) {
        ViewDataAndListIndex<ShareFileBean> shareFileById = getShareFileById(fileServerId);
        if (shareFileById == null || SDTextUtil.isOutIndex(mData, shareFileById.getIndex())) {
            return;
        }

        ShareFileBean shareFileBean = mData.get(shareFileById.getIndex());
        // The expected path is localPath, a separator, then completeFileName.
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

        // The row is refreshed only when the status actually changed to 5 or back to 0.
        if (isChange) {
            mView.updateDataByPosition(shareFileById.getIndex());
        }
    }

    /**
     * All four download stages copy status and progress the same way; the after-download callback
     * does nothing.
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

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {

    }
}
