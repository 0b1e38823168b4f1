/*
 * Keeps the upload rows for the upload screen and drives the upload manager. uploadFile adds one
 * row and queues one task per path. The observer callbacks then copy status, progress and the
 * resulting remote URL from the manager's task into the row with the same absolute path. The row
 * list is the same instance the screen's adapter shows. The presenter registers with the manager
 * when constructed and unregisters only in release.
 */
package com.welrozo.im.module.file.upload.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSFileUploadBean;
import com.welrozo.im.bean.ViewDataAndListIndex;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.module.file.upload.UploadFileActivity;
import com.welrozo.im.sdk.manager.observer.UploadObserver;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFilePresenter extends BasePresenter<UploadFileActivity> implements UploadObserver<UCSFileUploadBean> {

    /**
     * This is the same list instance handed to the adapter through getData. Rows are appended here
     * and removed through the activity.
     */
    private List<UploadFileBean> mData = new ArrayList<>();

    public UploadFilePresenter(LifecycleOwner lifecycleOwner, UploadFileActivity uploadFileActivity) {
        super(lifecycleOwner, uploadFileActivity);
        // This registration pairs with removeObserver in release; until release runs, the manager
        // holds a reference to this presenter.
        UCSChat.getUCSFileUploadManager().addObserver(this);
    }

    @Override
    public void release() {
        super.release();
        UCSChat.getUCSFileUploadManager().removeObserver(this);
    }

    public void uploadFile(String[] fileList, String remoteUrl, int groupId) {
        if (fileList == null || fileList.length == 0) {
            return;
        }
        // Each path yields one row and one task. The row is added before the task is queued, so
        // the first callback for that path can already find its row.
        for (String file : fileList) {
            //列表数据
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setAbsolutePath(file);
            uploadFileBean.setFileName(SDFileUtils.getFileName(uploadFileBean.getAbsolutePath()));
            uploadFileBean.setIconResourceId(FileHelper.analyzeFileTypeImgResource(uploadFileBean.getFileName()));
            mData.add(uploadFileBean);
            //上传任务
            UCSFileUploadBean ucsFileUploadBean = new UCSFileUploadBean();
            ucsFileUploadBean.setAbsolutePath(file);
            ucsFileUploadBean.setRemoteUrl(remoteUrl);
            // Headers come from the file name derived from the path, plus the group id; for
            // example, groupId 12 becomes clan_id "12".
            ucsFileUploadBean.setHttpHeadMap(getShareFileUploadHeaderMap(uploadFileBean.getFileName(), groupId));
            UCSChat.getUCSFileUploadManager().putUploadTask(ucsFileUploadBean);
        }
    }

    /**
     * 获取上传共享文件需要添加到http headers里的数据
     * ====参数说明======
     * acc_nbr: uid
     * token: String 登录凭证
     * viewfold：查看目录类型
     * pagesize：每页显示文件个数
     * clan_id：部门id
     * fold_id：当前目录ID
     * file-name:文件名
     */
    private Map<String, String> getShareFileUploadHeaderMap(String fileName, int groupId) {
        // Only token, acc_nbr, clan_id and file-name vary per call. viewfold is always 1, pagesize
        // 30 and fold_id 0.
        Map<String, String> params = new HashMap<>();
        params.put("token", UCSChat.getUcsLoginInfoEntity().getToken());
        params.put("acc_nbr", UCSChat.getUcsLoginInfoEntity().getUid() + "");
        params.put("viewfold", "1");
        params.put("pagesize", "30");
        params.put("clan_id", groupId + "");
        params.put("fold_id", "0");
        params.put("file-name", fileName);
        return params;
    }

    private String getEncod(String value) {
        String result = null;
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void handlerDownloadBefore(UCSFileUploadBean ucsFileUploadBean) {

    }

    /**
     * Error, progress and completion all call changeData with delete false, so these callbacks
     * update a row in place and never remove it.
     */
    @Override
    public void handlerDownloadError(UCSFileUploadBean downloadBean, Throwable e) {
        changeData(downloadBean, false);
    }

    @Override
    public void handlerDownloadProgress(UCSFileUploadBean downloadBean) {
        changeData(downloadBean, false);
    }

    @Override
    public void handlerDownloadComplete(UCSFileUploadBean downloadBean) {
        changeData(downloadBean, false);
    }

    public List<UploadFileBean> getData() {
        return mData;
    }

    /**
     * Cancels by absolute path, the same key the task was queued with. The row's status changes
     * only through later manager callbacks.
     */
    public void cancelUpload(UploadFileBean uploadFileBean) {
        UCSChat.getUCSFileUploadManager().cancelUpload(uploadFileBean.getAbsolutePath());
    }

    /**
     * Looks up the row by the task's path and ignores any path with no row here. With delete
     * false, the row's status, progress and upload URL are overwritten, then the activity redraws
     * that index.
     */
    private void changeData(UCSFileUploadBean downloadBean, boolean delete) {
        ViewDataAndListIndex<UploadFileBean> viewDataAndListIndex = getViewBeanAndListIndex(downloadBean.getAbsolutePath());
        if (viewDataAndListIndex != null) {
            if (delete) {
                mView.removeItem(viewDataAndListIndex.getIndex());
            } else {
                viewDataAndListIndex.getViewData().setStatue(downloadBean.getStatue());
                viewDataAndListIndex.getViewData().setProgress(downloadBean.getProgress());
                viewDataAndListIndex.getViewData().setUploadUrl(downloadBean.getSuccessRemoteUrl());
                mView.notifyItem(viewDataAndListIndex.getIndex());
            }
        }
    }

    /**
     * Scans a copy of mData, so the loop works on a fixed snapshot. The first row whose path
     * equals key wins, so duplicate paths resolve to the earlier index; for example, rows [a, b,
     * a] with key a give index 0.
     */
    private ViewDataAndListIndex<UploadFileBean> getViewBeanAndListIndex(String key) {
        List<UploadFileBean> beanList = new ArrayList<>();
        beanList.addAll(mData);
        if (SDTextUtil.isEmptyList(beanList)) {
            return null;
        }
        ViewDataAndListIndex<UploadFileBean> result = null;
        for (int i = 0; i < beanList.size(); i++) {
            UploadFileBean fileBean = beanList.get(i);
            if (fileBean.getAbsolutePath().equals(key)) {
                result = new ViewDataAndListIndex<>();
                result.setIndex(i);
                result.setViewData(fileBean);
                break;
            }
        }
        return result;
    }
}
