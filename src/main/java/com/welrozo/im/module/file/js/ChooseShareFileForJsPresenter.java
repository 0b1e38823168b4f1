/*
 * Loads shared-file listings page by page for the fragment, keeps the accumulated list, and
 * mirrors download status and progress onto its items. Group id 0 uses the all-shared-files
 * request, any other id the per-group request with a page size of 20; both responses go through
 * localShareListComplete, which stops the spinner, stores the returned page number, then replaces,
 * appends or reports failure. The constructor registers this object as a download observer and
 * release unregisters it, so status updates for item ids in the list reach the view until release.
 */
package com.welrozo.im.module.file.js;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.bean.ViewDataAndListIndex;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过JS文件列表集合
 */
public class ChooseShareFileForJsPresenter extends BasePresenter<ChooseShareFileForJsFragment> implements DownloadObserver<UCSChatDownloadable> {
    private static final int PAGE_SIZE = 20;
    /**
     * True for first-page loads and false for next-page loads; it decides whether showData clears
     * the list and which completion the view receives, and it holds whichever request set it last.
     */
    private boolean isRefreshPage = true;
    /**
     * 当前是哪个组，0表示所有共享文件
     */
    private int mTagGroupId = 0;
    /**
     * Set to 0 by loadData, then overwritten by the page number in each response; loadNextPageData
     * requests this value plus one.
     */
    private int mCurrentShareFilePage;
    /**
     * 数据源
     */
    private List<ShareFileBean> mData = new ArrayList<>();

    public ChooseShareFileForJsPresenter(LifecycleOwner mLifecycleOwner, ChooseShareFileForJsFragment mView) {
        super(mLifecycleOwner, mView);
        // Registered at construction, so release must be called to stop download callbacks
        // reaching this presenter.
        attachDownloadListener();
    }

    @Override
    public void release() {
        super.release();
        detachDownloadListener();
    }

    /*************************监听下载状态**********************************/
    private void attachDownloadListener() {
        UCSChat.getUCSChatDownloadManager().addObserver(this);
    }

    private void detachDownloadListener() {
        UCSChat.getUCSChatDownloadManager().removeObserver(this);
    }

    /**
     * 初始化参数
     */
    public void initParams(int tagGroupId) {
        mTagGroupId = tagGroupId;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A refresh asks for page 0; if the response reports page 0, the next load-more asks for
        // page 1.
        mCurrentShareFilePage = 0;
        isRefreshPage = true;
        if (mTagGroupId == 0) {
            // Group 0 uses the all-files request with a null parent id, which takes no page size.
            loadNextPageAllShareFileList(null, mCurrentShareFilePage);
        } else {
            loadNextPageShareFileList(mCurrentShareFilePage);
        }
    }

    /**
     * 获取下一页数据
     */
    public void loadNextPageData() {
        isRefreshPage = false;
        // The next page is requested without moving the counter; the page number in the response
        // sets it later.
        if (mTagGroupId == 0) {
            loadNextPageAllShareFileList(null, mCurrentShareFilePage + 1);
        } else {
            loadNextPageShareFileList(mCurrentShareFilePage + 1);
        }
    }

    /**
     * 获取所有共享文件夹
     */
    private void loadAllShareFilePage() {
        UCSChat.getAllShareFilePage(mLifecycleOwner, UCSChat.getUcsLoginInfoEntity().getToken(), new IResultReceiver<UCSResultBean<AllShareFilePageBean>>() {
            @Override
            public void complete(UCSResultBean<AllShareFilePageBean> ucsResultBean) {
                // The page bean in the response is not read; a success only triggers the all-files
                // request for the current page.
                loadNextPageAllShareFileList(null, mCurrentShareFilePage);
            }

            @Override
            public void onException(Throwable t) {
                loadShareListFail();
            }

        });
    }

    /**
     * 请求下一页所有的文件
     */
    protected void loadNextPageAllShareFileList(String parentId, int pageNum) {
        UCSChat.getAllShareFileList(mLifecycleOwner, UCSChat.getUcsLoginInfoEntity().getToken(), parentId, pageNum, new IResultReceiver<ShareFileListResultBean>() {
            @Override
            public void complete(ShareFileListResultBean o) {
                localShareListComplete(o);
            }

            @Override
            public void onException(Throwable t) {
                loadShareListFail();
            }

        });

    }

    /**
     * 请求当前组下一页的文件
     */
    private void loadNextPageShareFileList(final int page) {
        UCSChat.getShareFileList(mLifecycleOwner, UCSChat.getUcsLoginInfoEntity().getToken(), mTagGroupId, PAGE_SIZE, page, new IResultReceiver<ShareFileListResultBean>() {
            @Override
            public void complete(ShareFileListResultBean shareFileListResultBean) {
                localShareListComplete(shareFileListResultBean);
            }

            @Override
            public void onException(Throwable t) {
                loadShareListFail();
            }

        });
    }

    private void localShareListComplete(ShareFileListResultBean shareFileListResultBean) {
        // The matching spinner is stopped before the result is checked, so it ends even when the
        // response is null.
        if (isRefreshPage) {
            if (mView != null) {
                mView.refreshComplete();
            }
        } else {
            if (mView != null) {
                mView.loadMoreComplete();
            }
        }
        if (shareFileListResultBean == null) {
            if (mView != null) {
                mView.loadNextPageFail();
            }
            return;
        }
        mCurrentShareFilePage = shareFileListResultBean.getPage();
        // For example page 3 of a pageCount of 3 turns load-more off, and that page's items are
        // still shown below.
        if (shareFileListResultBean.getPage() >= shareFileListResultBean.getPageCount()) {
            loadShareListNotMoreData();
        }
        if (SDTextUtil.isEmptyList(shareFileListResultBean.getResult())) {
            // An empty page is handled like a failure: the empty view if nothing has loaded yet,
            // otherwise a failure toast.
            loadShareListFail();
            return;
        }
        showData(shareFileListResultBean.getResult());
    }

    /**
     * 显示
     */
    private void showData(List<ShareFileBean> result) {
        //刷新时清空旧数据
        if (isRefreshPage) {
            // Refresh replaces the list, load-more appends, and the view is given this same list
            // each time.
            mData.clear();
        }
        mData.addAll(result);
        mView.updateData(mData);
    }

    /**
     * 不再加载数据
     */
    private void loadShareListNotMoreData() {
        mView.notMoreData();
    }

    /**
     * 加载失败
     */
    private void loadShareListFail() {
        if (SDTextUtil.isEmptyList(mData)) {
            mView.notData();
        } else {
            mView.loadNextPageFail();
        }

    }

    public void doDownloadFile(ShareFileBean shareFileBean) {
        // Progress for the task comes back through the observer methods, matched to list items by
        // id in updateItemData.
        UCSChat.getUCSChatDownloadManager().putDownloadTask(shareFileBean.clone());
    }

    public void doDownloadFile() {
        // getDownloadFile returns null for an empty list and an empty list when nothing matches;
        // both mean there is nothing to start.
        List<ShareFileBean> downLoadFiles = getDownloadFile();
        if (SDTextUtil.isEmptyList(downLoadFiles)) {
            return;
        }
        for (ShareFileBean shareFileBean : downLoadFiles) {
            doDownloadFile(shareFileBean);
        }
    }

    private List<ShareFileBean> getDownloadFile() {
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }
        List<ShareFileBean> downLoadFiles = new ArrayList<>();
        for (ShareFileBean item : mData) {
            // 只下载已选中且未下载的文件
            if (item.isSelect() && item.getStatue() == 0) {
                downLoadFiles.add(item);
            }
        }

        return downLoadFiles;
    }

    public void doCancelDownloadFile(ShareFileBean shareFileBean) {
        // Cancellation is keyed by the remote URL, not by the item id.
        UCSChat.getUCSChatDownloadManager().cancelDownloadTask(shareFileBean.getRemoteUrl());
    }


    private ViewDataAndListIndex<ShareFileBean> getShareFileById(String id) {
        if (SDTextUtil.isEmptyList(mData)) {
            return null;
        }
        // Takes the first item whose id equals the given id and returns null when none does.
        ViewDataAndListIndex viewDataAndListIndex = null;
        for (int i = 0; i < mData.size(); i++) {
            ShareFileBean fileBean = mData.get(i);
            if (fileBean.getId().equals(id)) {
                viewDataAndListIndex = new ViewDataAndListIndex();
                viewDataAndListIndex.setIndex(i);
                viewDataAndListIndex.setViewData(fileBean);
                break;
            }

        }
        return viewDataAndListIndex;
    }


    private void updateItemData(UCSChatDownloadable downloadable) {
        // Downloads whose id is not in the current list are ignored; otherwise status and progress
        // are copied onto the item and only its row is rebound.
        ViewDataAndListIndex viewDataAndListIndex = getShareFileById(downloadable.getId());
        if (viewDataAndListIndex == null) {
            return;
        }
        if (SDTextUtil.isOutIndex(mData, viewDataAndListIndex.getIndex())) {
            return;
        }
        mData.get(viewDataAndListIndex.getIndex()).setStatue(downloadable.getStatue());
        mData.get(viewDataAndListIndex.getIndex()).setProgress(downloadable.getProgress());
        mView.updateDataByPosition(viewDataAndListIndex.getIndex());
    }

    /**
     * True once any item in this presenter's list carries the select flag.
     */
    public boolean hasSelectItem() {
        if (SDTextUtil.isEmptyList(mData)) {
            return false;
        }

        for (ShareFileBean item : mData) {
            if (item.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查下载文件，是否被删除了
     */
    public void checkItemDataChange(String id, String fileUrl) {
        ViewDataAndListIndex viewDataAndListIndex = getShareFileById(id);
        if (viewDataAndListIndex == null) {
            return;
        }
        if (SDTextUtil.isOutIndex(mData, viewDataAndListIndex.getIndex())) {
            return;
        }
        ShareFileBean shareFileBean = mData.get(viewDataAndListIndex.getIndex());
        // The local file is looked for at the item's local path joined with its complete file
        // name.
        File file = new File(shareFileBean.getLocalPath() + File.separator + shareFileBean.getCompleteFileName());

        // 状态5为下载完成，0为未下载
        boolean isNeedUpdate;
        // A file found with status 2 is set to 5 and redrawn; a missing file with status 5 is
        // reset to 0; other combinations leave the row untouched.
        if (file.exists()) {
            if (shareFileBean.getStatue() != 5) {
                isNeedUpdate = true;
                shareFileBean.setStatue(5);
            } else {
                isNeedUpdate = false;
            }

        } else {
            if (shareFileBean.getStatue() == 5) {
                isNeedUpdate = true;
                shareFileBean.setStatue(0);
            } else {
                isNeedUpdate = false;
            }
        }
        if (isNeedUpdate) {
            mView.updateDataByPosition(viewDataAndListIndex.getIndex());
        }

    }

    @Override
    public void handlerDownloadBefore(UCSChatDownloadable ucsDownloadable) {
        updateItemData(ucsDownloadable);
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable ucsDownloadable) {
        updateItemData(ucsDownloadable);
    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable ucsDownloadable) throws Exception {

    }

    @Override
    public void handlerDownloadError(UCSChatDownloadable ucsDownloadable, Throwable throwable) {
        updateItemData(ucsDownloadable);
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable ucsDownloadable) {
        updateItemData(ucsDownloadable);
    }
}
